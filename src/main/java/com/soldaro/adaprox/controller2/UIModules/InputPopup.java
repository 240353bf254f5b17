/*
 * Shows a popup with a title, a text field and two text buttons for entering a short non-empty
 * value. The four-argument constructor fills title, hint and initial text, makes the right text
 * confirm and the left text cancel, and adds length validation; the one-argument constructor does
 * none of this, leaving setup to callers through the getters. After dismissal, isConfirmed tells
 * whether the right text closed it.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("NonConstantResourceId")
public class InputPopup extends BasePopupWindow {

    @BindView(R.id.popup_title_with_input_title)
    TextView title;
    @BindView(R.id.popup_title_with_input_inputter)
    EmailInputter inputter;
    @BindView(R.id.popup_title_with_input_right_text)
    TextView rightText;
    @BindView(R.id.popup_title_with_input_left_text)
    TextView leftText;

    Context context;
    /**
     * Set only by the right text; dismissing with the left text leaves it false, and setConfirmed
     * lets a caller reset it before showing again.
     */
    boolean confirmed = false;
    Boolean allowedToChange = true;

    public InputPopup(Context context, String title, String inputterHint, String inputterText) {
        super(context);
        this.context = context;
        this.title.setText(title);
        this.inputter.setHint(inputterHint);
        this.inputter.getInputter().setText(inputterText);
        rightText.setOnClickListener(view -> {
            confirmed = true;
            dismiss();
        });
        leftText.setOnClickListener(view -> dismiss());
        // The watcher is added after the initial text is set, so validation first runs on the
        // user's first edit.
        setCharacterLimit(30);
        // Outside taps are ignored, so one of the two text buttons has to close it.
        setOutSideDismiss(false);

    }

    public InputPopup(@NonNull Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_title_with_input);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Adds a watcher that checks every change and sets the field's error and the right text's
     * clickability; calling it again adds another watcher, and the one added last decides the
     * final state. With a limit of 30, 31 characters show the limit error, three spaces show the
     * empty-name error, and "abc" clears the error.
     */
    public void setCharacterLimit(int limit) {
        inputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > limit) {
                    inputter.getTextInputLayout().setError(context.getString(R.string.character_number_limit_exceeded));
                    allowedToChange = false;
                    rightText.setClickable(false);
                } else if (charSequence.toString().trim().length() == 0) {
                    inputter.getTextInputLayout().setError(context.getString(R.string.name_cannot_be_empty));
                    allowedToChange = false;
                    rightText.setClickable(false);
                } else {
                    inputter.getTextInputLayout().setError(null);
                    allowedToChange = true;
                    rightText.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitle() {
        return title;
    }

    public EmailInputter getInputter() {
        return inputter;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
