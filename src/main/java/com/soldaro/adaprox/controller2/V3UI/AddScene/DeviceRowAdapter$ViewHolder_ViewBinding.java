/*
 * Finds the icon, name text and clickable layout of one device row in its view and stores them in
 * the holder; unbind sets all three back to null and may run once.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class DeviceRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private DeviceRowAdapter.ViewHolder target;

  public DeviceRowAdapter$ViewHolder_ViewBinding(DeviceRowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.add_scene_device_row_to_select_device_icon, "field 'iconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.add_scene_device_row_to_select_device_name, "field 'deviceName'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.add_scene_device_row_to_select_device_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeviceRowAdapter.ViewHolder target = this.target;
    // Repeated unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.deviceName = null;
    target.constraintLayout = null;
  }
}
