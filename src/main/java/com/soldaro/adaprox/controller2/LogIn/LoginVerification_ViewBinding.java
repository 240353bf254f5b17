/*
 * Binds and unbinds LoginVerification's pin field, resend label, email label and header. The
 * one-argument constructor searches the window's decor view, and unbind nulls the fields once.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;

public class LoginVerification_ViewBinding implements Unbinder {
  private LoginVerification target;

  public LoginVerification_ViewBinding(LoginVerification target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginVerification_ViewBinding(LoginVerification target, View source) {
    this.target = target;

    // Construction fails here if any of these ids is absent from the layout or has a different
    // view class.
    target.pinView = Utils.findRequiredViewAsType(source, R.id.login_verification_pinview, "field 'pinView'", PinView.class);
    target.resendText = Utils.findRequiredViewAsType(source, R.id.login_verification_resend, "field 'resendText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.login_verification_email_address, "field 'addressText'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.login_verification_header, "field 'header'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    LoginVerification target = this.target;
    // A repeated unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinView = null;
    target.resendText = null;
    target.addressText = null;
    target.header = null;
  }
}
