/*
 * Connects the scheduler fragment's annotated fields to views in its inflated layout and later
 * releases them. The constructor is reached through ButterKnife.bind in onCreateView. It looks up
 * each view by id in source and assigns it to the matching field, so the fragment can use the
 * fields right after binding. unbind clears the fields and may run only once per instance.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.weigan.loopview.LoopView;

public class AddAutomationConditionSchedulerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private AddAutomationConditionSchedulerFragment target;

  @UiThread
  public AddAutomationConditionSchedulerFragment_ViewBinding(
      AddAutomationConditionSchedulerFragment target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type in source; otherwise ButterKnife throws,
    // naming the field from the quoted description, so layout ids and field types must stay in
    // step.
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.repeatBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_repeat_block, "field 'repeatBlock'", LabelLabelBlock.class);
    target.sunText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_sun, "field 'sunText'", TextView.class);
    target.monText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_mon, "field 'monText'", TextView.class);
    target.tueText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_tue, "field 'tueText'", TextView.class);
    target.wedText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_wed, "field 'wedText'", TextView.class);
    target.thuText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_thu, "field 'thuText'", TextView.class);
    target.friText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_fri, "field 'friText'", TextView.class);
    target.satText = Utils.findRequiredViewAsType(source, R.id.add_automation_condition_scheduler_fragment_sat, "field 'satText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAutomationConditionSchedulerFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view hierarchy.
    target.headerBlock = null;
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.repeatBlock = null;
    target.sunText = null;
    target.monText = null;
    target.tueText = null;
    target.wedText = null;
    target.thuText = null;
    target.friText = null;
    target.satText = null;
  }
}
