/*
 * Looks up InputPopup's title, EmailInputter, and right and left text buttons in the popup's
 * inflated content, stores them in its fields, and clears them on unbind. The inputter must be an
 * EmailInputter in the layout, or the typed lookup throws.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class InputPopup_ViewBinding implements Unbinder {
  private InputPopup target;

  @UiThread
  public InputPopup_ViewBinding(InputPopup target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.popup_title_with_input_title, "field 'title'", TextView.class);
    target.inputter = Utils.findRequiredViewAsType(source, R.id.popup_title_with_input_inputter, "field 'inputter'", EmailInputter.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.popup_title_with_input_right_text, "field 'rightText'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.popup_title_with_input_left_text, "field 'leftText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.title = null;
    target.inputter = null;
    target.rightText = null;
    target.leftText = null;
  }
}
