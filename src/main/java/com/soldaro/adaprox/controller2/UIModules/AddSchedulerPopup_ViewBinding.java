/*
 * Looks up the popup's two text views and two ripple layouts by id in the inflated layout and
 * assigns them to its fields; unbind sets them back to null.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.soldaro.adaprox.controller2.R;

public class AddSchedulerPopup_ViewBinding implements Unbinder {
  private AddSchedulerPopup target;

  public AddSchedulerPopup_ViewBinding(AddSchedulerPopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of the wrong type, so the layout must
    // contain all four views.
    target.addTimerText = Utils.findRequiredViewAsType(source, R.id.popup_add_scheduler_add_timer_text, "field 'addTimerText'", TextView.class);
    target.addWeekProgramText = Utils.findRequiredViewAsType(source, R.id.popup_add_scheduler_add_week_program_text, "field 'addWeekProgramText'", TextView.class);
    target.ripple1 = Utils.findRequiredViewAsType(source, R.id.popup_add_scheduler_ripple_layout1, "field 'ripple1'", MaterialRippleLayout.class);
    target.ripple2 = Utils.findRequiredViewAsType(source, R.id.popup_add_scheduler_ripple_layout2, "field 'ripple2'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    AddSchedulerPopup target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTimerText = null;
    target.addWeekProgramText = null;
    target.ripple1 = null;
    target.ripple2 = null;
  }
}
