/*
 * Connects the six annotated view fields of V3RegisterSuccessFragment to views in the inflated
 * layout, and clears them again. The constructor looks up each id in the source view and casts the
 * result to the field's type, failing if the view is missing or has another type. unbind may be
 * called only once after that, since it drops the target and nulls every field.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class V3RegisterSuccessFragment_ViewBinding implements Unbinder {
  private V3RegisterSuccessFragment target;

  public V3RegisterSuccessFragment_ViewBinding(V3RegisterSuccessFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message raised when the id is not found or
    // the view has the wrong type.
    target.modifyButton = Utils.findRequiredViewAsType(source, R.id.login_register_success_modify_button, "field 'modifyButton'", Button.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.login_register_success_avatar, "field 'avatar'", CircleImageView.class);
    target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.login_register_success_next_step_button, "field 'nextStepButton'", MyLargeButton.class);
    target.nameInputBlock = Utils.findRequiredViewAsType(source, R.id.login_register_success_line1, "field 'nameInputBlock'", LabelInputBlock.class);
    target.EmailBlock = Utils.findRequiredViewAsType(source, R.id.login_register_success_line2, "field 'EmailBlock'", LabelLabelBlock.class);
    target.headerLabelLabelBlock = Utils.findRequiredViewAsType(source, R.id.login_register_success_header_labelLabelBlock, "field 'headerLabelLabelBlock'", LabelLabelBlock.class);
  }

  @Override
  public void unbind() {
    V3RegisterSuccessFragment target = this.target;
    // A second call finds target already nulled by the first call and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping the old view hierarchy alive once the
    // bindings are released.
    target.modifyButton = null;
    target.avatar = null;
    target.nextStepButton = null;
    target.nameInputBlock = null;
    target.EmailBlock = null;
    target.headerLabelLabelBlock = null;
  }
}
