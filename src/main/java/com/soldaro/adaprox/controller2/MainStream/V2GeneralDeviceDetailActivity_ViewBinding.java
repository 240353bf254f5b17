/*
 * Connects the device detail activity's ten @BindView fields to views in its layout and clears
 * them on unbind. The one-argument constructor searches from the window's decor view, and the
 * two-argument one from any given root. Each lookup uses findRequiredViewAsType, which throws when
 * the id is missing or the view has another class. A layout change that drops or retypes one of
 * these views therefore fails at bind time, not later.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.DeviceBottomNavigationBar;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class V2GeneralDeviceDetailActivity_ViewBinding implements Unbinder {
  private V2GeneralDeviceDetailActivity target;

  public V2GeneralDeviceDetailActivity_ViewBinding(V2GeneralDeviceDetailActivity target) {
    // The decor view holds the whole window content, so any id inside the view set by
    // setContentView is found; setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public V2GeneralDeviceDetailActivity_ViewBinding(V2GeneralDeviceDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup casts to the declared field type; for example the card id must point at a
    // MyCardView, and a different view class makes binding throw.
    target.deviceIconView = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_device_icon_view, "field 'deviceIconView'", MyDeviceIconView.class);
    target.deviceStatusView = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_status_view, "field 'deviceStatusView'", DeviceStatusView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_device_name, "field 'deviceName'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_product_name, "field 'productName'", TextView.class);
    target.signalStrength = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_signal_strength_text, "field 'signalStrength'", TextView.class);
    target.connectionMethodImage = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_connection_method, "field 'connectionMethodImage'", ImageView.class);
    target.batteryText = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_battery_text, "field 'batteryText'", TextView.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_battery_image, "field 'batteryImage'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_card, "field 'cardView'", MyCardView.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.v2_general_device_detail_bottom_navigation_bar, "field 'bottomNavigationBar'", DeviceBottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    V2GeneralDeviceDetailActivity target = this.target;
    // The target field doubles as the bound flag: once it is cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbinding.
    target.deviceIconView = null;
    target.deviceStatusView = null;
    target.deviceName = null;
    target.productName = null;
    target.signalStrength = null;
    target.connectionMethodImage = null;
    target.batteryText = null;
    target.batteryImage = null;
    target.cardView = null;
    target.bottomNavigationBar = null;
  }
}
