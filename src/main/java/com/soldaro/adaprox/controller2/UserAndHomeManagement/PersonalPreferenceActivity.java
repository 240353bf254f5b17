/*
 * Shows and edits the user preferences kept by the Tuya home SDK: the temperature unit and the
 * time zone. onCreate applies a day or night theme, binds the views, and fills two labels. The
 * temperature label comes from the SDK unit code, where 1 gives ℃ and 2 gives ℉; the time-zone
 * label comes from the timezone id. Tapping the temperature line opens a selection popup. When the
 * popup closes with an option different from the unit the SDK holds, the label updates and the new
 * unit goes to the SDK, and the result is only logged.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.SelectionPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PersonalPreferenceActivity extends AppCompatActivity {

    private static final String TAG = "PersonalPreferenceActivity";
    @BindView(R.id.personal_preference_header_block)
    HeaderBlock headerBlock;
    @BindView(R.id.personal_preference_line1_temperature_unit)
    LabelLabelClickableBlock line1Temperature;
    @BindView(R.id.personal_preference_line2_time_zone)
    LabelLabelClickableBlock line2TimeZone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Initialize theme
        if (Utils.isNightMode(this)) {
            // The theme has to be set before super.onCreate and setContentView for the inflated
            // views to use it.
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_preference_activity);
        // Fills the @BindView fields; it comes after setContentView because the lookup searches
        // the views already inflated.
        ButterKnife.bind(this);

        int tempUnit = TuyaHomeSdk.getUserInstance().getUser().getTempUnit();
        // These two strings are both the popup's options and the label values the dismiss handler
        // compares against.
        List<String> tempUnits = new ArrayList<>();
        tempUnits.add("℃");
        tempUnits.add("℉");

        // Any unit code other than 1 or 2 leaves the label empty.
        String unitString = "";
        switch(tempUnit) {
            case 1:
                unitString = "℃";
                break;
            case 2:
                unitString = "℉";
                break;

        }
        line1Temperature.getRightLabel().setText(unitString);

        // The popup preselects the unit the label shows, which follows each change.
        line1Temperature.getLayout().setOnClickListener(view -> {
            SelectionPopup selectionPopup = new SelectionPopup(this, tempUnits, line1Temperature.getRightLabel().getText().toString());
            selectionPopup.setOutSideDismiss(false);
            selectionPopup.setPopupGravity(Gravity.CENTER | Gravity.BOTTOM);
            selectionPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    String unitString = "";
                    // The comparison uses the unit the SDK reports when the popup closes, not the
                    // value read in onCreate.
                    int tempUnit = TuyaHomeSdk.getUserInstance().getUser().getTempUnit();

                    switch(tempUnit) {
                        case 1:
                            unitString = "℃";
                            break;
                        case 2:
                            unitString = "℉";
                            break;
                    }

                    // Nothing is sent when the chosen option matches the stored unit; for example,
                    // a stored 2 (℉) with ℉ chosen makes no call.
                    if(!unitString.equals(selectionPopup.getSelectedOption())){
                        // The label changes at once, independent of the SDK result.
                        line1Temperature.getRightLabel().setText(selectionPopup.getSelectedOption());
                        // Any option other than ℉ sends Celsius.
                        TempUnitEnum unit = TempUnitEnum.Celsius;
                        if(selectionPopup.getSelectedOption().equals("℃")) {
                            unit = TempUnitEnum.Celsius;
                        } else if (selectionPopup.getSelectedOption().equals("℉")) {
                            unit = TempUnitEnum.Fahrenheit;
                        }

                        TuyaHomeSdk.getUserInstance().setTempUnit(unit, new IResultCallback() {
                            @Override
                            public void onError(String s, String s1) {
                                Log.i(TAG, "Set temperature failed: " + s + s1);
                            }

                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "Set temperature success: " + selectionPopup.getSelectedOption());
                            }
                        });
                    }
                }
            });
            selectionPopup.showPopupWindow();
        });

        // The label shows the SDK's timezone id string unchanged.
        String currentTimeZone = TuyaHomeSdk.getUserInstance().getUser().getTimezoneId();
        line2TimeZone.getRightLabel().setText(currentTimeZone);



    }
}
