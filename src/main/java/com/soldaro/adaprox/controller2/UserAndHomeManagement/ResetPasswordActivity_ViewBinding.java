/*
 * Connects ResetPasswordActivity's five @BindView fields to their views and clears them again on
 * unbind. ButterKnife.bind(activity) reaches the one-argument constructor, which searches from the
 * window's decor view. Each lookup is required, so a missing id or a view of the wrong type throws
 * while binding, and the quoted field name appears in the message.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.InputBlock;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.reset_password_header, "field 'header'", HeaderBlock.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm_button, "field 'confirmButton'", Button.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.reset_password_line1, "field 'line1'", InputBlock.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.reset_password_line2, "field 'line2'", InputBlock.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.reset_password_error_text, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // unbind can run only once; a second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.confirmButton = null;
    target.line1 = null;
    target.line2 = null;
    target.errorTextView = null;
  }
}
