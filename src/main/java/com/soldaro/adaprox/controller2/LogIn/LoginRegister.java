/*
 * Collects an email, password and terms tick for a new account, keeps the circular submit button
 * tinted to show whether the form is ready, and asks the Tuya user service to email a registration
 * code. onCreate attaches one click listener to the tick icon and the button, and one text watcher
 * to both inputs. Every one of these paths calls checkReadyToRgister, which both recolors the
 * button and returns readiness. The button calls register only when that check passes, and
 * register's success callback passes the email, country code, password and a verification type to
 * LoginVerification in a Bundle.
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
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class LoginRegister extends AppCompatActivity {

    private static final String TAG = "LoginRegister";

    // View Binding
    @BindView(R.id.login_register_country_code_picker)
    CountryCodePicker ccp;

    @BindView(R.id.login_register_circular_button)
    CircularButton circularButton;

    @BindView(R.id.login_register_tickable_icon)
    ImageView tickableIcon;

    @BindView(R.id.login_register_header)
    HeaderBlock headerBlock;


    @BindView(R.id.login_register_email_inputter)
    EmailInputter emailInputter;


    @BindView(R.id.login_register_password_inputter)
    PasswordInputter passwordInputter;


    // Class Members
    private boolean ticked = false;

    /**
     * Dialing code sent with the code request and forwarded to the next screen; the initial "1"
     * matches the US default chosen in onCreate and is replaced only by the country-change
     * listener.
     */
    String selectedCountryCode = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, so that the inflated
        // views and the theme attributes resolved later in checkReadyToRgister use the night or
        // day palette.
        if(Utils.isNightMode(this)){
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_register);
        // Binding fills the @BindView fields, so every use of ccp, tickableIcon, the button and
        // the inputters below depends on it running after setContentView.
        ButterKnife.bind(this);

        // This runs before the listener is attached, so selectedCountryCode keeps its initial "1"
        // until the user picks another country.
        ccp.setDefaultCountryUsingNameCode("US");
        ccp.setOnCountryChangeListener(() -> {
             selectedCountryCode = ccp.getSelectedCountryCode();
        });


        // One listener serves both views and dispatches on view id. Toggling flips the icon and
        // the ticked flag, then reruns the readiness check only to recolor the button, ignoring
        // its result.
        View.OnClickListener listener = view -> {
            if (view.getId() == R.id.login_register_tickable_icon) {
                if (ticked) {
                    tickableIcon.setImageResource(R.drawable.grey_circle_icon);
                    ticked = false;
                    checkReadyToRgister(false);
                } else {
                    tickableIcon.setImageResource(R.drawable.ticked_circle_icon);
                    ticked = true;
                    checkReadyToRgister(false);
                }
            } else if (view.getId() == R.id.login_register_circular_button) {
                // The button stays clickable at all times; the check both recolors it and gates
                // the request, so an incomplete form leaves the button greyed and the tap does
                // nothing.
                if (checkReadyToRgister(false)) {
                    // call to register
                    register();
                }
            }
        };
        tickableIcon.setOnClickListener(listener);
        circularButton.setOnClickListener(listener);

        // Only onTextChanged acts, so each edit in either field revalidates and the password error
        // text appears or clears as the user types.
        TextWatcher textWatcherListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkReadyToRgister(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        emailInputter.getInputter().addTextChangedListener(textWatcherListener);
        passwordInputter.getInputter().addTextChangedListener(textWatcherListener);
        // The header's left view acts as back: it opens the login screen and finishes this one.
        headerBlock.getLeftInvisibleView().setOnClickListener(view -> {
            toLoginMain();
        });


    }

    /**
     * Resolves two theme colors, then checks the trimmed password first, the tick second and the
     * trimmed email last. Only a valid password, a ticked box and a valid email give true with
     * mainColor1; every other case gives false with mainColor3. The password error is updated on
     * every call whatever the other fields hold. The fromTextChange argument does not change the
     * outcome.
     */
    public boolean checkReadyToRgister(boolean fromTextChange) {

        int mainColor1;
        TypedValue typedValue1 = new TypedValue();
        Resources.Theme theme1 = getTheme();
        // With resolveRefs true, any reference is followed, so data holds the final color int for
        // the current theme.
        theme1.resolveAttribute(R.attr.v2_mainColor1, typedValue1, true);
        mainColor1 = typedValue1.data;

        int mainColor3;
        TypedValue typedValue3 = new TypedValue();
        Resources.Theme theme3 = getTheme();
        theme3.resolveAttribute(R.attr.v2_mainColor3, typedValue3, true);
        mainColor3 = typedValue3.data;

        String password = passwordInputter.getInputter().getText().toString().trim();


        // Example: a valid password with the box unticked returns false and greys the button; a
        // valid password, a ticked box and an email rejected by isValideEmail also return false;
        // only when all three pass is the button painted mainColor1.
        if (Utils.isValidPassword(password)) {
            Log.i(TAG, "Valid password");
            // Clearing the text and then disabling the error removes the message the invalid
            // branch below sets.
            passwordInputter.getTextInputLayout().setError(null);
            passwordInputter.getTextInputLayout().setErrorEnabled(false);

            if(!ticked){
                circularButton.getBackgroundImageView().setColorFilter(mainColor3, PorterDuff.Mode.SRC_IN);
                return false;
            } else {
                if(!Utils.isValideEmail(emailInputter.getInputter().getText().toString().trim())){
                    circularButton.getBackgroundImageView().setColorFilter(mainColor3, PorterDuff.Mode.SRC_IN);
                    return false;
                } else {
                    circularButton.getBackgroundImageView().setColorFilter(mainColor1, PorterDuff.Mode.SRC_IN);
                    return true;
                }
            }

        } else {
            Log.i(TAG, "Invalid password");
            // The error is enabled before its text is set, so the layout has a message area to
            // show it in.
            passwordInputter.getTextInputLayout().setErrorEnabled(true);
            passwordInputter.getTextInputLayout().setError(getString(R.string.password_rules));
            circularButton.getBackgroundImageView().setColorFilter(mainColor3, PorterDuff.Mode.SRC_IN);
            return false;
        }
    }

    /**
     * Swaps the button icon for a running spinner, then asks the SDK to send a registration code
     * for the trimmed email and the selected country code. Both callbacks stop the spinner and
     * bring the icon back before anything else.
     */
    public void register() {
        String emailAddress = emailInputter.getInputter().getText().toString().trim();

        circularButton.getCircularProgressView().setVisibility(View.VISIBLE);
        circularButton.getCircularProgressView().startAnimation();
        circularButton.getIcon().setVisibility(View.INVISIBLE);


        TuyaHomeSdk.getUserInstance().getRegisterEmailValidateCode(selectedCountryCode, emailAddress, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                Log.i(TAG, "Sending register verification failed");
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                // Code and message are joined with no separator and shown for 2000 ms.
                Utils.showErrorPopup(LoginRegister.this, errorCode + errorMsg, 2000L);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "Sending register verification succeeded");
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                Utils.showMessage(LoginRegister.this, "Request succeeded");
                Intent intent = new Intent(LoginRegister.this, LoginVerification.class);
                // Email and password are read again here, so any edits made while the request was
                // pending are what the next screen receives.
                String emailAddress = emailInputter.getInputter().getText().toString().trim();
                String password = passwordInputter.getInputter().getText().toString().trim();

                // The string keys must match those the receiving activity looks up in its extras.
                Bundle bundle = new Bundle();
                bundle.putString("EMAIL_ADDRESS", emailAddress);
                bundle.putString("COUNTRY_NUMBER_STRING", selectedCountryCode);
                bundle.putString("PASSWORD", password);
                bundle.putString("VERIFICATION_TYPE", "REGISTER_VERIFICATION");

                intent.putExtras(bundle);

                // This activity is not finished, so backing out of verification returns to the
                // filled-in form.
                startActivity(intent);
            }
        });
    }

    private void toLoginMain() {
        Intent intent = new Intent(LoginRegister.this, LoginMain.class);
        startActivity(intent);
        finish();
    }
}
