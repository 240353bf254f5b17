/*
 * Email sign-in screen: it collects country, email and password, keeps the round submit button
 * tinted to show whether the form is ready, and signs in through TuyaHomeSdk. A successful sign-in
 * starts a one-second timer that refreshes ADUser on its ticks and then refreshes ADHomeManager.
 * When that refresh reports back, the host activity is finished, and V3LoginActivity.finish then
 * starts the app services. The forgot-password link carries the typed email and country code to
 * V3LoginForgetPassFragment in a bundle with matching keys.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;
import com.soldaro.adaprox.controller2.UIModules.WebPopup;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class V3LoginLoginFragment extends Fragment {

    private static final String TAG = "V3LoginLogin";

    @BindView(R.id.login_login_header)
    HeaderBlock headerBlock;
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

    /**
     * Agreement tick state, starting as ticked; checkReadyToLogin refuses while it is false.
     */
    private boolean ticked = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_login, container, false);

        ButterKnife.bind(this, view);

        CCPCountry.setDialogTitle(getString(R.string.select_country));

        // Starts the picker on the United States when nothing else selects a country.
        ccp.setDefaultCountryUsingNameCode("US");

        // Only logs the choice; the country code is read from the picker at login time.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {

                Log.i(TAG, "Selected country code: " + ccp.getSelectedCountryCode());

            }
        });

        // Initialize on click listeners

        View.OnClickListener onClickListener = v -> {

            // One listener serves the tick, the submit button and the forgot-password link, told
            // apart by view id.
            if(v.getId() == tickableIcon.getId()) {

                if(ticked) {

                    tickableIcon.setImageResource(R.drawable.grey_circle_icon);
                    ticked = false;
                    checkReadyToLogin();

                } else {

                    tickableIcon.setImageResource(R.drawable.ticked_circle_icon);
                    ticked = true;
                    checkReadyToLogin();
                }


            } else if (v.getId() == circularButton.getId()) {

                // Readiness is checked again on tap, since the button stays clickable while it is
                // tinted disabled.
                if(checkReadyToLogin()) {

                    login();

                }

            } else if(v.getId() == forgotPassword.getId()) {

                toForgotPassword(v);

            }

        };

        forgotPassword.setOnClickListener(onClickListener);

        tickableIcon.setOnClickListener(onClickListener);

        circularButton.setOnClickListener(onClickListener);

        // Initialize text watchers

        emailInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkReadyToLogin();

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        passwordInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkReadyToLogin();

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        userAgreement.setOnClickListener(v -> {

            Log.i(TAG, "user agreement url: " + getString(R.string.user_agreement_url));

            WebPopup webPopup = new WebPopup(getActivity(), getString(R.string.user_agreement_url));
            webPopup.showPopupWindow();

        });

        return view;
    }

    /**
     * Reads the trimmed email and password, shows the spinner in place of the icon, and calls
     * loginWithEmail with the picker's country code. The spinner stays up through the whole
     * success chain until the home refresh answers, or until an error comes back.
     */
    protected void login() {

        String email = emailInputter.getInputter().getText().toString().trim();
        String password = passwordInputter.getInputter().getText().toString().trim();

        circularButton.getCircularProgressView().setVisibility(View.VISIBLE);
        circularButton.getCircularProgressView().startAnimation();
        circularButton.getIcon().setVisibility(View.INVISIBLE);

        String userCountryCode = ccp.getSelectedCountryCode();

        TuyaHomeSdk.getUserInstance().loginWithEmail(userCountryCode, email, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {

                // Tells the Tuya wrapper about the new session before any app data is refreshed.
                TuyaWrapper.onLogin();

                // Runs for 1000 ms with a 500 ms interval. onTick refreshes the user at each
                // interval, and onFinish starts the home refresh once about a second has passed.
                CountDownTimer cdt = new CountDownTimer(1000, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        ADUser.getInstance().refresh();
                    }

                    @Override
                    public void onFinish() {

                        // The activity is finished here whatever errorMsg holds.
                        ADHomeManager.getInstance().refresh(new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String errorMsg) {
                                // The fragment may have been left while the refresh ran.
                                if (getActivity() == null) return;

                                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                                circularButton.getCircularProgressView().stopAnimation();
                                circularButton.getIcon().setVisibility(View.VISIBLE);

                                getActivity().finish();

                            }
                        });

                        // Logged as soon as the home refresh is started, before its result
                        // arrives.
                        Log.i(TAG, "Successfully logged in");

                    }
                };

                cdt.start();

            }

            @Override
            public void onError(String code, String error) {
                // The fragment may have been left while the login ran.
                if (getActivity() == null) return;

                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);

                Log.i(TAG, "Login failed");

                // Every failure, whatever its code, shows the same incorrect email or password
                // message.
                Utils.showErrorPopup(getActivity(), getString(R.string.incorrect_email_or_pass), 2000);

            }
        });

    }

    /**
     * Checks the agreement tick, then that the password is not empty, then the email format,
     * returning at the first failure. Each path tints the button with the theme's v2_mainColor1
     * when ready or v2_mainColor3 otherwise. Here the password only needs one non-space character,
     * unlike the rule check used when setting a new password. Example: with the box ticked, a
     * password of "  " trims to "", and the method returns false before it looks at the email.
     */
    protected boolean checkReadyToLogin() {

        TypedValue typedValue1 = new TypedValue();
        Resources.Theme theme1 = getActivity().getTheme();
        theme1.resolveAttribute(R.attr.v2_mainColor1, typedValue1, true);
        @ColorInt int colorEnable = typedValue1.data;

        TypedValue typedValue2 = new TypedValue();
        Resources.Theme theme2 = getActivity().getTheme();
        theme2.resolveAttribute(R.attr.v2_mainColor3, typedValue2, true);
        @ColorInt int colorDisable = typedValue2.data;


        if(!ticked) {

            // Change Circular Button to disabled color
            circularButton.getBackgroundImageView().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);

            return false;

        }

        String pwd = passwordInputter.getInputter().getText().toString().trim();

        if(pwd.length() == 0) {

            // Change Circular Button to disabled color
            circularButton.getBackgroundImageView().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);

            return false;
        }

        String email = emailInputter.getInputter().getText().toString().trim();

        if(!Utils.isValideEmail(email)) {

            // Change Circular Button to disabled color
            circularButton.getBackgroundImageView().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);

            return false;
        }

        // Change Circular Button to active color
        circularButton.getBackgroundImageView().setColorFilter(colorEnable, PorterDuff.Mode.SRC_IN);

        return true;
    }

    /**
     * Hands the trimmed email and country code, even when empty or invalid, to
     * V3LoginForgetPassFragment, which prefills its fields from the same EMAIL_ADDRESS and
     * COUNTRY_NUMBER_STRING keys.
     */
    public void toForgotPassword(View v) {

        String email = emailInputter.getInputter().getText().toString().trim();

        Bundle leftBundle = new Bundle();
        leftBundle.putString("EMAIL_ADDRESS", email);
        leftBundle.putString("COUNTRY_NUMBER_STRING", ccp.getSelectedCountryCode());

        // Go to the forgot password fragment view
        NavController navController = Navigation.findNavController(v);
        // The controller is found from the tapped link inside the nav host.
        navController.navigate(R.id.action_v3LoginLoginFragment_to_v3LoginForgetPassFragment, leftBundle);



    }



}
