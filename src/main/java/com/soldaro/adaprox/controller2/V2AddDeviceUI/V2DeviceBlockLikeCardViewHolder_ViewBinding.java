/*
 * Fills the view fields of V2DeviceBlockLikeCardViewHolder from the card's item view and clears
 * them again. The constructor looks up each of the eight ids under source and sets the matching
 * field. ButterKnife's Utils throws if a view is missing, or if a typed view has the wrong class.
 * unbind sets the same fields to null and can run only once, because the target is cleared at the
 * first call.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.wang.avi.AVLoadingIndicatorView;

public class V2DeviceBlockLikeCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder's fields; null marks the bindings as already cleared.
   */
  private V2DeviceBlockLikeCardViewHolder target;

  @UiThread
  public V2DeviceBlockLikeCardViewHolder_ViewBinding(V2DeviceBlockLikeCardViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing or the view is not
    // a MyDeviceIconView.
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_icon_iamge_view, "field 'deviceIcon'", MyDeviceIconView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_status_view, "field 'statusView'", DeviceStatusView.class);
    target.workingIndicator = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_loading_indicator, "field 'workingIndicator'", AVLoadingIndicatorView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_name_text, "field 'deviceName'", TextView.class);
    // invisibleView is a plain View field, so it is only required to exist; no type check applies.
    target.invisibleView = Utils.findRequiredView(source, R.id.add_device_success_device_item_invisible_view, "field 'invisibleView'");
    target.renameImage = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_rename_image, "field 'renameImage'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_information_card, "field 'card'", MyCardView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.add_device_success_device_item_constraintlayout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V2DeviceBlockLikeCardViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight bound fields are cleared, so any use of them after unbind sees null.
    target.deviceIcon = null;
    target.statusView = null;
    target.workingIndicator = null;
    target.deviceName = null;
    target.invisibleView = null;
    target.renameImage = null;
    target.card = null;
    target.layout = null;
  }
}
