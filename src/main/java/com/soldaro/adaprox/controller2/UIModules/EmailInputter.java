/*
 * Wraps a Material text field with a clear icon that shows only while the field holds text. The
 * constructor inflates module_email_inputter, binds the three child views, applies an optional
 * icon tint, initial text and hint from XML attributes, then installs a watcher that toggles the
 * icon and a click handler that empties the field. Callers reach the field and its layout through
 * the getters, and setHint keeps the hint of both in step.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldaro.adaprox.controller2.R;

@SuppressLint("NonConstantResourceId")
public class EmailInputter extends ConstraintLayout {


    @BindView(R.id.email_inputter_clear_text_imageView)
    ImageView clearTextImageView;
    @BindView(R.id.email_inputter_textInputEditText)
    TextInputEditText inputter;
    @BindView(R.id.email_inputter_textInputLayout)
    TextInputLayout textInputLayout;


    public EmailInputter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_email_inputter, this, true);
        ButterKnife.bind(this);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmailInputter, 0, 0);
        try {
            // -9999 marks an unset tint attribute, so the icon keeps its own colors unless
            // attribute 0 is given.
            int color = ta.getColor(0, -9999);
            inputter.setText(ta.getString(1));
            String hint = ta.getString(2);
            // The hint goes on both the edit text and its layout only when non-empty, so an absent
            // or empty hint leaves the layout's defaults.
            if(hint!=null && !hint.isEmpty()) {
                inputter.setHint(ta.getString(2));
                textInputLayout.setHint(ta.getString(2));
            }
            // The watcher is added below, after the initial text is set, so this check is what
            // shows the icon for text coming from the attribute.
            if (inputter.getText().toString().length() > 0) {
                clearTextImageView.setVisibility(View.VISIBLE);
            }
            if (color != -9999)
                clearTextImageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);


            inputter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (inputter.getText().toString().length() == 0) {
                        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                        clearTextImageView.setVisibility(View.INVISIBLE);
                    } else {
                        clearTextImageView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Clearing the Editable fires onTextChanged, which then hides the icon.
            clearTextImageView.setOnClickListener(view -> inputter.getText().clear());


        } finally {
            ta.recycle();
        }
    }

    public ImageView getClearTextImageView() {
        return clearTextImageView;
    }

    public TextInputEditText getInputter() {
        return inputter;
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    public void setHint(String hint) {
        inputter.setHint(hint);
        textInputLayout.setHint(hint);
    }
}
