/*
 * Connects V3LoginLoginFragment's @BindView fields, including the header block, to views in its
 * inflated layout and clears them again. ButterKnife.bind(this, view) in the fragment finds this
 * class from the target's name plus the _ViewBinding suffix.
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

public class V3LoginLoginFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private V3LoginLoginFragment target;

    public V3LoginLoginFragment_ViewBinding(V3LoginLoginFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong type throws, with the
        // quoted field text naming the field in the message.
        target.ccp = Utils.findRequiredViewAsType(source, R.id.login_login_country_code_picker, "field 'ccp'", CountryCodePicker.class);
        target.emailInputter = Utils.findRequiredViewAsType(source, R.id.login_login_email_inputter, "field 'emailInputter'", EmailInputter.class);
        target.passwordInputter = Utils.findRequiredViewAsType(source, R.id.login_login_password_inputter, "field 'passwordInputter'", PasswordInputter.class);
        target.tickableIcon = Utils.findRequiredViewAsType(source, R.id.login_login_tickable_icon, "field 'tickableIcon'", ImageView.class);
        target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_login_user_agreement, "field 'userAgreement'", TextView.class);
        target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.login_login_forgot_password, "field 'forgotPassword'", TextView.class);
        target.circularButton = Utils.findRequiredViewAsType(source, R.id.login_login_circular_button, "field 'circularButton'", CircularButton.class);
        // The header is bound the same way, after the other seven views.
        target.headerBlock = Utils.findRequiredViewAsType(source, R.id.login_login_header, "field 'headerBlock'", HeaderBlock.class);
    }

    @Override
    public void unbind() {
        V3LoginLoginFragment target = this.target;
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a repeated call reaches the check
        // above.
        this.target = null;

        // Each bound field is reset to null so the fragment drops its view references.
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
