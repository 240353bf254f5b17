/*
 * Connects the seven bound fields of V3LoginRegisterFragment to views in its inflated layout and
 * releases them on unbind. The constructor looks up each view by id in source and checks it
 * against the field's type. The lookup fails if any id is missing or holds a view of another type,
 * and the quoted field name appears in that failure. unbind clears its own reference to the
 * fragment first and then sets every field to null, so the fragment no longer keeps views from a
 * layout that has gone.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;

public class V3LoginRegisterFragment_ViewBinding implements Unbinder {
  private V3LoginRegisterFragment target;

  public V3LoginRegisterFragment_ViewBinding(V3LoginRegisterFragment target, View source) {
    this.target = target;

    // The picker and the custom input views in the layout must be these exact classes or their
    // subclasses, or the type check fails at bind time.
    target.ccp = Utils.findRequiredViewAsType(source, R.id.login_register_country_code_picker, "field 'ccp'", CountryCodePicker.class);
    target.emailInputter = Utils.findRequiredViewAsType(source, R.id.login_register_email_inputter, "field 'emailInputter'", EmailInputter.class);
    target.passwordInputter = Utils.findRequiredViewAsType(source, R.id.login_register_password_inputter, "field 'passwordInputter'", PasswordInputter.class);
    target.tickableIcon = Utils.findRequiredViewAsType(source, R.id.login_register_tickable_icon, "field 'tickableIcon'", ImageView.class);
    target.circularButton = Utils.findRequiredViewAsType(source, R.id.login_register_circular_button, "field 'circularButton'", CircularButton.class);
    target.headerBlock = Utils.findRequiredViewAsType(source, R.id.login_register_header, "field 'headerBlock'", HeaderBlock.class);
    target.userAgreementTextView = Utils.findRequiredViewAsType(source, R.id.login_register_user_agreement, "field 'userAgreementTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    V3LoginRegisterFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccp = null;
    target.emailInputter = null;
    target.passwordInputter = null;
    target.tickableIcon = null;
    target.circularButton = null;
    target.headerBlock = null;
    target.userAgreementTextView = null;
  }
}
