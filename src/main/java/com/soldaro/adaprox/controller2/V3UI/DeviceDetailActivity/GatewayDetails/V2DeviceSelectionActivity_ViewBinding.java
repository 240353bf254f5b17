/*
 * Binds and clears the two view fields of V2DeviceSelectionActivity for ButterKnife. The
 * one-argument constructor, reached from ButterKnife.bind(this) in the activity, searches the
 * window's decor view, so setContentView must already have run. Each lookup fails on a missing id
 * or wrong type, and unbind throws if it is called twice.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class V2DeviceSelectionActivity_ViewBinding implements Unbinder {
  private V2DeviceSelectionActivity target;

  public V2DeviceSelectionActivity_ViewBinding(V2DeviceSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V2DeviceSelectionActivity_ViewBinding(V2DeviceSelectionActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.device_selection_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.device_selection_activity_header, "field 'headerBlock'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    V2DeviceSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.headerBlock = null;
  }
}
