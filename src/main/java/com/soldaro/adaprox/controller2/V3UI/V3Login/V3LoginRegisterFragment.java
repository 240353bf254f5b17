/*
 * Runs the email registration screen: the user picks a country code, types an email and a
 * password, and must keep the agreement circle ticked. checkReadyToRgister is the one gate, called
 * on every keystroke, every tick toggle and every button tap. It tints the round button with the
 * main theme colour when registration may go ahead and with a dimmed colour when it may not. A
 * valid tap calls register, which asks Tuya to email a verification code and shows a spinner on
 * the button while waiting. On success it navigates to the verification screen with the email,
 * country code, password and a type tag in a bundle.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.content.Intent;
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

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;
import com.soldaro.adaprox.controller2.LogIn.LoginVerification;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.CircularButton;
import com.soldaro.adaprox.controller2.UIModules.EmailInputter;
import com.soldaro.adaprox.controller2.UIModules.PasswordInputter;
import com.soldaro.adaprox.controller2.UIModules.WebPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class V3LoginRegisterFragment extends Fragment {

    // Debug tag
    private static final String TAG = "V3LoginRegisterFragment";

    // Whether the "I agree" check circle is ticked
    private boolean ticked=true;

    // UI elements
    @BindView(R.id.login_register_country_code_picker)
    CountryCodePicker ccp;

    @BindView(R.id.login_register_email_inputter)
    EmailInputter emailInputter;

    @BindView(R.id.login_register_password_inputter)
    PasswordInputter passwordInputter;

    @BindView(R.id.login_register_tickable_icon)
    ImageView tickableIcon;

    @BindView(R.id.login_register_circular_button)
    CircularButton circularButton;

    @BindView(R.id.login_register_header)
    HeaderBlock headerBlock;

    @BindView(R.id.login_register_user_agreement)
    TextView userAgreementTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Get the corresponding register page
        View view = inflater.inflate(R.layout.login_register, container,false);

        // Bind UI elements
        ButterKnife.bind(this,view);

        // Set country picker title
        CCPCountry.setDialogTitle(getString(R.string.select_country));

        // This only sets the starting country; the picker's selected code is read again when the
        // request is sent and again when it succeeds.
        ccp.setDefaultCountryUsingNameCode("US");


        // clicker listener
        View.OnClickListener clickListener = view2 -> {
            // Tapping the circle flips ticked and swaps its image, then runs the check only to
            // retint the button for the new state.
            if(view2.getId() == R.id.login_register_tickable_icon){ // Toggle the tickable icon
                if(ticked){
                    tickableIcon.setImageResource(R.drawable.grey_circle_icon); // Shows whether the user agrees
                    ticked = false;
                    checkReadyToRgister(false);
                }
                else{
                    tickableIcon.setImageResource(R.drawable.ticked_circle_icon);
                    ticked = true;
                    checkReadyToRgister(false);
                }
            }
            else if(view2.getId() == R.id.login_register_circular_button ){
                // The check runs again at click time; nothing is sent if a rule fails or a request
                // is still pending.
                if(checkReadyToRgister(false) && circularButton.getCircularProgressView().getVisibility() != View.VISIBLE)
                    register(view2);
            }
        };

        tickableIcon.setOnClickListener(clickListener);
        circularButton.setOnClickListener(clickListener);


        // Validate the email inputter and password inputter
        TextWatcher watcher = new TextWatcher() { // For validating email and password
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Each keystroke in either field reruns the check, so the password error and the
            // button tint update as the user types.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { checkReadyToRgister(true); }
            @Override public void afterTextChanged(Editable editable) {}
        };

        // One watcher serves both fields, because the check reads both fields whichever one
        // changed.
        emailInputter.getInputter().addTextChangedListener(watcher);
        passwordInputter.getInputter().addTextChangedListener(watcher);

        // The agreement address comes from a string resource and is shown in a WebPopup over this
        // screen.
        userAgreementTextView.setOnClickListener(veiw -> {
            Log.i(TAG,"user agreement url: "+getString(R.string.user_agreement_url));
            WebPopup webPopup = new WebPopup(getActivity(),getString(R.string.user_agreement_url));
            webPopup.showPopupWindow();
        });

        return view;
    }

    /**
     * Returns true only when the trimmed password passes Utils.isValidPassword, ticked is true and
     * the trimmed email passes Utils.isValideEmail, tested in that order. Both theme colours are
     * resolved on every call: mainColor1 marks the button ready and mainColor3 marks it blocked.
     * For example, a valid password with the circle unticked gives false and a mainColor3 tint,
     * and the email is never tested.
     */
    public boolean checkReadyToRgister(boolean showErrorMsg){
        TypedValue typedValueColor1 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.v2_mainColor1,typedValueColor1,true);
        int mainColor1 = typedValueColor1.data;

        TypedValue typedValueColor3 = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.v2_mainColor3,typedValueColor3,true);
        int mainColor3 = typedValueColor3.data;

        // The password is tested first, so its error message is updated on every call whatever the
        // email field holds.
        String password = passwordInputter.getInputter().getText().toString().trim();
        if(Utils.isValidPassword(password)){
            Log.i(TAG,"Valid password");

            // A valid password removes any earlier rules message from the layout.
            passwordInputter.getTextInputLayout().setError(null);
            passwordInputter.getTextInputLayout().setErrorEnabled(false);


            if(!ticked){
                circularButton.getBackgroundImageView().setColorFilter(mainColor3, PorterDuff.Mode.SRC_IN);
                return false;
            }
            else if(!Utils.isValideEmail(emailInputter.getInputter().getText().toString().trim())){
                circularButton.getBackgroundImageView().setColorFilter(mainColor3, PorterDuff.Mode.SRC_IN);
                return false;
            }
            else{
                circularButton.getBackgroundImageView().setColorFilter(mainColor1, PorterDuff.Mode.SRC_IN);
                return true;
            }
        }
        else{
            Log.i(TAG,"Invalid password");
            passwordInputter.getTextInputLayout().setErrorEnabled(true);
            // An empty field keeps error mode on but with no text, so the rules message appears
            // only once the user has typed something invalid.
            if (password.length()!= 0)
                passwordInputter.getTextInputLayout().setError(getString(R.string.password_rules));
            else
                passwordInputter.getTextInputLayout().setError(null);
            circularButton.getBackgroundImageView().setColorFilter(mainColor3, PorterDuff.Mode.SRC_IN);
        }
        return false;
    }


    /**
     * The spinner made visible here is what the click handler checks, so a second tap sends
     * nothing until a callback hides it again.
     */
    public void register(View v){

        String email = emailInputter.getInputter().getText().toString().trim();

        circularButton.getCircularProgressView().setVisibility(View.VISIBLE);
        circularButton.getCircularProgressView().startAnimation();
        circularButton.getIcon().setVisibility(View.INVISIBLE);

        // The country code and the trimmed email go to the Tuya user service, which sends a
        // registration code by email; the callback may run after the user has left this screen.
        TuyaHomeSdk.getUserInstance().getRegisterEmailValidateCode(ccp.getSelectedCountryCode(), email, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.i(TAG,"Sending register verification failed");
                // If the fragment has lost its activity or its view by the time the result
                // arrives, the callback returns without touching the button or showing anything.
                if (getActivity() == null || getView() == null) return;
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                // The popup text is the error code joined straight onto the message with no
                // separator, shown for 2000 ms.
                Utils.showErrorPopup(getActivity(), code+error, 2000L);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG,"Sending register verification succeeded");
                if (getActivity() == null || getView() == null) return;
                circularButton.getCircularProgressView().setVisibility(View.INVISIBLE);
                circularButton.getCircularProgressView().stopAnimation();
                circularButton.getIcon().setVisibility(View.VISIBLE);
                Utils.showMessage(getActivity(),"Request succeeded");
                Intent intent = new Intent(getActivity(), LoginVerification.class); // context, verification interface layout
                // The email forwarded is the one the code was sent to. The password is read again
                // when the callback fires, so password edits made while pending are forwarded.
                String emailAddress = email;
                String password = passwordInputter.getInputter().getText().toString().trim();
                Bundle bundle=new Bundle();
                // The bundle carries the email, the country code, the password and the fixed
                // REGISTER_VERIFICATION tag to the destination of the navigation action below.
                bundle.putString("EMAIL_ADDRESS",emailAddress);
                bundle.putString("COUNTRY_NUMBER_STRING",ccp.getSelectedCountryCode());
                bundle.putString("PASSWORD",password);
                bundle.putString("VERIFICATION_TYPE","REGISTER_VERIFICATION");
                // The NavController is found from v, the button that started the request.
                Navigation.findNavController(v).navigate(R.id.action_v3LoginRegisterFragment_to_v3VerificationFragment,bundle);
            }
        });

    }




}
