/*
 * Binds and releases the status check fragment's eight views: name, image, status, confirm button,
 * reset image and text, and the missing-service card and text. The constructor looks up each one
 * under the given root by id with its expected type and assigns it to the fragment. unbind nulls
 * every one. There is only a two-argument constructor, so a root view must be supplied; the
 * fragment passes its inflated view through ButterKnife.bind. A layout that lacks any of these ids
 * makes the required lookup fail while binding, before the fragment uses the views.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class V2AddDeviceStatusCheckFragment_ViewBinding implements Unbinder {
  private V2AddDeviceStatusCheckFragment target;

  @UiThread
  public V2AddDeviceStatusCheckFragment_ViewBinding(V2AddDeviceStatusCheckFragment target,
      View source) {
    this.target = target;

    // The quoted field description is the text ButterKnife uses when it reports a failed lookup
    // for that field.
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_product_name, "field 'productNameText'", TextView.class);
    target.productImage = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_product_image, "field 'productImage'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_status, "field 'statusText'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_confirm_button, "field 'confirmButton'", Button.class);
    target.resetImage = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_instruction_card_image, "field 'resetImage'", ImageView.class);
    target.resetInstructionText = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_instruction_text, "field 'resetInstructionText'", TextView.class);
    target.missingServiceCard = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_missing_service_card, "field 'missingServiceCard'", CardView.class);
    target.missingServiceText = Utils.findRequiredViewAsType(source, R.id.add_device_status_check_fragment_missing_service_text, "field 'missingServiceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2AddDeviceStatusCheckFragment target = this.target;
    // Clearing the target first makes any repeated unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productNameText = null;
    target.productImage = null;
    target.statusText = null;
    target.confirmButton = null;
    target.resetImage = null;
    target.resetInstructionText = null;
    target.missingServiceCard = null;
    target.missingServiceText = null;
  }
}
