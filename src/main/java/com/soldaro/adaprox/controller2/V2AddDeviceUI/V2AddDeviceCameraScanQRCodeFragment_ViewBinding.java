/*
 * Binds the five view fields of V2AddDeviceCameraScanQRCodeFragment from the inflated layout and
 * clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which fails
 * with an exception naming the field when the id is missing or the view has another type.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class V2AddDeviceCameraScanQRCodeFragment_ViewBinding implements Unbinder {
  private V2AddDeviceCameraScanQRCodeFragment target;

  public V2AddDeviceCameraScanQRCodeFragment_ViewBinding(V2AddDeviceCameraScanQRCodeFragment target,
      View source) {
    this.target = target;

    target.qrcode = Utils.findRequiredViewAsType(source, R.id.v2_add_device_camera_qrcode_fragment_qrcode, "field 'qrcode'", ImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.v2_add_device_camera_qrcode_fragment_product_name, "field 'productName'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.v2_add_device_camera_qrcode_fragment_confirm_button, "field 'confirmButton'", MyLargeButton.class);
    target.lottieInstruction = Utils.findRequiredViewAsType(source, R.id.v2_add_device_camera_qrcode_fragment_lottie_animation, "field 'lottieInstruction'", LottieAnimationView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.v2_add_device_camera_qrcode_fragment_status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second unbind call finds null and throws instead
    // of clearing the fields twice.
    V2AddDeviceCameraScanQRCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.qrcode = null;
    target.productName = null;
    target.confirmButton = null;
    target.lottieInstruction = null;
    target.status = null;
  }
}
