/*
 * Attaches the five fields of a device selection card holder to the card's views by id, casting
 * each to its declared type, and unbind releases them. The holder's constructor uses card right
 * after binding, to size it and set its click listener.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class RoomDeviceSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomDeviceSelectionAdapter.ViewHolder target;

  public RoomDeviceSelectionAdapter$ViewHolder_ViewBinding(RoomDeviceSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.deviceIconView = Utils.findRequiredViewAsType(source, R.id.device_selection_card_device_icon, "field 'deviceIconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_selection_card_device_name, "field 'deviceName'", TextView.class);
    target.deviceStatusText = Utils.findRequiredViewAsType(source, R.id.device_selection_card_status_text, "field 'deviceStatusText'", TextView.class);
    target.tickableImage = Utils.findRequiredViewAsType(source, R.id.device_selection_card_tick_image, "field 'tickableImage'", ImageView.class);
    // card is the view that takes the click listener and switches between the bordered and plain
    // backgrounds.
    target.card = Utils.findRequiredViewAsType(source, R.id.device_selection_card, "field 'card'", CardView.class);
  }

  @Override
  public void unbind() {
    RoomDeviceSelectionAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so any second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceIconView = null;
    target.deviceName = null;
    target.deviceStatusText = null;
    target.tickableImage = null;
    target.card = null;
  }
}
