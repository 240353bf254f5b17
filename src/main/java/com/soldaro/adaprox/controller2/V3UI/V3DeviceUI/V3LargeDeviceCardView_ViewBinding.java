/*
 * Connects the card's annotated fields to concrete child views by looking each one up by id in a
 * source view and checking its type. unbind reverses this by nulling every field and the stored
 * target.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DeviceUI;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BatteryImageView;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.wang.avi.AVLoadingIndicatorView;

public class V3LargeDeviceCardView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what lets unbind detect a second call.
   */
  private V3LargeDeviceCardView target;

  /**
   * The card inflates its layout into itself, so the card is both the object whose fields are
   * filled and the view tree that is searched.
   */
  public V3LargeDeviceCardView_ViewBinding(V3LargeDeviceCardView target) {
    this(target, target);
  }

  /**
   * Each lookup is required: ButterKnife throws if an id is missing from the source or the view
   * has a different type. The quoted field name appears in that error. All eight fields are
   * assigned here, and this is how ButterKnife.bind in the card's constructors fills them.
   */
  public V3LargeDeviceCardView_ViewBinding(V3LargeDeviceCardView target, View source) {
    this.target = target;

    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.v3_large_device_battery_image, "field 'batteryImage'", BatteryImageView.class);
    target.batteryText = Utils.findRequiredViewAsType(source, R.id.v3_large_device_battery_text, "field 'batteryText'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.v3_large_device_card, "field 'cardView'", MyCardView.class);
    target.deviceIconView = Utils.findRequiredViewAsType(source, R.id.v3_large_device_device_icon_view, "field 'deviceIconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.v3_large_device_device_name, "field 'deviceName'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.v3_large_device_product_name, "field 'productName'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.v3_large_device_status_view, "field 'statusView'", DeviceStatusView.class);
    target.loadingIndicatorView = Utils.findRequiredViewAsType(source, R.id.v3_large_device_card_working_indicator, "field 'loadingIndicatorView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // repeated call therefore fails fast with the "already cleared" exception instead of silently
    // nulling nothing.
    V3LargeDeviceCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.batteryImage = null;
    target.batteryText = null;
    target.cardView = null;
    target.deviceIconView = null;
    target.deviceName = null;
    target.productName = null;
    target.statusView = null;
    target.loadingIndicatorView = null;
  }
}
