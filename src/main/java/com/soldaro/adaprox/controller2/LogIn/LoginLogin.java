/*
 * Signs a user in through the Tuya user service with an email, a password and a country calling
 * code, and leads on to the forgot-password and main login screens. onCreate wires one click
 * listener for the tick icon, the round button and the forgot-password link, plus two text
 * watchers, and all of them feed checkReadyToLogin. That method tints the button and reports
 * whether the input is complete. A button click calls login only when the check passes; on success
 * the home data refresh is started and the activity finishes about a second later.
 * selectedCountryCode and ticked are shared state, read by the check, by login and by
 * toForgotPassword.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class LoginLogin extends AppCompatActivity {
    private static final String TAG = "LoginLogin";
    @BindView(R.id.login_login_country_code_picker)
    CountryCodePicker ccp;
    @BindView(R.id.login_login_email_inputter)
    EmailInputter emailInputter;
    @BindView(R.id.login_login_password_inputter)
    PasswordInputter passwordInputter;
    @BindView(R.id.login_login_tickable_icon)
    ImageView tickableIcon;
    @BindView(R.id.login_login_user_agreement)
    TextView userAgreement;
    @BindView(R.id.login_login_forgot_password)
    TextView forgotPassword;
    @BindView(R.id.login_login_circular_button)
    CircularButton circularButton;
    @BindView(R.id.login_login_header)
    HeaderBlock headerBlock;

    /**
     * Agreement tick state. checkReadyToLogin refuses while it is false.
     */
    private boolean ticked = false;
    /**
     * Starts as "1" to agree with the US default chosen in onCreate, and the picker listener keeps
     * it in step after that.
     */
    String selectedCountryCode = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and before inflation so the views pick
        // up the night or day style.
        if(Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        }
        else setTheme(R.style.AppTheme_PopUpWindow);
        super.onCreate(savedInstanceState);
        // Requested before setContentView, which the framework requires for window features.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.login_login);
        setupWindowAnimations();
        ButterKnife.bind(this);

        // The default country is US, whose calling code 1 matches the initial selectedCountryCode.
        ccp.setDefaultCountryUsingNameCode("US");
        ccp.setOnCountryChangeListener(() -> selectedCountryCode = ccp.getSelectedCountryCode());

        // Shared listener that branches on the view id. The forgot-password branch passes the
        // current email and code to LoginForgotPassword.
        View.OnClickListener onClickListener = v -> {
            if(v.getId() == R.id.login_login_tickable_icon) {
                if(ticked) {
                    tickableIcon.setImageResource(R.drawable.grey_circle_icon);
                    ticked = false;
                    checkReadyToLogin();
                }
                else {
                    tickableIcon.setImageResource(R.drawable.ticked_circle_icon);
                    ticked = true;
                    checkReadyToLogin();
                }
            }
            else if(v.getId() == R.id.login_login_circular_button) {
                // Readiness is recomputed on click, and login runs only when the tick, the
                // password and the email all pass.
                if(checkReadyToLogin()) login();
            }
            else if (v.getId() == R.id.login_login_forgot_password) {
                toForgotPassword();
            }
        };

        forgotPassword.setOnClickListener(onClickListener);
        tickableIcon.setOnClickListener(onClickListener);
        circularButton.setOnClickListener(onClickListener);

        // Every keystroke in either field reruns the check, so the button tint always reflects the
        // current input.
        emailInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkReadyToLogin();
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
                checkReadyToLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The header's left view opens LoginMain and closes this screen.
        headerBlock.getLeftInvisibleView().setOnClickListener(v -> toLoginMain());
    }

    public void setupWindowAnimations() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the trimmed email and password, swaps the button icon for a spinning progress view and
     * calls the SDK asynchronously, and both callbacks restore the icon. A password with outer
     * spaces is sent without them, e.g. " pw " as "pw".
     */
    protected void login() {
        String emailAddress = emailInputter.getInputter().getText().toString().trim();
        String password = passwordInputter.getInputter().getText().toString().trim();
        circularButton.getCircularProgressView().setVisibility(View.VISIBLE);
        circularButton.getCircularProgressView().startAnimation();
        circularButton.getIcon().setVisibility(View.INVISIBLE);

        TuyaHomeSdk.getUserInstance().loginWithEmail(selectedCountryCode, emailAddress, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                TuyaWrapper.onLogin();
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                // The home refresh is started without waiting: its callback ignores the error, and
                // this screen may finish before it reports.
                ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                    @Override
                    public void onResult(String error) {
                    }
                });
                Utils.showMessage(LoginLogin.this, "Successfully logged in");
                Log.i(TAG,("Successfully logged in"));

                // A one-second countdown whose only effect is finish() in onFinish, so the success
                // message shows before the screen closes.
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        finish();
                    }
                }.start();
            }

            @Override
            public void onError(String error, String info) {
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                Log.i(TAG,("Login failed"));
                // Every SDK error shows the same incorrect-email-or-password text for 2000 ms,
                // whatever error and info hold.
                Utils.showErrorPopup(LoginLogin.this, LoginLogin.this.getString(R.string.incorrect_email_or_pass), 2000);
            }
        });
    }

    /**
     * Resolves the active and inactive theme colours, then checks the tick, a non-blank trimmed
     * password and a valid email in that order. At the first failure it tints the button
     * mainColor3 and returns false. Unlike the reset screen, the password only has to be
     * non-blank, so "   " fails and "a" passes, and no error text is shown.
     */
    protected boolean checkReadyToLogin() {
        TypedValue typedValue1 = new TypedValue();
        Resources.Theme theme1 = getTheme();
        theme1.resolveAttribute(R.attr.v2_mainColor1, typedValue1, true);
        @ColorInt int v2_mainColor1 = typedValue1.data;

        TypedValue typedValue3 = new TypedValue();
        Resources.Theme theme3 = getTheme();
        theme3.resolveAttribute(R.attr.v2_mainColor3, typedValue3, true);
        @ColorInt int v2_mainColor3 = typedValue3.data;

        if(!ticked) {
            circularButton.getBackgroundImageView().setColorFilter(v2_mainColor3, PorterDuff.Mode.SRC_IN);
            return false;
        }

        if(passwordInputter.getInputter().getText().toString().trim().length() == 0) {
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
     * Passes the trimmed email and the current calling code as the extras that LoginForgotPassword
     * prefills. This screen stays open beneath it.
     */
    public void toForgotPassword() {
        String emailAddress = emailInputter.getInputter().getText().toString().trim();

        Bundle bundle = new Bundle();
        bundle.putString("EMAIL_ADDRESS",emailAddress);
        bundle.putString("COUNTRY_NUMBER_STRING",selectedCountryCode);

        Intent intent = new Intent(LoginLogin.this, LoginForgotPassword.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Finishing right after starting LoginMain removes this screen from the back stack.
     */
    private void toLoginMain() {
        Intent intent = new Intent(this, LoginMain.class);
        startActivity(intent);
        finish();
    }
}
