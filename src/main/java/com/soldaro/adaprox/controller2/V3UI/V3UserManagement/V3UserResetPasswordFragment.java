/*
 * Takes a new password and asks the Tuya SDK to email a validation code to the current user. The
 * confirm button's style tracks whether the trimmed text passes Utils.isValidPassword. The text
 * watcher and the click handler both use checkReadyToReset, so the style is updated on every edit
 * and again on each tap. On success it navigates to the verification screen with the email, phone
 * code, new password and a reset type tag. On failure it shows the SDK's error text.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.LogIn.LoginVerification;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.InputBlock;
import com.soldaro.adaprox.controller2.UIModules.MyLargeButton;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class V3UserResetPasswordFragment extends Fragment {
	private static final String TAG = "V3UserPreferenceFragment";
	@BindView(R.id.v3_reset_password_header) HeaderBlock header;
	@BindView(R.id.v3_reset_password_line1) InputBlock line1;
	@BindView(R.id.v3_reset_password_error_text) TextView errorTextView;
	@BindView(R.id.v3_reset_password_confirm_button) MyLargeButton confirmButton;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.v3_user_reset_password_fragment, container, false);
		ButterKnife.bind(this, rootView);
		// The header's left area works as a back button for the activity.
		header.getLeftInvisibleView().setOnClickListener(v -> getActivity().onBackPressed());
		TextWatcher w = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
			
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Runs after every change, deletions included, so the button style always matches
				// the current text.
				checkReadyToReset();
			}
			
			@Override
			public void afterTextChanged(Editable editable) { }
		};
		line1.getInputter().addTextChangedListener(w);
		
		confirmButton.setOnClickListener(v -> {
			// Uses the same trimmed text the check uses, so spaces at either end are never part of
			// the new password.
			String newPassword = line1.getInputter().getText().toString().trim();
			// The tap is ignored while the password is invalid, whatever the button looked like
			// before.
			if (!checkReadyToReset()) return;
			// Phone code and email come from the current user held by UserManager, not from any
			// input on this screen.
			String phoneCode = UserManager.getCurrentUser().getPhoneCode();
			String email = UserManager.getCurrentUser().getEmail();
			TuyaHomeSdk.getUserInstance().getEmailValidateCode(phoneCode, email, new IValidateCallback() {
				@Override
				public void onSuccess() {
					Utils.showMessage(getActivity(), "Verification Sent");
					Intent toVerifyScreen = new Intent(getActivity(), LoginVerification.class);
					Bundle bundle = new Bundle();
					bundle.putString("EMAIL_ADDRESS", email);
					bundle.putString("COUNTRY_NUMBER_STRING", phoneCode);
					bundle.putString("PASSWORD", newPassword);
					// The bundle becomes the destination's navigation arguments, carrying
					// everything needed to finish the reset after verification.
					bundle.putString("VERIFICATION_TYPE", "RESET_VERIFICATION");
					Navigation.findNavController(v).navigate(R.id.action_v3UserResetPasswordFragment_to_v3VerificationFragment, bundle);
				}
				
				@Override
				public void onError(String code, String error) { Utils.showMessage(getActivity(),error); }
			});
		});
		return rootView;
	}
	/**
	 * Returns whether the trimmed text is a valid password and sets the button style to match, so
	 * callers get the result and the visual state together.
	 */
	private boolean checkReadyToReset() {
		String newPassword = line1.getInputter().getText().toString().trim();
		
		if (!Utils.isValidPassword(newPassword)) {
			confirmButton.setStyle(MyLargeButton.MyButtonStyle.NORMAL_DISABLED);
			return false;
		}
		else {
			confirmButton.setStyle(MyLargeButton.MyButtonStyle.NORMAL);
			return true;
		}
	}
}
