/*
 * Lets a user who forgot the password enter email, country and a new password, then asks the Tuya
 * user API to email a validation code and moves to the verification screen. Email and country
 * arrive as arguments from V3LoginLoginFragment.toForgotPassword. Every edit to either field and
 * every tap on the agreement circle runs checkReadyToReset, which recolours the submit button. A
 * submit tap runs that check again and only then calls reset. The new password is not sent in this
 * request; it travels in the navigation bundle with the email, the country code and a verification
 * type.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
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
import com.soldaro.adaprox.controller2.LogIn.LoginVerification;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;
import com.soldaro.adaprox.controller2.UIModules.WebPopup;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class V3LoginForgetPassFragment extends Fragment {

    private static final String TAG = "V3LoginForgetPassFragment";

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
    @BindView(R.id.login_forgot_password_user_agreement)
    TextView userAgreementText;

    /**
     * Agreement tick state, starting as ticked; the tick listener flips it and swaps the icon, and
     * checkReadyToReset refuses while it is false.
     */
    private boolean ticked = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_forgot_password, container, false);

        ButterKnife.bind(this, view);

        Bundle argsFromLoginMain = getArguments();

        CCPCountry.setDialogTitle(getString(R.string.select_country));

        // Without arguments the fields keep their layout defaults.
        if(argsFromLoginMain != null) {
            emailInputter.getInputter().setText(argsFromLoginMain.getString("EMAIL_ADDRESS", ""));
            // The country string must hold digits such as "44"; when the key is absent, "1" is
            // parsed instead.
            ccp.setCountryForPhoneCode(Integer.parseInt(argsFromLoginMain.getString("COUNTRY_NUMBER_STRING", "1")));
        }

        // The shared password widget is reused for the new password, so only its hint changes.
        passwordInputter.setHint(getString(R.string.new_password));

        View.OnClickListener onClickListener = v -> {

            // One listener serves both the tick and the submit button, told apart by view id.
            if(v.getId() == tickableIcon.getId()) {

                if(ticked) {

                    tickableIcon.setImageResource(R.drawable.grey_circle_icon);
                    ticked = false;
                    checkReadyToReset();

                } else {

                    tickableIcon.setImageResource(R.drawable.ticked_circle_icon);
                    ticked = true;
                    checkReadyToReset();
                }


            } else if (v.getId() == circularButton.getId()) {

                // A tap re-validates first and does nothing if any rule fails or a request is
                // still pending.
                if(checkReadyToReset() && circularButton.getCircularProgressView().getVisibility() != View.VISIBLE) {

                    // The tapped view is handed on so reset can find the NavController from it.
                    reset(v);

                }

            }

        };

        // Initialize button click listeners

        tickableIcon.setOnClickListener(onClickListener);

        circularButton.setOnClickListener(onClickListener);

        // Initialize text watchers

        emailInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Rechecks on each keystroke so the button colour tracks the current text.
                checkReadyToReset();

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        passwordInputter.getInputter().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkReadyToReset();

            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        userAgreementText.setOnClickListener(v -> {

            Log.i(TAG, "user agreement url: " + getString(R.string.user_agreement_url));

            // Opens the user agreement page in a popup over the current activity.
            WebPopup webPopup = new WebPopup(getActivity(), getString(R.string.user_agreement_url));
            webPopup.showPopupWindow();

        });

        return view;
    }

    /**
     * Checks the password rules, then the agreement tick, then the email format, returning at the
     * first failure. Every path leaves the submit button tinted with the theme's v2_mainColor1
     * when ready or v2_mainColor3 otherwise. Only the password step shows an inline error. Because
     * every watcher calls this method, that error appears even when only the email field changed.
     * Example: a valid password, ticked, and email "a@" rejected by Utils.isValideEmail gives the
     * disabled tint and false.
     */
    public boolean checkReadyToReset() {

        TypedValue typedValue1 = new TypedValue();
        // Colours are resolved from the current theme on each call, so light and dark themes give
        // different tints.
        Resources.Theme theme1 = getActivity().getTheme();
        theme1.resolveAttribute(R.attr.v2_mainColor1, typedValue1, true);
        @ColorInt int colorEnable = typedValue1.data;

        TypedValue typedValue2 = new TypedValue();
        Resources.Theme theme2 = getActivity().getTheme();
        theme2.resolveAttribute(R.attr.v2_mainColor3, typedValue2, true);
        @ColorInt int colorDisable = typedValue2.data;

        String password = passwordInputter.getInputter().getText().toString().trim();

        if(!Utils.isValidPassword(password)) {

            Log.i(TAG, "Invalid password");

            // Error display is enabled before the message is set; the valid branch below undoes
            // this in reverse order, clearing the message and then disabling it.
            passwordInputter.getTextInputLayout().setErrorEnabled(true);
            passwordInputter.getTextInputLayout().setError(getString(R.string.password_rules));

            // Update circle button to disable color
            circularButton.getBackgroundImageView().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);

            return false;

        } else {

            Log.i(TAG, "Valid password");

            // Clear error
            passwordInputter.getTextInputLayout().setError(null);
            passwordInputter.getTextInputLayout().setErrorEnabled(false);

        }

        if(!ticked) {

            // Update circle button to disabled color
            circularButton.getBackgroundImageView().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);

            return false;

        }

        String email = emailInputter.getInputter().getText().toString().trim();

        if(!Utils.isValideEmail(email)) {

            // Update circle button to disabled color
            circularButton.getBackgroundImageView().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);

            return false;
        }

        // Change Circular Button to active color
        circularButton.getBackgroundImageView().setColorFilter(colorEnable, PorterDuff.Mode.SRC_IN);

        return true;
    }

    /**
     * Shows the spinner, hides the icon, and requests an email code for the trimmed email and the
     * picker's country code. The visible spinner makes the click listener ignore further taps
     * until one of the callbacks hides it again.
     */
    public void reset(View v) {

        String email = emailInputter.getInputter().getText().toString().trim();

        circularButton.getCircularProgressView().setVisibility(View.VISIBLE);
        circularButton.getCircularProgressView().startAnimation();
        circularButton.getIcon().setVisibility(View.INVISIBLE);

        TuyaHomeSdk.getUserInstance().getEmailValidateCode(ccp.getSelectedCountryCode(), email, new IValidateCallback() {
            @Override
            public void onSuccess() {
                // The request is asynchronous; if the user has left the screen meanwhile, the
                // views may be gone, so nothing is touched.
                if (getActivity() == null || getView() == null) return;

                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);

                Utils.showMessage(getActivity(), "Request succeeded");

                Intent intent = new Intent(getActivity(), LoginVerification.class);

                // The email is the one the code was sent to; the password is read again at
                // callback time.
                String emailStr = email;
                String pwd = passwordInputter.getInputter().getText().toString().trim();

                Bundle leftBundle = new Bundle();
                leftBundle.putString("EMAIL_ADDRESS", emailStr);
                // The country code is sent as a digit string under the same key this fragment
                // reads from its own arguments.
                leftBundle.putString("COUNTRY_NUMBER_STRING", ccp.getSelectedCountryCode());
                leftBundle.putString("PASSWORD", pwd);
                // VERIFICATION_TYPE tells the verification screen which flow it is completing.
                leftBundle.putString("VERIFICATION_TYPE", "FORGOT_VERIFICATION");

                // Go to the verification fragment view
                NavController navController = Navigation.findNavController(v);
                // The nav controller comes from the view that was originally tapped.
                navController.navigate(R.id.action_v3LoginForgetPassFragment_to_v3VerificationFragment, leftBundle);


            }

            @Override
            public void onError(String code, String error) {
                if (getActivity() == null || getView() == null) return;
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);

                // Code and message are joined with no separator; for example, "X" and "bad" show
                // as "Xbad".
                Utils.showErrorPopup(getActivity(), code + error, 2000);
            }
        });
    }

}
