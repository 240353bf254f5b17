/*
 * Binds the four views of the searching fragment from the root view passed in, which for a
 * fragment is its inflated layout rather than a window, and clears them on unbind.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.wang.avi.AVLoadingIndicatorView;

public class V2AddDeviceBleSearchingFragment_ViewBinding implements Unbinder {
  private V2AddDeviceBleSearchingFragment target;

  public V2AddDeviceBleSearchingFragment_ViewBinding(V2AddDeviceBleSearchingFragment target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field, for example if the
    // layout drops the status text.
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.v2_add_device_ble_searching_fragment_product_name, "field 'productNameText'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.v2_add_device_ble_searching_fragment_product_image, "field 'productImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.v2_add_device_ble_searching_fragment_status, "field 'statusText'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.v2_add_device_ble_searching_fragment_indicator, "field 'indicator'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    V2AddDeviceBleSearchingFragment target = this.target;
    // The target is cleared below, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameText = null;
    target.productImage = null;
    target.statusText = null;
    target.indicator = null;
  }
}
