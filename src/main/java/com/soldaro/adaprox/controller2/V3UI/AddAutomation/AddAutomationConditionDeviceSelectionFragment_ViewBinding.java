/*
 * Ties the recycler view and header of an AddAutomationConditionDeviceSelectionFragment to views
 * in a source view by id, and clears them on unbind.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationConditionDeviceSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationConditionDeviceSelectionFragment target;

  public AddAutomationConditionDeviceSelectionFragment_ViewBinding(
      AddAutomationConditionDeviceSelectionFragment target, View source) {
    this.target = target;

    // Binding throws an exception naming the field if either id is missing or points to a view of
    // the wrong class.
    target.deviceRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_recyclerview, "field 'deviceRowRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_headerblock, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    AddAutomationConditionDeviceSelectionFragment target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so any repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRowRecyclerView = null;
    target.header = null;
  }
}
