/*
 * Sets the sheet's title, confirm and cancel text views from views found by id in the inflated
 * layout, and nulls them on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class BottomConfirmationPopup_ViewBinding implements Unbinder {
  private BottomConfirmationPopup target;

  public BottomConfirmationPopup_ViewBinding(BottomConfirmationPopup target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.bottom_confirmation_title, "field 'titleTextView'", TextView.class);
    target.confirmTextView = Utils.findRequiredViewAsType(source, R.id.bottom_confirmation_confirm_text, "field 'confirmTextView'", TextView.class);
    target.cancelTextView = Utils.findRequiredViewAsType(source, R.id.bottom_confirmation_cancel_text, "field 'cancelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomConfirmationPopup target = this.target;
    // Calling unbind after target was cleared throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.confirmTextView = null;
    target.cancelTextView = null;
  }
}
