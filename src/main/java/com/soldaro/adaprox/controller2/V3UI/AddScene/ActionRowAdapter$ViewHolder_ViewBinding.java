/*
 * Wires the five views of an action row into the fields of an ActionRowAdapter.ViewHolder by
 * resource id, and clears them again in unbind. ButterKnife's findRequiredViewAsType throws if a
 * view is missing or is of another type, so binding fails at once rather than leaving a null
 * field.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;

public class ActionRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActionRowAdapter.ViewHolder target;

  public ActionRowAdapter$ViewHolder_ViewBinding(ActionRowAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_icon, "field 'iconView'", MyDeviceIconView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_name, "field 'deviceName'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_constraintlayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.parentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_device_parent_constraintlayout, "field 'parentConstraintLayout'", ConstraintLayout.class);
    target.actionText = Utils.findRequiredViewAsType(source, R.id.add_scene_action_row_action_text, "field 'actionText'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionRowAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.deviceName = null;
    target.constraintLayout = null;
    target.parentConstraintLayout = null;
    target.actionText = null;
  }
}
