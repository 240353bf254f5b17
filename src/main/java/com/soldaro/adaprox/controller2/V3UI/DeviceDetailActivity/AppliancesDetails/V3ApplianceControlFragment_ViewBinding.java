/*
 * Finds the fragment's three annotated views in the inflated layout by resource id and assigns
 * them to its fields. The lookup fails if a view is absent or has another type. unbind clears
 * those fields, and it can run only once, because it sets target to null and a second call throws
 * IllegalStateException.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V3UI.V3DeviceUI.V3LargeDeviceCardView;

public class V3ApplianceControlFragment_ViewBinding implements Unbinder {
  private V3ApplianceControlFragment target;

  public V3ApplianceControlFragment_ViewBinding(V3ApplianceControlFragment target, View source) {
    this.target = target;

    // Each field description string is included in the error raised when that view is missing or
    // has the wrong type.
    target.largeDeviceCardView = Utils.findRequiredViewAsType(source, R.id.v3_appliance_control_fragment_device_card, "field 'largeDeviceCardView'", V3LargeDeviceCardView.class);
    target.blockContainer = Utils.findRequiredViewAsType(source, R.id.v3_appliance_control_fragment_block_container, "field 'blockContainer'", ConstraintLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.appliances_control_fragment_header, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    V3ApplianceControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeDeviceCardView = null;
    target.blockContainer = null;
    target.header = null;
  }
}
