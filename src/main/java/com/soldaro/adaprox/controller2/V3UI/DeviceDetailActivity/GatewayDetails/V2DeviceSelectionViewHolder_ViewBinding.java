/*
 * Fills the five card views of a V2DeviceSelectionViewHolder. ButterKnife.bind(this, itemView) in
 * the holder's constructor creates it, so the views exist before the card is sized and given its
 * click listener. Each lookup fails if the id is missing from the item layout or has the wrong
 * type, and unbind nulls the same fields and throws on a second call.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class V2DeviceSelectionViewHolder_ViewBinding implements Unbinder {
  private V2DeviceSelectionViewHolder target;

  public V2DeviceSelectionViewHolder_ViewBinding(V2DeviceSelectionViewHolder target, View source) {
    this.target = target;

    target.deviceIconView = Utils.findRequiredViewAsType(source, R.id.device_selection_card_device_icon, "field 'deviceIconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_selection_card_device_name, "field 'deviceName'", TextView.class);
    target.deviceStatusText = Utils.findRequiredViewAsType(source, R.id.device_selection_card_status_text, "field 'deviceStatusText'", TextView.class);
    target.tickableImage = Utils.findRequiredViewAsType(source, R.id.device_selection_card_tick_image, "field 'tickableImage'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.device_selection_card, "field 'card'", CardView.class);
  }

  @Override
  public void unbind() {
    V2DeviceSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIconView = null;
    target.deviceName = null;
    target.deviceStatusText = null;
    target.tickableImage = null;
    target.card = null;
  }
}
