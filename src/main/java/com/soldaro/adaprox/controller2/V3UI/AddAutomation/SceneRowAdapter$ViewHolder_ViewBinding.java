/*
 * Connects a SceneRowAdapter.ViewHolder to a scene row by finding its icon, name text and
 * container layout by id under the root view. unbind clears the three fields and can run only
 * once.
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

public class SceneRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneRowAdapter.ViewHolder target;

  public SceneRowAdapter$ViewHolder_ViewBinding(SceneRowAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing view, or one of another class, fails here with a message naming the quoted field.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.add_scene_device_row_to_select_device_icon, "field 'iconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.add_scene_device_row_to_select_device_name, "field 'deviceName'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.add_scene_device_row_to_select_device_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneRowAdapter.ViewHolder target = this.target;
    // Thrown on any unbind after the first, since target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.deviceName = null;
    target.constraintLayout = null;
  }
}
