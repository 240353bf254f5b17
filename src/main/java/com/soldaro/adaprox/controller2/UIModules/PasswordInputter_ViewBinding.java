/*
 * Binds the three views of the password input module into a PasswordInputter and later clears
 * them. The one-argument constructor uses the inputter itself as the view to search, which fits
 * the layout being inflated into the component. unbind() runs once: it drops the target, then
 * nulls each bound field.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldaro.adaprox.controller2.R;

public class PasswordInputter_ViewBinding implements Unbinder {

  private PasswordInputter target;


  /**
   * Searches the target's own view tree, since the module layout is inflated into the
   * PasswordInputter.
   */
  public PasswordInputter_ViewBinding(PasswordInputter target) {
    this(target, target);
  }

  public PasswordInputter_ViewBinding(PasswordInputter target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or it holds another view type, so
    // PasswordInputter's constructor fails early on a layout mismatch.
    target.showHideImageView = Utils
        .findRequiredViewAsType(source, R.id.password_inputter_show_hide_imageview,
            "field 'showHideImageView'", ImageView.class);
    target.inputter = Utils
        .findRequiredViewAsType(source, R.id.password_inputter_textInputEditText,
            "field 'inputter'", TextInputEditText.class);
    target.textInputLayout = Utils
        .findRequiredViewAsType(source, R.id.password_inputter_textInputLayout,
            "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PasswordInputter target = this.target;
    // Repeated unbind() calls throw instead of being ignored.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so this binding no longer holds a reference to the
    // view.
    this.target = null;

    target.showHideImageView = null;
    target.inputter = null;
    target.textInputLayout = null;
  }
}
