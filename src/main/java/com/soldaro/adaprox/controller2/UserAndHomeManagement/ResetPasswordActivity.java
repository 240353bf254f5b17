/*
 * Collects a new password twice, checks it on every keystroke, and when it passes asks the Tuya
 * user API to email a verification code to the signed-in user, then hands off to
 * LoginVerification. One TextWatcher is shared by both inputs and calls checkReadyToReset, which
 * sets the error text and the button background. The confirm button runs the same check again
 * before any request. On a successful code request, the password, email, phone code and a
 * verification type tag travel as Intent extras, and this screen finishes.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.LogIn.LoginVerification;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.InputBlock;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class ResetPasswordActivity extends AppCompatActivity {
    @BindView(R.id.reset_password_header) HeaderBlock header;
    @BindView(R.id.reset_password_confirm_button) Button confirmButton;
    @BindView(R.id.reset_password_line1) InputBlock line1;
    @BindView(R.id.reset_password_line2) InputBlock line2;
    @BindView(R.id.reset_password_error_text) TextView errorTextView;
    private static final String TAG = "ResetPasswordActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The theme has to be chosen before super.onCreate so the popup-window style applies to
        // the window that is created there.
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        // Binding only works after setContentView, because the view lookups search the inflated
        // layout.
        ButterKnife.bind(this);
        header.getLeftInvisibleView().setOnClickListener(v->{finish();});

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields share this watcher, so an edit in either one re-runs the check
                // against the current text of both.
                checkReadyToReset();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        line1.getInputter().addTextChangedListener(textWatcher);
        line2.getInputter().addTextChangedListener(textWatcher);

        confirmButton.setOnClickListener((v)-> {
            String password = line1.getInputter().getText().toString().trim();
            String passwordC = line2.getInputter().getText().toString().trim();
            // The button is only recoloured, never disabled, so a tap while the check fails must
            // stop here.
            if(!checkReadyToReset())
                return;
            // The code goes to the stored user's email and phone code, not to anything typed on
            // this screen.
            String countryCode = UserManager.getCurrentUser().getPhoneCode();
            String emailString = UserManager.getCurrentUser().getEmail();
            TuyaHomeSdk.getUserInstance().getEmailValidateCode(countryCode, emailString, new IValidateCallback() {
                @Override
                public void onError(String code, String error) {
                    // The SDK's error text is shown to the user unchanged.
                    Utils.showMessage(getApplicationContext(),error);
                }

                @Override
                public void onSuccess() {
                    Utils.showMessage(getApplicationContext(),"Verification Sent");
                    Intent to_next_intent = new Intent (ResetPasswordActivity.this, LoginVerification.class);
                    Bundle bundle = new Bundle();
                    // These extra keys and the type tag are plain strings, so whatever reads them
                    // must use exactly the same spelling.
                    bundle.putString("EMAIL_ADDRESS",emailString);
                    bundle.putString("COUNTRY_NUMBER_STRING",countryCode);
                    bundle.putString("PASSWORD",password);
                    bundle.putString("VERIFICATION_TYPE", "FORGOT_PASSWORD_VERIFICATION");
                    to_next_intent.putExtras(bundle);
                    startActivity(to_next_intent);
                    // Finishing here means pressing back from the verification screen does not
                    // return to this form.
                    finish();
                }
            });
        });

        header.getLeftInvisibleView().setOnClickListener(v->finish());

    }

    /**
     * Both inputs are trimmed before comparing, so "abc1 " and "abc1" count as identical. The
     * mismatch check runs first: with "abc" and "abcd" only the identical-passwords message
     * appears, even if "abc" would also break the rules. With two equal strings, including two
     * empty ones, Utils.isValidPassword decides the result. Returns true only when both checks
     * pass.
     */
    private boolean checkReadyToReset(){
        String password = line1.getInputter().getText().toString().trim();
        String passwordC = line2.getInputter().getText().toString().trim();
        if (!password.equals(passwordC)) {
            errorTextView.setText(getString(R.string.two_passwords_must_be_identical));
            confirmButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color_3));
            return false;
        }
        if (!Utils.isValidPassword(password)) {
            errorTextView.setText(getString(R.string.password_rules));
            confirmButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color_3));
            return false;
        }
        // A passing check clears any earlier message and restores the main button colour.
        errorTextView.setText("");
        confirmButton.setBackground(getDrawable(R.drawable.v2_button_bg_main_color));
        return true;
    }
}
