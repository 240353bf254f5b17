/*
 * Assigns the five view fields of LoginForgotPassword from a view tree and nulls them again on
 * unbind. The one-argument constructor searches the activity's decor view, so it needs
 * setContentView to have run first. Each lookup throws an exception naming the field when the id
 * is missing or the view has another type.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;

public class LoginForgotPassword_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. Null marks the bindings as already cleared.
   */
  private LoginForgotPassword target;

  @UiThread
  public LoginForgotPassword_ViewBinding(LoginForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForgotPassword_ViewBinding(LoginForgotPassword target, View source) {
    this.target = target;

    target.ccp = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_country_code_picker, "field 'ccp'", CountryCodePicker.class);
    target.emailInputter = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_email_inputter, "field 'emailInputter'", EmailInputter.class);
    target.passwordInputter = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_password_inputter, "field 'passwordInputter'", PasswordInputter.class);
    target.tickableIcon = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_tickable_icon, "field 'tickableIcon'", ImageView.class);
    target.circularButton = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_circular_button, "field 'circularButton'", CircularButton.class);
  }

  @Override
  public void unbind() {
    LoginForgotPassword target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.emailInputter = null;
    target.passwordInputter = null;
    target.tickableIcon = null;
    target.circularButton = null;
  }
}
