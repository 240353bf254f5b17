/*
 * Shows the user's temperature unit and time zone, taken from the Tuya SDK user record, and lets
 * the user change the unit through a bottom popup. Unit code 1 maps to ℃, 2 to ℉, and any other
 * code to an empty label. When the popup closes, the chosen symbol is compared with the unit the
 * SDK holds at that moment. Only a different choice is sent with setTempUnit.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class V3UserPreferenceFragment extends Fragment {
	private static final String TAG = "V3UserPreferenceFragment";
	/**
	 * ButterKnife.bind in onCreateView fills these package-visible fields through the generated
	 * binding class.
	 */
	@BindView(R.id.v3_user_preference_header_block) HeaderBlock headerBlock;
	@BindView(R.id.v3_user_preference_line1_temperature_unit) LabelLabelClickableBlock line1Temperature;
	@BindView(R.id.v3_user_preference_line2_time_zone) LabelLabelClickableBlock line2TimeZone;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.v3_user_management_user_preference_fragment, container, false);
		ButterKnife.bind(this, rootView);
		int tempUnit = TuyaHomeSdk.getUserInstance().getUser().getTempUnit();
		String initialSymbol;
		// The order of this list sets the order of the popup's options: Celsius first, then
		// Fahrenheit.
		ArrayList<String> list = new ArrayList<>();
		list.add("\u2103");
		list.add("\u2109");
		// Every branch assigns initialSymbol.
		switch (tempUnit) {
			// For example, a stored unit of 2 leaves initialSymbol as ℉, and a code of 0 leaves
			// the label empty.
			case 1:
				initialSymbol = "\u2103";
				break;
			case 2:
				initialSymbol = "\u2109";
				break;
			default:
				initialSymbol = "";
				break;
		}
		line1Temperature.getRightLabel().setText(initialSymbol);
		
		line1Temperature.getLayout().setOnClickListener(v -> {
			// The popup opens on the unit the label shows, which follows each change.
			SelectionPopup popup = new SelectionPopup(getActivity(), list, line1Temperature.getRightLabel().getText().toString());
			// Touches outside the popup do not close it.
			popup.setOutSideDismiss(false);
			popup.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					String currentSymbol;
					// Reads the unit from the SDK user again, not from the label, so the check
					// compares against the saved value. With 1 saved and ℃ picked, the method
					// returns and nothing is sent.
					int currentTempUnit = TuyaHomeSdk.getUserInstance().getUser().getTempUnit();
					switch (currentTempUnit) {
						case 1:
							currentSymbol = "\u2103";
							break;
						case 2:
							currentSymbol = "\u2109";
							break;
						default:
							currentSymbol = "";
							break;
					}
					if (currentSymbol.equals(popup.getSelectedOption())) return;
					// The label updates before the server answers, and goes back to the saved unit
					// if the server call fails.
					line1Temperature.getRightLabel().setText(popup.getSelectedOption());
					// Celsius is the fallback, so a selection that matches neither symbol is sent
					// as Celsius.
					TempUnitEnum tempUnitEnum = TempUnitEnum.Celsius;
					if (popup.getSelectedOption().equals("\u2103")) tempUnitEnum = TempUnitEnum.Celsius;
					else if (popup.getSelectedOption().equals("\u2109")) tempUnitEnum = TempUnitEnum.Fahrenheit;
					
					TuyaHomeSdk.getUserInstance().setTempUnit(tempUnitEnum, new IResultCallback() {
						@Override
						public void onError(String code, String error) {
							Log.i(TAG,"Set temperature failed: " + code + error);
							// currentSymbol was captured before the request, so the label goes
							// back to the unit read when the popup closed.
							line1Temperature.getRightLabel().setText(currentSymbol);
						}
						
						@Override
						public void onSuccess() {
							Log.i(TAG,"Set temperature success: " + popup.getSelectedOption());
						}
					});
				}
			});
			
			popup.showPopupWindow();
		});
		
		// The time zone id is shown as stored; this fragment sets no click handler on that row.
		String timezone = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
		line2TimeZone.getRightLabel().setText(timezone);
		
		return rootView;
	}
}
