/*
 * Wires the header and four choice blocks of an AddAutomationActionTypeSelectionFragment to their
 * views by id within a source view, and releases them on unbind.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;

public class AddAutomationActionTypeSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null afterwards marks the binding as already
   * cleared.
   */
  private AddAutomationActionTypeSelectionFragment target;

  public AddAutomationActionTypeSelectionFragment_ViewBinding(
      AddAutomationActionTypeSelectionFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is not found in source or the
    // view is not of the requested class, so a layout lacking any of these five ids fails at bind
    // time.
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.controlDeviceBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_control_device_block, "field 'controlDeviceBlock'", IconLabelClickableBlock.class);
    target.automationBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_control_automation_block, "field 'automationBlock'", IconLabelClickableBlock.class);
    target.delayBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_delay_block, "field 'delayBlock'", IconLabelClickableBlock.class);
    target.triggerSceneBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_trigger_scene_block, "field 'triggerSceneBlock'", IconLabelClickableBlock.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionTypeSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views after unbinding.
    target.headerBlock = null;
    target.controlDeviceBlock = null;
    target.automationBlock = null;
    target.delayBlock = null;
    target.triggerSceneBlock = null;
  }
}
