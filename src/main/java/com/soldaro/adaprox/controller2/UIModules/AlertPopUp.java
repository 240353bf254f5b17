/*
 * Two-button alert whose message and button texts the caller sets through the getters. After
 * dismissal, isConfirmed tells whether the confirming button was tapped. rightIsConfirm is fixed
 * at construction and picks which button confirms; the other button only closes the alert.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

public class AlertPopUp extends BasePopupWindow {

    @BindView(R.id.alert_popup_message) TextView message;
    @BindView(R.id.alert_popup_left_text) TextView leftText;
    @BindView(R.id.alert_popup_right_text) TextView rightText;

    boolean rightIsConfirm;
    boolean confirmed;
    Context context;

    public AlertPopUp(Context context, boolean rightIsConfirm) {
        super(context);
        this.context = context;
        this.rightIsConfirm = rightIsConfirm;
        // Tapping outside does not close it, so the answer has to come from one of the buttons.
        setOutSideDismiss(false);
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.popup_alert);
        ButterKnife.bind(this, root);

        // When rightIsConfirm is true, a tap here only dismisses and confirmed stays false; when
        // it is false, this is the confirming button.
        leftText.setOnClickListener((v) -> {
            if(!rightIsConfirm)
                confirmed = true;
            dismiss();
        });

        rightText.setOnClickListener((v) -> {
            if(rightIsConfirm)
                confirmed = true;
            dismiss();
        });

        return root;
    }

    public TextView getMessage() {
        return message;
    }

    public TextView getLeftText() {
        return leftText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isRightIsConfirm() {
        return rightIsConfirm;
    }
}
