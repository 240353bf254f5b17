/*
 * Fills the @BindView fields of a V3MainCardViewHolder from its item view and later clears them.
 * The constructor looks up each id under source and casts it to the field's type. unbind nulls the
 * same ten fields and works once per binding instance.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DeviceUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BatteryImageView;
import com.soldaro.adaprox.controller2.UIModules.ConnectionImageView;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.wang.avi.AVLoadingIndicatorView;

public class V3MainCardViewHolder_ViewBinding implements Unbinder {
  private V3MainCardViewHolder target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails here, before the
   * holder's constructor goes on after ButterKnife.bind.
   */
  public V3MainCardViewHolder_ViewBinding(V3MainCardViewHolder target, View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_card, "field 'card'", MyCardView.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_device_icon, "field 'deviceIcon'", MyDeviceIconView.class);
    target.deviceStatusView = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_device_status, "field 'deviceStatusView'", DeviceStatusView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_device_name, "field 'deviceName'", TextView.class);
    target.connectionMethodImage = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_connection_method_image, "field 'connectionMethodImage'", ConnectionImageView.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_battery_image, "field 'batteryImage'", BatteryImageView.class);
    target.removeIcon = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_remove_imageview, "field 'removeIcon'", ImageView.class);
    target.workingIndicator = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_working_indicator, "field 'workingIndicator'", AVLoadingIndicatorView.class);
    target.groupIconBackground = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_group_icon_bg, "field 'groupIconBackground'", ImageView.class);
    target.groupCountText = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_group_device_count, "field 'groupCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    V3MainCardViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.deviceIcon = null;
    target.deviceStatusView = null;
    target.deviceName = null;
    target.connectionMethodImage = null;
    target.batteryImage = null;
    target.removeIcon = null;
    target.workingIndicator = null;
    target.groupIconBackground = null;
    target.groupCountText = null;
  }
}
