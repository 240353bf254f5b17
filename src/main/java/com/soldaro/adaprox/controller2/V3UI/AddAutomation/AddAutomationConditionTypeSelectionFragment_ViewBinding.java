/*
 * Assigns the type-selection fragment's header and two option blocks from its inflated layout, and
 * clears them on unbind. Each lookup requires the id to resolve to a view of the declared type.
 * unbind may run once and throws if the binding is already cleared.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;

public class AddAutomationConditionTypeSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationConditionTypeSelectionFragment target;

  @UiThread
  public AddAutomationConditionTypeSelectionFragment_ViewBinding(
      AddAutomationConditionTypeSelectionFragment target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_trigger_type_selection_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.deviceStatusChangeBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_trigger_type_selection_fragment_device_status_block, "field 'deviceStatusChangeBlock'", IconLabelClickableBlock.class);
    target.atATimeBlock = Utils.findRequiredViewAsType(source, R.id.add_automation_trigger_type_selection_fragment_at_a_time_block, "field 'atATimeBlock'", IconLabelClickableBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAutomationConditionTypeSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated unbind hits the null check above.
    this.target = null;

    // Afterwards the fragment holds no view references until it binds again.
    target.headerBlock = null;
    target.deviceStatusChangeBlock = null;
    target.atATimeBlock = null;
  }
}
