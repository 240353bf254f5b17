/*
 * Popup with two ripple-wrapped text rows, one for adding a timer and one for a week program. The
 * getters hand these views to the caller, which attaches the click handling. The library calls
 * onCreateContentView to inflate the layout and bind the fields. The popup unfolds vertically when
 * shown, closes with no animation, and is dismissed by a tap outside.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.soldaro.adaprox.controller2.R;

import razerdp.basepopup.BasePopupWindow;

public class AddSchedulerPopup extends BasePopupWindow {

    Context context;

    public AddSchedulerPopup(Context context) {
        super(context);
        this.context = context;
        setOutSideDismiss(true);
    }

    @BindView(R.id.popup_add_scheduler_add_timer_text) TextView addTimerText;
    @BindView(R.id.popup_add_scheduler_add_week_program_text) TextView addWeekProgramText;
    @BindView(R.id.popup_add_scheduler_ripple_layout1) MaterialRippleLayout ripple1;
    @BindView(R.id.popup_add_scheduler_ripple_layout2) MaterialRippleLayout ripple2;

    @Override
    public View onCreateContentView() {
        View root = createPopupById(R.layout.popup_add_scheduler);
        // Binding here fills the annotated fields, so the getters return null until the content
        // view has been created.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // X scale stays 1 while Y grows from 0 to 1 over 200 ms; the default pivot is the
        // top-left, so the content unfolds downward from its top edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,1,0,1);
        scaleAnimation.setDuration(200);
        return scaleAnimation;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Null means no dismiss animation.
        return null;
    }

    public TextView getAddTimerText() {
        return addTimerText;
    }

    public TextView getAddWeekProgramText() {
        return addWeekProgramText;
    }

    public MaterialRippleLayout getRipple1() {
        return ripple1;
    }

    public MaterialRippleLayout getRipple2() {
        return ripple2;
    }
}
