/*
 * Confirmation sheet anchored at the bottom centre of the screen, with a title, a confirm text and
 * a cancel text. Confirm sets confirmed and dismisses; cancel and a tap outside only dismiss, so
 * isConfirmed read after dismissal reports the choice. The sheet slides up over 300 ms on show and
 * down over 200 ms on dismiss, using animation resources loaded with the stored context.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomConfirmationPopup extends BasePopupWindow {
    Context context;
    /**
     * Starts false and is set only by the confirm text; nothing resets it.
     */
    boolean confirmed = false;

    @BindView(R.id.bottom_confirmation_title) TextView titleTextView;
    @BindView(R.id.bottom_confirmation_confirm_text) TextView confirmTextView;
    @BindView(R.id.bottom_confirmation_cancel_text) TextView cancelTextView;


    public BottomConfirmationPopup(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(true);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.bottom_confirmation_popup);
        // Binding must come before the listeners below, which use the bound text views.
        ButterKnife.bind(this, root);

        cancelTextView.setOnClickListener((v) -> dismiss());

        confirmTextView.setOnClickListener((v) -> {
            confirmed = true;
            dismiss();
        });

        setOutSideDismiss(true);

        return root;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        // setDuration overrides whatever duration the resource defines.
        a.setDuration(300);
        return a;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        Animation a = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        a.setDuration(200);
        return a;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getConfirmTextView() {
        return confirmTextView;
    }

    public TextView getCancelTextView() {
        return cancelTextView;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
