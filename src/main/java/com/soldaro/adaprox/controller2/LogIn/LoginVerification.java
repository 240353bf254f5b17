/*
 * Runs the email verification step of sign-up and password reset: the user types a six-digit code
 * into a PinView, and the code is sent to the Tuya user service as soon as the sixth digit
 * arrives. The launching intent supplies the email, password, country code and a verification
 * type. The type selects between registering an account, resetting a password, or resetting and
 * then logging straight in. A sixty-second countdown gates the resend label, and failed attempts
 * shake and then clear the pin field.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.soldaro.adaprox.controller2.MainStream.V2MainActivity;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class LoginVerification extends AppCompatActivity {

    private static final String TAG = "LoginVerification";
    /**
     * These three constants are compared against the VERIFICATION_TYPE extra in verify; any other
     * value makes verify do nothing.
     */
    public static final String REGISTER_VERIFICATION = "REGISTER_VERIFICATION";
    public static final String RESET_VERIFICATION = "RESET_VERIFICATION";
    public static final String FORGOT_PASSWORD_VERIFICATION = "FORGOT_PASSWORD_VERIFICATION";
    String emailAddress;
    String password;
    String currentType;
    String countryCode;
    @BindView(R.id.login_verification_pinview)
    PinView pinView;
    @BindView(R.id.login_verification_resend)
    TextView resendText;
    @BindView(R.id.login_verification_email_address)
    TextView addressText;
    @BindView(R.id.login_verification_header)
    HeaderBlock header;

    /**
     * Decremented once per countdown tick and reset to 60 on each new countdown, so it is the
     * number shown in the resend label rather than the timer's own remaining time.
     */
    int secondsLeft = 60;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // set theme
        if (Utils.isNightMode(LoginVerification.this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        // setTheme runs above, before super.onCreate and setContentView, so the chosen popup theme
        // applies to the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_verification);
        // Fills the @BindView fields through LoginVerification_ViewBinding; the listeners below
        // rely on those fields being set.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String emailAddress = bundle.getString("EMAIL_ADDRESS", "");
            this.emailAddress = emailAddress;
        }

        // Defaults: a missing type means registration, a missing country code means "1", and a
        // missing password means an empty string.
        currentType = bundle.getString("VERIFICATION_TYPE", REGISTER_VERIFICATION);
        countryCode = bundle.getString("COUNTRY_NUMBER_STRING", "1");
        password = bundle.getString("PASSWORD", "");

        addressText.setText(emailAddress);

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This fires on every edit, so clearing the field after a failure (length 0) does
                // not resubmit; only reaching exactly six characters does.
                if (charSequence.length() == 6) {
                    verify();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        startCountDown();

        // While counting, the label reads like "Resend (42s)", which does not equal the plain
        // resend string, so taps are ignored until onFinish restores it.
        resendText.setOnClickListener(v -> {
            if (!resendText.getText().equals(getString(R.string.resend))) {
                return;
            }
            startCountDown();
        });

        header.getLeftInvisibleView().setOnClickListener(v -> finish());

    }

    private void startCountDown() {
        secondsLeft = 60;

        // Sixty seconds with one-second ticks: the first tick shows 60s, then secondsLeft drops by
        // one each tick while the label is greyed, and onFinish switches to the main color and the
        // bare resend text.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                resendText.setTextColor(Utils.getColorFromAttr(LoginVerification.this, R.attr.v2_textColor3));
                resendText.setText(getString(R.string.resend) + " ("+ secondsLeft + "s)");
                secondsLeft--;
            }

            @Override
            public void onFinish() {
                resendText.setText(getString(R.string.resend));
                resendText.setTextColor(Utils.getColorFromAttr(LoginVerification.this, R.attr.v2_mainColor1));
            }
        }.start();
    }

    private void verify() {
        // Both reset types submit the code with the new password; only the forgot-password flow
        // then logs in with that password, while a plain reset finishes without further action
        // here.
        if (currentType.equals(FORGOT_PASSWORD_VERIFICATION) || currentType.equals(RESET_VERIFICATION)) {
            TuyaHomeSdk.getUserInstance()
                    .resetEmailPassword(countryCode,
                            emailAddress,
                            pinView.getText().toString(),
                            password, new IResetPasswordCallback() {

                        @Override
                        public void onSuccess() {
                            if (currentType.equals(FORGOT_PASSWORD_VERIFICATION)) {

                                // Logging in right after the reset reuses the same password extra,
                                // so a user who forgot their password lands in the main activity
                                // without a separate login.
                                TuyaHomeSdk.getUserInstance().loginWithEmail(countryCode, emailAddress,
                                        password, new ILoginCallback() {
                                            @Override
                                            public void onSuccess(User user) {
                                                Utils.showMessage(LoginVerification.this, "Successfully resetted");
                                                Log.i(TAG, "Successfully logged in");
                                                toMainActivity();
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                Log.i(TAG, "Login failed");
                                                Utils.showErrorPopup(LoginVerification.this, code + error, 2000);
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            Log.i(TAG, code);
                            onVerificationFailed();
                            Utils.showErrorPopup(LoginVerification.this, code + error, 2000);
                        }
                    });
        } else if (currentType.equals(REGISTER_VERIFICATION)){
            TuyaHomeSdk.getUserInstance()
                    .registerAccountWithEmail(countryCode, emailAddress, password,
                            pinView.getText().toString(),
                    new IRegisterCallback() {
                        @Override
                        public void onSuccess(User user) {
                            Log.i(TAG, "registration succeeded");
                            Utils.showMessage(LoginVerification.this, "Register succeeded");
                            toRegisterSuccessActivity();
                        }

                        @Override
                        public void onError(String code, String error) {
                            Log.i(TAG, code);
                            onVerificationFailed();
                            Utils.showErrorPopup(LoginVerification.this, code + error, 2000);
                        }
                    });
        }
    }

    private void onVerificationFailed() {
        Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.test_shake);
        pinView.startAnimation(shakeAnimation);

        // A single 300 ms timer delays the clear so the shake animation plays on the entered
        // digits before they vanish.
        new CountDownTimer(300, 300) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                pinView.getText().clear();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to resendText after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void toRegisterSuccessActivity() {
        Intent intent = new Intent(this, LoginRegisterSuccess.class);
        startActivity(intent);
    }

    private void toMainActivity() {
        Intent intent = new Intent(this, V2MainActivity.class);
        startActivity(intent);
    }

}
