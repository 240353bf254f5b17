/*
 * Assigns each of the holder's seven view fields from the view with its id in the item layout, and
 * clears them all in unbind. A binding serves one target, and a second unbind throws instead of
 * passing silently.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.ConnectionImageView;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.wang.avi.AVLoadingIndicatorView;

public class V2GatewayDeviceViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its nullness is what detects a repeated unbind.
   */
  private V2GatewayDeviceViewHolder target;

  public V2GatewayDeviceViewHolder_ViewBinding(V2GatewayDeviceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into that error message.
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_icon_iamge_view, "field 'deviceIcon'", MyDeviceIconView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_information_card, "field 'card'", MyCardView.class);
    target.connectionMethodImage = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_connection_method_image, "field 'connectionMethodImage'", ConnectionImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_status_view, "field 'statusView'", DeviceStatusView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_name_text, "field 'deviceName'", TextView.class);
    target.removeImage = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_remove_imageview, "field 'removeImage'", ImageView.class);
    target.workingIndicator = Utils.findRequiredViewAsType(source, R.id.gateway_device_item_loading_indicator, "field 'workingIndicator'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    V2GatewayDeviceViewHolder target = this.target;
    // A second unbind fails here, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the holder's references to the item's views.
    target.deviceIcon = null;
    target.card = null;
    target.connectionMethodImage = null;
    target.statusView = null;
    target.deviceName = null;
    target.removeImage = null;
    target.workingIndicator = null;
  }
}
