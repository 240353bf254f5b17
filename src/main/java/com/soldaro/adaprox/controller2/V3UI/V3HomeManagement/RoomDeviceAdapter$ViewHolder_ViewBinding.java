/*
 * Attaches the device row holder's icon and name fields to the matching views of an inflated row
 * by id and type, and unbind clears them. Unbinding twice throws IllegalStateException because the
 * target is nulled the first time.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class RoomDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoomDeviceAdapter.ViewHolder target;

  public RoomDeviceAdapter$ViewHolder_ViewBinding(RoomDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.room_device_view_device_icon, "field 'iconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.room_device_view_device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.deviceName = null;
  }
}
