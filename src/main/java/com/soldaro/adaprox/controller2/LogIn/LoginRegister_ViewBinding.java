/*
 * Copies views from a LoginRegister screen's hierarchy into its fields and clears them again,
 * following the Butter Knife Unbinder contract. The one-argument constructor looks views up under
 * the activity window's decor view, and the two-argument one looks under any given root. unbind
 * may run once, after which the target's view fields are null.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;

public class LoginRegister_ViewBinding implements Unbinder {
  private LoginRegister target;

  public LoginRegister_ViewBinding(LoginRegister target) {
    // Using the decor view as the root means every id below must be reachable from the activity's
    // full window content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginRegister_ViewBinding(LoginRegister target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing or the view is not of the named
    // class; the quoted field name is used only in that failure message.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.login_register_country_code_picker, "field 'ccp'", CountryCodePicker.class);
    target.emailInputter = Utils.findRequiredViewAsType(source, R.id.login_register_email_inputter, "field 'emailInputter'", EmailInputter.class);
    target.passwordInputter = Utils.findRequiredViewAsType(source, R.id.login_register_password_inputter, "field 'passwordInputter'", PasswordInputter.class);
    target.tickableIcon = Utils.findRequiredViewAsType(source, R.id.login_register_tickable_icon, "field 'tickableIcon'", ImageView.class);
    target.circularButton = Utils.findRequiredViewAsType(source, R.id.login_register_circular_button, "field 'circularButton'", CircularButton.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.login_register_header, "field 'headerBlock'", HeaderBlock.class);
  }

  @Override
  public void unbind() {
    LoginRegister target = this.target;
    // A second unbind call throws here, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.emailInputter = null;
    target.passwordInputter = null;
    target.tickableIcon = null;
    target.circularButton = null;
    target.headerBlock = null;
  }
}
