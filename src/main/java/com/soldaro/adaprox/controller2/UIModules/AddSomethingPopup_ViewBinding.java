/*
 * Fills the popup's device and group text views and ripple layouts from views found by id in the
 * inflated layout; unbind clears the same four fields.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.soldaro.adaprox.controller2.R;

public class AddSomethingPopup_ViewBinding implements Unbinder {
  private AddSomethingPopup target;

  public AddSomethingPopup_ViewBinding(AddSomethingPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.addDeviceText = Utils.findRequiredViewAsType(source, R.id.popup_add_device_or_group_add_device_text, "field 'addDeviceText'", TextView.class);
    target.addGroupText = Utils.findRequiredViewAsType(source, R.id.popup_add_device_or_group_add_group_text, "field 'addGroupText'", TextView.class);
    target.addDeviceRipple = Utils.findRequiredViewAsType(source, R.id.popup_add_device_or_group_ripple_layout1, "field 'addDeviceRipple'", MaterialRippleLayout.class);
    target.addGroupRipple = Utils.findRequiredViewAsType(source, R.id.popup_add_device_or_group_ripple_layout2, "field 'addGroupRipple'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    AddSomethingPopup target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDeviceText = null;
    target.addGroupText = null;
    target.addDeviceRipple = null;
    target.addGroupRipple = null;
  }
}
