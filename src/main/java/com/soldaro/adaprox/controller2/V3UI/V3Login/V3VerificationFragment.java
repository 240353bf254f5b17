/*
 * Drives the email verification-code screen for three flows chosen by a type argument: registering
 * an account, resetting a password, and resetting a forgotten password. onCreateView reads the
 * email, password, country code and flow type from the fragment arguments, starts a 60-second
 * resend countdown and watches the pin field. Once six characters are entered, verify sends the
 * code with the Tuya user SDK call for the current flow. The countdown state in secondsLeft and
 * timer is shared by startCountDown, the resend handler and verify, which cancels the timer on its
 * success paths. A failed check shakes and clears the pin through onVerificationFailed.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.LogIn.LoginRegisterSuccess;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class V3VerificationFragment extends Fragment {

    private static final String TAG = "V3VerificationFragment";
    /**
     * Value shown in the resend label on the next tick; startCountDown resets it to 60, and each
     * tick decrements it after displaying it.
     */
    int secondsLeft = 60;
    CountDownTimer timer;
    /**
     * Filled from the fragment arguments in onCreateView; password is the new or chosen password
     * sent along with the code, and currentType holds one of the three constants below.
     */
    String emailAddress, password, currentType, countryCode;

    /**
     * Possible values of the VERIFICATION_TYPE argument; verify treats RESET and FORGOT alike
     * until the reset succeeds, then FORGOT logs in while RESET restarts the login activity.
     */
    public static final String REGISTER_VERIFICATION = "REGISTER_VERIFICATION";
    public static final String RESET_VERIFICATION = "RESET_VERIFICATION";
    public static final String FORGOT_VERIFICATION = "FORGOT_VERIFICATION";

    @BindView(R.id.login_verification_pinview) PinView pinView;
    @BindView(R.id.login_verification_resend) TextView resendText;
    @BindView(R.id.login_verification_email_address) TextView addressText;
    @BindView(R.id.login_verification_header) HeaderBlock header;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_verification, container, false);

        // Binding must happen before any of the @BindView fields are touched below, since it fills
        // them from the inflated view.
        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null){
            emailAddress = args.getString("EMAIL_ADDRESS", "");
            // Missing keys fall back to defaults: an absent type means registration, and an absent
            // country code becomes "1".
            currentType = args.getString("VERIFICATION_TYPE", REGISTER_VERIFICATION);
            countryCode = args.getString("COUNTRY_NUMBER_STRING", "1");
            password = args.getString("PASSWORD", "");
        }

        addressText.setText(emailAddress);
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verification fires as soon as the sixth character arrives, for example when the
                // last digit of 123456 is typed, so no submit button is needed; clearing the field
                // afterwards drops the length to zero and does not trigger it again.
                if (s.length() == 6) {
                    verify(pinView);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // The countdown starts at once because reaching this screen means a code has just been
        // sent.
        startCountDown();

        resendText.setOnClickListener(view1 -> {
            // The label equals the plain resend string only after onFinish; while counting it
            // carries a suffix such as " (42s)", so taps are ignored.
            if (!resendText.getText().equals(getString(R.string.resend))) {
                return; // Still counting down
            }
            // Registration codes and password-reset codes come from different SDK requests, and
            // any non-register type uses the general email code request; the countdown restarts
            // only when the resend succeeds.
            if (currentType.equals(REGISTER_VERIFICATION)) {
                TuyaHomeSdk.getUserInstance().getRegisterEmailValidateCode(countryCode, emailAddress,
                        new IResultCallback() {
                            @Override
                            public void onError(String code, String error) {
                                Utils.showErrorPopup(getString(R.string.resend_failed), 3000);
                            }
                            @Override
                            public void onSuccess() {
                                Utils.showErrorPopup(getString(R.string.resend_success), 3000);
                                startCountDown();
                            }
                        });
            } else {
                TuyaHomeSdk.getUserInstance().getEmailValidateCode(countryCode, emailAddress, new IValidateCallback() {
                    @Override
                    public void onSuccess() {
                        Utils.showErrorPopup(getString(R.string.resend_success), 3000);
                        startCountDown();
                    }
                    @Override
                    public void onError(String code, String error) {
                        Utils.showErrorPopup(getString(R.string.resend_failed), 3000);
                    }
                });
            }

        });

        // The header's left area acts as the back button and hands off to the activity's back
        // handling.
        header.getLeftInvisibleView().setOnClickListener(v -> {
            getActivity().onBackPressed();
        });

        return view;
    }

    /**
     * Restarts the 60-second resend lockout and stores the new timer in the timer field so that
     * verify can cancel it.
     */
    final void startCountDown() {
        secondsLeft = 60;
        // Ticks every 1000 ms over 60000 ms; the first tick fires immediately, so the label shows
        // 60s, then 59s, and so on, while secondsLeft drops by one per tick.
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // The fragment may be detached while the timer runs; getString and the colour
                // lookup need an activity, so the timer stops itself instead.
                if (getActivity() == null) {
                    this.cancel();
                    return;
                }
                resendText.setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_textColor3));
                resendText.setText(getString(R.string.resend) + " (" + secondsLeft + "s)");
                secondsLeft--;
            }

            public void onFinish() {
                if (getActivity() == null) {
                    return;
                }
                // Restoring the exact resend string is what re-enables the click handler, and the
                // main colour marks the label as tappable.
                resendText.setText(getString(R.string.resend));
                resendText.setTextColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));
            }
        };
        timer.start();
    }

    /**
     * The account exists: the loading popup closes, "registered" shows and the success screen
     * opens. view is the pin field passed to verify; the nav controller is found from it.
     */
    private void toRegisterSuccess(LoadingPopup loadingPopup, View view) {
        loadingPopup.dismiss();
        Utils.showErrorPopup(getString(R.string.successfully_registered), 3000);
        Navigation.findNavController(view).navigate(R.id.action_v3VerificationFragment_to_v3RegisterSuccessFragment);
    }

    /**
     * Sends the entered pin for the current flow. view is the pin field and is later used to find
     * the navigation controller on registration success. A type other than the three constants
     * does nothing.
     */
    private void verify(View view) {
        if (currentType.equals(RESET_VERIFICATION) || currentType.equals(FORGOT_VERIFICATION)) {
            // The pin and the password from the arguments travel together, so one request both
            // checks the code and sets the new password.
            TuyaHomeSdk.getUserInstance().resetEmailPassword(countryCode, emailAddress,
                    pinView.getText().toString(), password, new IResetPasswordCallback() {
                        @Override
                        public void onSuccess() {

                            // Login uses the password that was just set, so it can succeed only if
                            // the reset took effect.
                            if (currentType.equals(FORGOT_VERIFICATION)) {
                                // If reset from ForgetPassword, log in automatically after reset.
                                TuyaHomeSdk.getUserInstance().loginWithEmail(countryCode, emailAddress, password,
                                        new ILoginCallback() {
                                            @Override
                                            public void onSuccess(User user) {
                                                Utils.showMessage(getActivity(), "Successfully resetted");
                                                Log.i(TAG, "Successfully logged in");
                                                if (timer != null) { timer.cancel(); }
                                                if (currentType.equals(FORGOT_VERIFICATION)) {
                                                    if(getActivity()!=null) getActivity().finish();
                                                }
                                            }

                                            @Override
                                            public void onError(String code, String error) {
                                                // The password is already reset, so a failed login
                                                // goes back to the login screen.
                                                Log.i(TAG, "Login failed");
                                                if (timer != null) { timer.cancel(); }
                                                Utils.showErrorPopup(getActivity(), error, 3000);
                                                // Pops back to the login screen and keeps it on the
                                                // stack, since false makes the pop non-inclusive.
                                                Navigation.findNavController(pinView).popBackStack(R.id.v3LoginLoginFragment, false);
                                            }
                                        });
                            } else if (currentType.equals(RESET_VERIFICATION)) { // reset and then go to login activity.
                                if (timer != null) {timer.cancel();}
                                startActivity(new Intent(getContext(), V3LoginActivity.class));
                                if(getActivity()!=null) getActivity().finish();
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            // On a rejected reset, the pin shakes and is cleared for another try,
                            // and the server's message shows for 2 seconds.
                            Log.i(TAG, code);
                            onVerificationFailed();
                            Utils.showErrorPopup(getActivity(), error, 2000);

                            // These two codes mean the new password was refused, so typing the pin
                            // again would not help; going back lets the user choose another
                            // password.
                            if (code.equals("USER_RESET_PWD_SAME_OLD")
                                    || code.equals("WEAK_PASSWORD")) {
                                getActivity().onBackPressed();
                            }

                        }
                    });
        } else if (currentType.equals(REGISTER_VERIFICATION)){
            // The popup stays up through registration, home creation and avatar upload, and is
            // dismissed by toRegisterSuccess or by onError.
            LoadingPopup loadingPopup = Utils.showLoadingPopup();
            TuyaHomeSdk.getUserInstance().registerAccountWithEmail(countryCode,
                    emailAddress, password, pinView.getText().toString(), new IRegisterCallback() {
                @Override
                public void onSuccess(User user) {
                    if (timer != null) { timer.cancel(); }
                    Log.i(TAG, "registration succeeded");
                    // Refreshes the shared ADUser instance now that registration has returned a
                    // user.
                    ADUser.getInstance().refresh();
                    // The default home is created with coordinates 0,0 and the default room names;
                    // its result is not awaited, so navigation does not depend on it.
                    TuyaHomeSdk.getHomeManagerInstance().createHome(getString(R.string.default_home_name), 0, 0, "", ADHomeManager.getInstance().DEFAULT_ROOM_NAMES, new ITuyaHomeResultCallback() {
                        @Override
                        public void onSuccess(HomeBean bean) {

                        }

                        @Override
                        public void onError(String errorCode, String errorMsg) {

                        }
                    });

                    // The bundled default avatar is written as a PNG at quality 100 to
                    // tempAvatar.png in app storage, because the upload call takes a File rather
                    // than a bitmap.
                    Bitmap icon = ((BitmapDrawable)getActivity().getDrawable(R.drawable.default_avatar)).getBitmap();
                    File filesDir = getActivity().getFilesDir();
                    File imageFile = new File(filesDir, "tempAvatar.png");

                    OutputStream os;
                    try {
                        os = new FileOutputStream(imageFile);
                        icon.compress(Bitmap.CompressFormat.PNG, 100, os);
                        os.flush();
                        os.close();
                    } catch (Exception e) {
                        // If writing fails, no avatar is uploaded; registration still goes on.
                        Log.i(TAG, e.toString());
                        toRegisterSuccess(loadingPopup, view);
                        return;
                    }

                    // Upload success and upload failure both end on the success screen; the
                    // outcome is only logged.
                    TuyaHomeSdk.getUserInstance().uploadUserAvatar(imageFile, new IBooleanCallback() {
                        @Override
                        public void onSuccess() {
                            toRegisterSuccess(loadingPopup, view);
                            Log.i(TAG, "File upload success");

                        }

                        @Override
                        public void onError(String s, String s1) {
                            toRegisterSuccess(loadingPopup, view);
                            Log.i(TAG, "File upload failed: " + s + s1);
                        }
                    });
                }
                @Override
                public void onError(String code, String error) {
                    // The popup is dismissed first so that the error popup and the pin shake are
                    // visible; the message joins the error code and the error text.
                    loadingPopup.dismiss();
                    Log.i(TAG, code);
                    onVerificationFailed();
                    Utils.showErrorPopup(getActivity(), code + error, 2000);
                }
            });
        }
    }

    /**
     * Shakes the pin field, then clears it after a 300 ms delay so the shake plays on the wrong
     * code before the code vanishes.
     */
    private void onVerificationFailed() {
        Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.test_shake);
        pinView.startAnimation(shake);
        // A single 300 ms timer with a 300 ms interval serves only as a delay; onFinish is the
        // only callback that does any work.
        new CountDownTimer(300,300) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                pinView.getText().clear();
            }
        }.start();
    }

    /**
     * Starts the LoginRegisterSuccess activity on top of the current one without finishing it.
     */
    private void toRegisterSuccessActivity() {
        Intent intent = new Intent(getActivity(), LoginRegisterSuccess.class);
        startActivity(intent);
    }

}
