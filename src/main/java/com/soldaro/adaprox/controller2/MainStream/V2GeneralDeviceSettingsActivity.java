/*
 * Shows the device settings screen. It picks the light or dark theme, inflates the settings
 * layout, binds the delete button and places the fingerbot settings fragment in its frame. The
 * delete button is wired to a confirmation popup.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.AddDeviceUI.DetailsTransition;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;

public class V2GeneralDeviceSettingsActivity extends AppCompatActivity {

    @BindView(R.id.device_settings_delete_button) Button removeDeviceButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so the layout and the fragment inflate with
        // the matching colors.
        Boolean isDarkMode = Utils.isNightMode(this);
        if (isDarkMode) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_device_settings_activity);
        ButterKnife.bind(this);
        setupFragment();
        removeDeviceButton.setOnClickListener(v -> removeDeviceButtonClicked());
    }

    private void setupFragment() {
        // Uses the same slide and shared-element setup as the detail screen's central fragment;
        // replace puts it in device_settings_framelayout without a back-stack entry.
        Fragment settingsFragment = V2FingerbotSettingsFragment.newInstance(new Bundle());

        settingsFragment.setExitTransition(new Slide(Gravity.LEFT));
        settingsFragment.setEnterTransition(new Slide(Gravity.RIGHT));

        settingsFragment.setSharedElementEnterTransition(new DetailsTransition());
        settingsFragment.setSharedElementReturnTransition(new DetailsTransition());
        settingsFragment.setAllowReturnTransitionOverlap(false);
        settingsFragment.setAllowEnterTransitionOverlap(false);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.device_settings_framelayout, settingsFragment)
                .commit();
    }

    private void removeDeviceButtonClicked() {
        AlertPopUp confirmAlert = new AlertPopUp(this, true);
        confirmAlert.getMessage().setText(this.getString(R.string.reconfirm_delete_device_message));
        confirmAlert.showPopupWindow();
    }
}
