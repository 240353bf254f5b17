/*
 * Connects RoomDeviceSelectionFragment's recyclerView and header fields to views in an inflated
 * layout and later clears them; ButterKnife.bind in the fragment creates it.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class RoomDeviceSelectionFragment_ViewBinding implements Unbinder {
  private RoomDeviceSelectionFragment target;

  @UiThread
  public RoomDeviceSelectionFragment_ViewBinding(RoomDeviceSelectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is of another type, so a
    // layout change surfaces at bind time.
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.device_selection_activity_recyclerview,
            "field 'recyclerView'", RecyclerView.class);
    target.header =
        Utils.findRequiredViewAsType(source, R.id.device_selection_activity_header, "field 'header'",
            HeaderBlock.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDeviceSelectionFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.header = null;
  }
}
