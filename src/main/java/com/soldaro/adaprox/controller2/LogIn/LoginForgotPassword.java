/*
 * Collects an email, a country calling code, a new password and a tick on the agreement icon, then
 * asks the Tuya user service for an email validation code and hands all of it to
 * LoginVerification. onCreate prefills the email and country from the extras that LoginLogin
 * sends. It then wires one shared click listener and two text watchers, and each of them calls
 * checkReadyToReset, which tints the round button and returns whether the input is complete. A
 * button click runs reset only when that check passes, and reset shows a spinner until an SDK
 * callback restores the icon. selectedCountryCode is shared state: it is set from the extras and
 * from picker changes, and it is read when the request and the next screen's extras are built.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class LoginForgotPassword extends AppCompatActivity{
    private static final String TAG = "LoginForgotPassword";
    @BindView(R.id.login_forgot_password_country_code_picker)
    CountryCodePicker ccp;
    @BindView(R.id.login_forgot_password_email_inputter)
    EmailInputter emailInputter;
    @BindView(R.id.login_forgot_password_password_inputter)
    PasswordInputter passwordInputter;
    @BindView(R.id.login_forgot_password_tickable_icon)
    ImageView tickableIcon;
    @BindView(R.id.login_forgot_password_circular_button)
    CircularButton circularButton;



    /**
     * Whether the agreement icon shows its ticked image. Only clicks on that icon flip it, and
     * checkReadyToReset requires it.
     */
    private boolean ticked = false;
    /**
     * Calling code without a plus sign, sent to the SDK. "1" stays in force until the extras or a
     * picker change replace it.
     */
    String selectedCountryCode = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views take the
        // night or day style.
        if(Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        }
        else setTheme(R.style.AppTheme_PopUpWindow);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.login_forgot_password);
        setupWindowAnimations();
        // Binding has to follow setContentView because it looks the annotated views up in the
        // inflated layout, and every field use below depends on it.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            String emailAddress = bundle.getString("EMAIL_ADDRESS","");
            emailInputter.getInputter().setText(emailAddress);
            // The code is parsed to an int for the picker, so a non-numeric extra throws
            // NumberFormatException here. When the key is absent, "1" is used.
            String codeString = bundle.getString("COUNTRY_NUMBER_STRING","1");
            ccp.setCountryForPhoneCode(Integer.parseInt(codeString));
            // The raw extra string, e.g. "44", becomes the code sent to the SDK until the user
            // picks another country.
            selectedCountryCode = bundle.getString("COUNTRY_NUMBER_STRING","1");
        }

        ccp.setOnCountryChangeListener(() -> selectedCountryCode = ccp.getSelectedCountryCode());

        passwordInputter.setHint(getString(R.string.new_password));

        // One listener serves both views and branches on the view id. Toggling the tick rechecks
        // readiness so the button colour follows at once.
        View.OnClickListener onClickListener = v -> {
            if(v.getId() == R.id.login_forgot_password_tickable_icon) {
                if(ticked) {
                    tickableIcon.setImageResource(R.drawable.grey_circle_icon);
                    ticked = false;
                    checkReadyToReset();
                }
                else {
                    tickableIcon.setImageResource(R.drawable.ticked_circle_icon);
                    ticked = true;
                    checkReadyToReset();
                }
            }
            else if (v.getId() == R.id.login_forgot_password_circular_button) {
                // Readiness is recomputed at click time, and reset starts only if the password,
                // the tick and the email all pass.
                if(checkReadyToReset()) reset();
            }
        };

        tickableIcon.setOnClickListener(onClickListener);
        circularButton.setOnClickListener(onClickListener);

        // Each keystroke reruns the check, so editing the email also re-validates the password and
        // refreshes its error text.
        emailInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkReadyToReset();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        passwordInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkReadyToReset();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setupWindowAnimations() {
    }

    /**
     * Resolves two theme colours, then checks the password, the tick and the email in that fixed
     * order. At the first failure it tints the button mainColor3 and returns false, and only full
     * success tints it mainColor1 and returns true. Because the password is checked first, its
     * error text appears or clears even while the tick is off, and "  abc  " is judged as "abc".
     */
    public boolean checkReadyToReset() {
        TypedValue typedValue1 = new TypedValue();
        Resources.Theme theme1 = getTheme();
        // Attributes resolve against the current theme, so the tint follows whichever of the night
        // or day styles onCreate chose.
        theme1.resolveAttribute(R.attr.v2_mainColor1, typedValue1, true);
        @ColorInt int v2_mainColor1 = typedValue1.data;

        TypedValue typedValue3 = new TypedValue();
        Resources.Theme theme3 = getTheme();
        theme3.resolveAttribute(R.attr.v2_mainColor3, typedValue3, true);
        @ColorInt int v2_mainColor3 = typedValue3.data;

        String password = passwordInputter.getInputter().getText().toString().trim();
        if (!Utils.isValidPassword(password)) {
            Log.i(TAG,"Invalid password");
            passwordInputter.getTextInputLayout().setErrorEnabled(true);
            // The rule text stays on the field until a later check finds the password valid and
            // clears it in the branch below.
            passwordInputter.getTextInputLayout().setError(getString(R.string.password_rules));
            circularButton.getBackgroundImageView().setColorFilter(v2_mainColor3, PorterDuff.Mode.SRC_IN);
            return false;
        }
        else {
            Log.i(TAG,"Valid password");
            passwordInputter.getTextInputLayout().setError(null);
            passwordInputter.getTextInputLayout().setErrorEnabled(false);
        }

        if (!ticked){
            circularButton.getBackgroundImageView().setColorFilter(v2_mainColor3, PorterDuff.Mode.SRC_IN);
            return false;
        }

        if(!Utils.isValideEmail(emailInputter.getInputter().getText().toString().trim())) {
            circularButton.getBackgroundImageView().setColorFilter(v2_mainColor3, PorterDuff.Mode.SRC_IN);
            return false;
        }

        circularButton.getBackgroundImageView().setColorFilter(v2_mainColor1, PorterDuff.Mode.SRC_IN);
        return true;
    }

    /**
     * Shows the progress view and hides the button icon before the asynchronous request, and only
     * the SDK callbacks restore them. Nothing stops a second click while a request is pending.
     */
    public void reset() {
        String emailAddress = emailInputter.getInputter().getText().toString().trim();
        circularButton.getCircularProgressView().setVisibility(View.VISIBLE);
        circularButton.getCircularProgressView().startAnimation();
        circularButton.getIcon().setVisibility(View.INVISIBLE);

        // Requests a validation code for the trimmed address under selectedCountryCode. The
        // password is not sent at this step.
        TuyaHomeSdk.getUserInstance().getEmailValidateCode(selectedCountryCode, emailAddress, new IValidateCallback() {
            @Override
            public void onSuccess() {
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                Utils.showMessage(LoginForgotPassword.this, "Request succeeded");

                Intent intent = new Intent(LoginForgotPassword.this, LoginVerification.class);

                // Fields are read again at success time, so edits made during the request reach
                // the next screen instead of the values sent above.
                String emailAddress = emailInputter.getInputter().getText().toString().trim();
                String password = passwordInputter.getInputter().getText().toString().trim();
                Bundle bundle = new Bundle();

                bundle.putString("EMAIL_ADDRESS",emailAddress);
                bundle.putString("COUNTRY_NUMBER_STRING",selectedCountryCode);
                // The new password travels as an extra beside a fixed VERIFICATION_TYPE tag, since
                // this screen never submits it itself.
                bundle.putString("PASSWORD", password);
                bundle.putString("VERIFICATION_TYPE", "FORGOT_PASSWORD_VERIFICATION");
                intent.putExtras(bundle);

                // This activity is not finished, so going back from LoginVerification returns here
                // with the fields intact.
                startActivity(intent);
            }

            @Override
            public void onError(String error, String code) {
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                // The SDK's error text and code are joined with no separator, e.g. "abc" and "42"
                // show as "abc42", for 2000 ms.
                Utils.showErrorPopup(LoginForgotPassword.this, error + code, 2000);
            }
        });
    }
}
