/*
 * Fills the delay fragment's header and three wheel fields from the inflated layout and clears
 * them on unbind. Each lookup checks both id and type, and fails with a message naming the field
 * if the view is missing or of the wrong kind. A binding can be unbound once, and a second call
 * throws IllegalStateException.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.weigan.loopview.LoopView;

public class AddAutomationActionDelayFragment_ViewBinding implements Unbinder {
  private AddAutomationActionDelayFragment target;

  public AddAutomationActionDelayFragment_ViewBinding(AddAutomationActionDelayFragment target,
      View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_action_delay_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.hourLoopView = Utils.findRequiredViewAsType(source, R.id.add_automation_action_delay_fragment_hour_wheelview, "field 'hourLoopView'", LoopView.class);
    target.minuteLoopView = Utils.findRequiredViewAsType(source, R.id.add_automation_action_delay_fragment_minute_wheelview, "field 'minuteLoopView'", LoopView.class);
    target.secondLoopView = Utils.findRequiredViewAsType(source, R.id.add_automation_action_delay_fragment_second_wheelview, "field 'secondLoopView'", LoopView.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionDelayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.headerBlock = null;
    target.hourLoopView = null;
    target.minuteLoopView = null;
    target.secondLoopView = null;
  }
}
