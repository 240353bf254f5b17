/*
 * Connects the header, input row, error text and confirm button of V3UserResetPasswordFragment by
 * id, and clears them again on unbind. Each lookup throws if its view is missing or has another
 * type. After the first unbind, a second one throws.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.InputBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

public class V3UserResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  private V3UserResetPasswordFragment target;

  @UiThread
  public V3UserResetPasswordFragment_ViewBinding(V3UserResetPasswordFragment target, View source) {
    this.target = target;

    // The quoted name only shows up in the exception text if this id cannot be found or cast.
    target.header = Utils.findRequiredViewAsType(source, R.id.v3_reset_password_header, "field 'header'", HeaderBlock.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.v3_reset_password_confirm_button, "field 'confirmButton'", MyLargeButton.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.v3_reset_password_line1, "field 'line1'", InputBlock.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.v3_reset_password_error_text, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    V3UserResetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeat call fail at the check above.
    this.target = null;

    // The fields are nulled so the fragment no longer holds on to views of a discarded layout.
    target.header = null;
    target.confirmButton = null;
    target.line1 = null;
    target.errorTextView = null;
  }
}
