/*
 * Connects a ConditionRowAdapter.ViewHolder to a condition row. It finds the icon, device name,
 * action text and two container layouts by id under the root view and stores each in the holder,
 * and unbind clears those fields again.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class ConditionRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConditionRowAdapter.ViewHolder target;

  public ConditionRowAdapter$ViewHolder_ViewBinding(ConditionRowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with a message naming the quoted field if the view is missing or
    // of another class, so this binding suits only layouts that contain all five ids.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_icon, "field 'iconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_name, "field 'deviceName'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.parentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_parent_constraintlayout, "field 'parentConstraintLayout'", ConstraintLayout.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_action_text, "field 'actionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionRowAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.deviceName = null;
    target.constraintLayout = null;
    target.parentConstraintLayout = null;
    target.actionText = null;
  }
}
