/*
 * Connects V3LoginForgetPassFragment's @BindView fields to views in its inflated layout and clears
 * them again. ButterKnife.bind(this, view) in the fragment finds this class from the target's name
 * plus the _ViewBinding suffix.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;

public class V3LoginForgetPassFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    private V3LoginForgetPassFragment target;

    public V3LoginForgetPassFragment_ViewBinding(V3LoginForgetPassFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws, and the quoted
        // field text names the field in that error.
        target.ccp = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_country_code_picker, "field 'ccp'", CountryCodePicker.class);
        target.emailInputter = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_email_inputter, "field 'emailInputter'", EmailInputter.class);
        target.passwordInputter = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_password_inputter, "field 'passwordInputter'", PasswordInputter.class);
        target.tickableIcon = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_tickable_icon, "field 'tickableIcon'", ImageView.class);
        target.circularButton = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_circular_button, "field 'circularButton'", CircularButton.class);
        target.userAgreementText = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_user_agreement, "field 'userAgreementText'", TextView.class);
    }

    @Override
    public void unbind() {
        V3LoginForgetPassFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so any later call sees the cleared
        // state.
        this.target = null;

        // Each bound field is reset to null so the fragment no longer references the views.
        target.ccp = null;
        target.emailInputter = null;
        target.passwordInputter = null;
        target.tickableIcon = null;
        target.circularButton = null;
        target.userAgreementText = null;
    }
}
