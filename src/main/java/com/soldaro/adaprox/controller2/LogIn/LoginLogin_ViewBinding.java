/*
 * Assigns the eight view fields of LoginLogin from a view tree and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, so it needs setContentView to have
 * run first. Each lookup throws an exception naming the field when its id is absent from the tree
 * or the view found there has another type, which stops the activity before any of its listeners
 * are wired.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;

public class LoginLogin_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It stays set until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private LoginLogin target;

  @UiThread
  public LoginLogin_ViewBinding(LoginLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginLogin_ViewBinding(LoginLogin target, View source) {
    // Stored before the lookups so unbind later clears the same activity's fields.
    this.target = target;

    target.ccp = Utils.findRequiredViewAsType(source, R.id.login_login_country_code_picker, "field 'ccp'", CountryCodePicker.class);
    target.emailInputter = Utils.findRequiredViewAsType(source, R.id.login_login_email_inputter, "field 'emailInputter'", EmailInputter.class);
    target.passwordInputter = Utils.findRequiredViewAsType(source, R.id.login_login_password_inputter, "field 'passwordInputter'", PasswordInputter.class);
    target.tickableIcon = Utils.findRequiredViewAsType(source, R.id.login_login_tickable_icon, "field 'tickableIcon'", ImageView.class);
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_login_user_agreement, "field 'userAgreement'", TextView.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.login_login_forgot_password, "field 'forgotPassword'", TextView.class);
    target.circularButton = Utils.findRequiredViewAsType(source, R.id.login_login_circular_button, "field 'circularButton'", CircularButton.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.login_login_header, "field 'headerBlock'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    LoginLogin target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.emailInputter = null;
    target.passwordInputter = null;
    target.tickableIcon = null;
    target.userAgreement = null;
    target.forgotPassword = null;
    target.circularButton = null;
    target.headerBlock = null;
  }
}
