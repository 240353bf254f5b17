/*
 * Assigns LoginRegisterSuccess's view fields from its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup is required: a missing id or a wrong view type throws, with
 * the quoted field name in the message. unbind nulls all six fields.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelInputBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelBlock;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginRegisterSuccess_ViewBinding implements Unbinder {
    private LoginRegisterSuccess target;

    public LoginRegisterSuccess_ViewBinding(LoginRegisterSuccess target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginRegisterSuccess_ViewBinding(LoginRegisterSuccess target, View source) {
        this.target = target;

        target.modifyButton = Utils.findRequiredViewAsType(source, R.id.login_register_success_modify_button, "field 'modifyButton'", Button.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.login_register_success_avatar, "field 'avatar'", CircleImageView.class);
        target.nextStepButton = Utils.findRequiredViewAsType(source, R.id.login_register_success_next_step_button, "field 'nextStepButton'", Button.class);
        target.nameInputBlock = Utils.findRequiredViewAsType(source, R.id.login_register_success_line1, "field 'nameInputBlock'", LabelInputBlock.class);
        target.EmailBlock = Utils.findRequiredViewAsType(source, R.id.login_register_success_line2, "field 'EmailBlock'", LabelLabelBlock.class);
        target.headerLabelLabelBlock = Utils.findRequiredViewAsType(source, R.id.login_register_success_header_labelLabelBlock, "field 'headerLabelLabelBlock'", LabelLabelBlock.class);
    }

    @Override
    public void unbind() {
        LoginRegisterSuccess target = this.target;
        // Because target is set to null before the fields are cleared, a second unbind call throws
        // here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modifyButton = null;
        target.avatar = null;
        target.nextStepButton = null;
        target.nameInputBlock = null;
        target.EmailBlock = null;
        target.headerLabelLabelBlock = null;
    }
}
