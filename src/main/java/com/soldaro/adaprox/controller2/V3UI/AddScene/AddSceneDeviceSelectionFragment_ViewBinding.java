/*
 * Connects AddSceneDeviceSelectionFragment's recycler view and header fields to views in its
 * inflated layout by id, and each view must exist with the stated type. unbind clears both fields
 * so the fragment no longer references them.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class AddSceneDeviceSelectionFragment_ViewBinding implements Unbinder {
  private AddSceneDeviceSelectionFragment target;

  @UiThread
  public AddSceneDeviceSelectionFragment_ViewBinding(AddSceneDeviceSelectionFragment target,
      View source) {
    this.target = target;

    target.deviceRowRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_recyclerview, "field 'deviceRowRecyclerView'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.add_scene_select_device_fragment_headerblock, "field 'header'", HeaderBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSceneDeviceSelectionFragment target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRowRecyclerView = null;
    target.header = null;
  }
}
