/*
 * Shows one error message in a popup that fades in and out. The base class builds the content
 * through onCreateContentView, which inflates popup_error and binds errorMessage; the constructor
 * sets the text right after super(context), so it relies on that binding having already run.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("NonConstantResourceId")
public class ErrorPopup extends BasePopupWindow {
    Context context;
    @BindView(R.id.error_pop_up_message)
    TextView errorMessage;

    public ErrorPopup(Context context, String text) {
        super(context);
        this.context = context;
        errorMessage.setText(text);
        setBackground(0);
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_error);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Fades from opaque to transparent in 200 ms, speeding up toward the end, a little quicker
        // than the 300 ms fade in.
        AlphaAnimation dismissAnimationSet = new AlphaAnimation(1.0f, 0.0f);
        dismissAnimationSet.setInterpolator(new AccelerateInterpolator());
        dismissAnimationSet.setDuration(200);
        return dismissAnimationSet;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AlphaAnimation showAnimationSet = new AlphaAnimation(0.0f, 1.0f);
        showAnimationSet.setInterpolator(new AccelerateInterpolator());
        showAnimationSet.setDuration(300);
        return showAnimationSet;
    }

    public TextView getErrorMessage() {
        return errorMessage;
    }
}
