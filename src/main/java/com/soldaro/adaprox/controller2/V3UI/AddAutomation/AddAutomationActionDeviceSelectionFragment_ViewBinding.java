/*
 * Connects the fragment's RecyclerView and HeaderBlock fields to the views with matching ids in
 * source, failing if a view is missing or has another type. unbind nulls those fields and may only
 * run once.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddAutomationActionDeviceSelectionFragment_ViewBinding implements Unbinder {
  private AddAutomationActionDeviceSelectionFragment target;

  public AddAutomationActionDeviceSelectionFragment_ViewBinding(
      AddAutomationActionDeviceSelectionFragment target, View source) {
    this.target = target;

    target.deviceRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_recyclerview, "field 'deviceRowRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_headerblock, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    AddAutomationActionDeviceSelectionFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRowRecyclerView = null;
    target.header = null;
  }
}
