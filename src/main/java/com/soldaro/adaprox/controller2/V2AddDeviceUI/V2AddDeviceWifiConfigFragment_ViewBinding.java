/*
 * Fills the view fields of V2AddDeviceWifiConfigFragment from its inflated layout and clears them
 * again. The constructor looks up each id under source and sets the matching field. ButterKnife's
 * Utils throws if a view is missing or has the wrong type. unbind sets the same seven fields to
 * null and can run only once.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.soldaro.adaprox.controller2.R;

public class V2AddDeviceWifiConfigFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; null after unbind marks the bindings as
   * cleared.
   */
  private V2AddDeviceWifiConfigFragment target;

  @UiThread
  public V2AddDeviceWifiConfigFragment_ViewBinding(V2AddDeviceWifiConfigFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when the id is missing or has
    // another type.
    target.productImage = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_config_fragment_product_image, "field 'productImage'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_config_fragment_product_name, "field 'productName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_config_fragment_status, "field 'status'", TextView.class);
    target.wifiNameInputter = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_config_fragment_wifi_name_inputter, "field 'wifiNameInputter'", TextInputEditText.class);
    target.wifiPassInputter = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_config_fragment_wifi_password_inputter, "field 'wifiPassInputter'", TextInputEditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_config_fragment_confirm_button, "field 'confirmButton'", Button.class);
    target.showHidePassIcon = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_configure_show_hide_password_image, "field 'showHidePassIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2AddDeviceWifiConfigFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.productImage = null;
    target.productName = null;
    target.status = null;
    target.wifiNameInputter = null;
    target.wifiPassInputter = null;
    target.confirmButton = null;
    target.showHidePassIcon = null;
  }
}
