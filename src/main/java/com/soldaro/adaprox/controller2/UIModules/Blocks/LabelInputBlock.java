/*
 * A labeled text-entry row that inflates a label, a hint text view, a Material edit text and a
 * divider, then styles them from the LabelInputBlock attributes. A text watcher hides the edit
 * text's hint while it holds text. The hint captured right after styling is the one put back each
 * time the field becomes empty again. The context-only constructor delegates with null attributes,
 * so both paths run the same inflation, styling and listener setup.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.R;

public class LabelInputBlock extends ConstraintLayout {

    @BindView(R.id.module_label_input_block_left_label)
    TextView leftLabel;
    @BindView(R.id.module_label_input_block_hint_textview)
    TextView hintTextView;
    @BindView(R.id.module_label_input_block_edit_text)
    TextInputEditText inputter;
    @BindView(R.id.module_label_input_block_top_divider)
    View divider;
    @BindView(R.id.module_label_input_block)
    ConstraintLayout layout;

    public LabelInputBlock(Context context) {
        // With null attrs, obtainStyledAttributes yields no values. getString then returns null
        // and getBoolean and getColor return their defaults, so the layout's texts stay in place.
        this(context, null);

    }

    public LabelInputBlock(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.module_label_input_block, this, true);
        ButterKnife.bind(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LabelInputBlock, 0, 0);

        try {
            // The indices point into the LabelInputBlock styleable array, and its order differs
            // from the other blocks'.
            leftLabel.setText(a.getString(4));
            int leftLabelColor = a.getColor(5, -9999);
            if(leftLabelColor != -9999){
                leftLabel.setTextColor(leftLabelColor);
            }
            boolean showDivider = a.getBoolean(0, true);
            divider.setVisibility(showDivider ? VISIBLE : INVISIBLE);

            String inputterText = a.getString(2);
            // The input text color is always applied, falling back to #434A4F. The label color, by
            // contrast, keeps the layout's value when its attribute is absent.
            int inputterTextColor = a.getColor(1,  Color.parseColor("#434A4F"));

            inputter.setTextColor(inputterTextColor);
            // The null checks keep the layout's own text and hint when these attributes are
            // missing.
            if (inputterText != null) {
                inputter.setText(inputterText);
            }

            String hintText = a.getString(3);
            if (hintText != null) {
                inputter.setHint(hintText);
            }

        } finally {
            a.recycle();
        }

        // The hint is read after the attribute step, so it is the XML hint when one was given and
        // otherwise the layout's hint. It is final so the anonymous watcher can capture it.
        final String hint = inputter.getHint().toString();

        // Show the hint only while the field is empty
        inputter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" into the empty field gives length 1 and clears the hint;
                // deleting that character gives length 0 and restores the saved hint.
                if (s.length() == 0) {
                    inputter.setHint(hint);
                } else {
                    inputter.setHint(null);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    public View getDivider() {
        return divider;
    }

    public TextView getLeftLabel() {
        return leftLabel;
    }

    public TextInputEditText getInputter() {
        return inputter;
    }

    public ConstraintLayout getLayout() {
        return layout;
    }

    public TextView getHintTextView() {
        return hintTextView;
    }
}
