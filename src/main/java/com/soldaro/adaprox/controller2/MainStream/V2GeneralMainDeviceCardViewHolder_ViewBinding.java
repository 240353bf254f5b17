/*
 * Fills the seven view fields of a V2GeneralMainDeviceCardViewHolder from a source view and clears
 * them again on unbind. Each lookup finds a view by id and casts it to the field's type.
 * ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another type,
 * and it quotes the field description in the message.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class V2GeneralMainDeviceCardViewHolder_ViewBinding implements Unbinder {
  private V2GeneralMainDeviceCardViewHolder target;

  public V2GeneralMainDeviceCardViewHolder_ViewBinding(V2GeneralMainDeviceCardViewHolder target,
      View source) {
    this.target = target;

    target.card = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_card, "field 'card'", CardView.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_device_icon, "field 'deviceIcon'", MyDeviceIconView.class);
    target.deviceStatusView = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_device_status, "field 'deviceStatusView'", DeviceStatusView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_device_name, "field 'deviceName'", TextView.class);
    target.connectionMethodImage = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_connection_method_image, "field 'connectionMethodImage'", ImageView.class);
    target.batteryImage = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_battery_image, "field 'batteryImage'", ImageView.class);
    target.removeIcon = Utils.findRequiredViewAsType(source, R.id.v2_general_device_card_remove_imageview, "field 'removeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    V2GeneralMainDeviceCardViewHolder target = this.target;
    // The target reference also serves as the bound flag, so a second unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, and any code that still touches them will
    // throw NullPointerException.
    target.card = null;
    target.deviceIcon = null;
    target.deviceStatusView = null;
    target.deviceName = null;
    target.connectionMethodImage = null;
    target.batteryImage = null;
    target.removeIcon = null;
  }
}
