/*
 * Looks up EmailInputter's clear icon, edit text and text layout by id, assigns them to its
 * fields, and clears them again on unbind. Each lookup is required, so a layout lacking one of
 * these ids, or holding a view of another type there, makes binding throw.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldaro.adaprox.controller2.R;

public class EmailInputter_ViewBinding implements Unbinder {
  private EmailInputter target;

  @UiThread
  public EmailInputter_ViewBinding(EmailInputter target) {
    // Searches the view's own hierarchy, which holds the children inflated into it.
    this(target, target);
  }

  @UiThread
  public EmailInputter_ViewBinding(EmailInputter target, View source) {
    this.target = target;

    target.clearTextImageView = Utils.findRequiredViewAsType(source, R.id.email_inputter_clear_text_imageView, "field 'clearTextImageView'", ImageView.class);
    target.inputter = Utils.findRequiredViewAsType(source, R.id.email_inputter_textInputEditText, "field 'inputter'", TextInputEditText.class);
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.email_inputter_textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailInputter target = this.target;
    // Nulling target before the fields means a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearTextImageView = null;
    target.inputter = null;
    target.textInputLayout = null;
  }
}
