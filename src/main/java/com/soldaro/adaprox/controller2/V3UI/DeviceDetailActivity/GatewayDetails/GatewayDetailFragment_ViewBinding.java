/*
 * Fills and clears the view fields of GatewayDetailFragment for ButterKnife.
 * ButterKnife.bind(this, view) in the fragment's onCreateView creates it, and the constructor
 * looks up each of the nine views by id inside the inflated layout, assigning them straight to the
 * fragment's package-private fields. unbind nulls the same nine fields again.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class GatewayDetailFragment_ViewBinding implements Unbinder {
  private GatewayDetailFragment target;

  public GatewayDetailFragment_ViewBinding(GatewayDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error message.
    target.gatewayDevicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_recyclerview, "field 'gatewayDevicesRecyclerView'", RecyclerView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_device_icon, "field 'icon'", MyDeviceIconView.class);
    target.gatewayName = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_gateway_name, "field 'gatewayName'", TextView.class);
    target.gatewayStatusView = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_status_view, "field 'gatewayStatusView'", DeviceStatusView.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_close_icon, "field 'closeIcon'", ImageView.class);
    target.editIcon = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_edit_imageview, "field 'editIcon'", ImageView.class);
    target.addIcon = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_add_imageview, "field 'addIcon'", ImageView.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_save_textt, "field 'saveText'", TextView.class);
    target.noDeviceImage = Utils.findRequiredViewAsType(source, R.id.gateway_detail_fragment_no_device_img, "field 'noDeviceImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GatewayDetailFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gatewayDevicesRecyclerView = null;
    target.icon = null;
    target.gatewayName = null;
    target.gatewayStatusView = null;
    target.closeIcon = null;
    target.editIcon = null;
    target.addIcon = null;
    target.saveText = null;
    target.noDeviceImage = null;
  }
}
