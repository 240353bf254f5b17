/*
 * Finds the header and the three option blocks of the scene action-type screen in the inflated
 * layout and stores them in the fragment's fields, and unbind sets those fields back to null. The
 * constructor does all lookups at once, and a view missing from the layout or of the wrong type
 * makes it throw. Unbind may run only once per binding.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;

public class AddSceneSelectTargetActionTypeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null afterwards marks the bindings as already cleared.
   */
  private AddSceneSelectTargetActionTypeFragment target;

  public AddSceneSelectTargetActionTypeFragment_ViewBinding(
      AddSceneSelectTargetActionTypeFragment target, View source) {
    this.target = target;

    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_header, "field 'headerBlock'", HeaderBlock.class);
    target.controlDeviceBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_control_device_block, "field 'controlDeviceBlock'", IconLabelClickableBlock.class);
    target.automationBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_control_automation_block, "field 'automationBlock'", IconLabelClickableBlock.class);
    target.delayBlock = Utils.findRequiredViewAsType(source, R.id.add_scene_select_action_type_fragment_delay_block, "field 'delayBlock'", IconLabelClickableBlock.class);
  }

  @Override
  public void unbind() {
    AddSceneSelectTargetActionTypeFragment target = this.target;
    // A second unbind throws instead of quietly clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBlock = null;
    target.controlDeviceBlock = null;
    target.automationBlock = null;
    target.delayBlock = null;
  }
}
