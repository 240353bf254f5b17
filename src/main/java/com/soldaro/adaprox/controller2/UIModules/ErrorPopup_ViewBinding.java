/*
 * Binds ErrorPopup's message text view from the inflated popup content and clears it on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class ErrorPopup_ViewBinding implements Unbinder {
  private ErrorPopup target;

  @UiThread
  public ErrorPopup_ViewBinding(ErrorPopup target, View source) {
    this.target = target;

    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_pop_up_message, "field 'errorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorPopup target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessage = null;
  }
}
