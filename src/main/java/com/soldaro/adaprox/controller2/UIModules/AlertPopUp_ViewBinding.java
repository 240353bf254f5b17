/*
 * Assigns the alert's message, left and right text views from views found by id in the inflated
 * layout, and nulls them on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class AlertPopUp_ViewBinding implements Unbinder {
  private AlertPopUp target;

  public AlertPopUp_ViewBinding(AlertPopUp target, View source) {
    this.target = target;

    // Throws if any id is absent or is not a TextView.
    target.message = Utils.findRequiredViewAsType(source, R.id.alert_popup_message, "field 'message'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.alert_popup_left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.alert_popup_right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlertPopUp target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.leftText = null;
    target.rightText = null;
  }
}
