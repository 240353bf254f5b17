/*
 * Hosts the device detail screen: a status card at the top, a central area filled with the
 * fingerbot central-control fragment, and a bottom navigation bar. onCreate picks the light or
 * dark theme, inflates the layout, binds the views and then runs the three setup steps, which all
 * need the bound views. The card starts in the positive look and switches to the negative look on
 * tap, with setStatus repainting every card element. Tapping a navigation tab highlights it, and
 * the settings, scheduler and timer tabs also open their own activities.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.AddDeviceUI.DetailsTransition;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.DeviceBottomNavigationBar;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

public class V2GeneralDeviceDetailActivity extends AppCompatActivity {

    @BindView(R.id.v2_general_device_detail_device_icon_view) MyDeviceIconView deviceIconView;
    @BindView(R.id.v2_general_device_detail_status_view) DeviceStatusView deviceStatusView;
    @BindView(R.id.v2_general_device_detail_device_name) TextView deviceName;
    @BindView(R.id.v2_general_device_detail_product_name) TextView productName;
    @BindView(R.id.v2_general_device_detail_signal_strength_text) TextView signalStrength;
    @BindView(R.id.v2_general_device_detail_connection_method) ImageView connectionMethodImage;
    @BindView(R.id.v2_general_device_detail_battery_text) TextView batteryText;
    @BindView(R.id.v2_general_device_detail_battery_image) ImageView batteryImage;
    @BindView(R.id.v2_general_device_detail_card) MyCardView cardView;
    @BindView(R.id.v2_general_device_detail_bottom_navigation_bar) DeviceBottomNavigationBar bottomNavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the attribute colors
        // read later by setStatus resolve against it.
        Boolean isDarkMode = Utils.isNightMode(this);
        if (isDarkMode) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_general_device_control_activity);
        // Fills the @BindView fields using the window's decor view as root; the setup calls below
        // would meet null fields if run before it.
        ButterKnife.bind(this);
        setupCard();
        setupCentralControl();
        setupBottomNavigationBar();
    }

    /**
     * The first setStatus call fixes the initial look. A tap only ever moves to NEGATIVE, and a
     * tap while already NEGATIVE repaints the same colors.
     */
    public void setupCard() {
        setStatus(ADCardStatus.POSITIVE);
        cardView.setOnClickListener(v -> setStatus(ADCardStatus.NEGATIVE));
    }

    public void setupCentralControl() {
        // An empty bundle is passed, so the central fragment gets no device-specific arguments.
        Bundle bundle = new Bundle();
        Fragment centralFragment = V2FingerbotCentralControlFragment.newInstance(bundle);

        // The fragment slides out to the left and in from the right. With overlap disabled, an
        // entering or returning transition waits for the other one to finish.
        centralFragment.setExitTransition(new Slide(Gravity.LEFT));
        centralFragment.setEnterTransition(new Slide(Gravity.RIGHT));

        centralFragment.setSharedElementEnterTransition(new DetailsTransition());
        centralFragment.setSharedElementReturnTransition(new DetailsTransition());
        centralFragment.setAllowReturnTransitionOverlap(false);
        centralFragment.setAllowEnterTransitionOverlap(false);

        // replace removes any fragment already in the frame; nothing is added to the back stack,
        // so Back leaves the activity instead of popping the fragment.
        getSupportFragmentManager().beginTransaction()
                        .replace(R.id.v2_general_device_detail_central_frame, centralFragment)
                .commit();
    }

    public void setupBottomNavigationBar() {
        // Each handler first moves the bar's highlight to its own tab; the control tab does
        // nothing else.
        bottomNavigationBar.getControlInvisibleButton().setOnClickListener(v ->{
            bottomNavigationBar.select(DeviceBottomNavigationBar.SelectedIcon.CONTROL);
        });
        bottomNavigationBar.getSchedulerInvisibleButton().setOnClickListener(v ->{
            bottomNavigationBar.select(DeviceBottomNavigationBar.SelectedIcon.SCHEDULER);
        });
        bottomNavigationBar.getTimerInvisibleButton().setOnClickListener(v ->{
            bottomNavigationBar.select(DeviceBottomNavigationBar.SelectedIcon.TIMER);
        });
        bottomNavigationBar.getSettingInvisibleButton().setOnClickListener(v ->{
            // The highlight is set before the settings activity starts, so the bar already shows
            // settings when the user comes back.
            bottomNavigationBar.select(DeviceBottomNavigationBar.SelectedIcon.SETTINGS);
            toSettingsActivity();
        });

        bottomNavigationBar.getSchedulerInvisibleButton().setOnClickListener(v ->{
            bottomNavigationBar.select(DeviceBottomNavigationBar.SelectedIcon.SCHEDULER);
            toSchedulerActivity();
        });

        bottomNavigationBar.getTimerInvisibleButton().setOnClickListener(v ->{
            bottomNavigationBar.select(DeviceBottomNavigationBar.SelectedIcon.TIMER);
            toTimerActivity();
        });

    }

    /**
     * Only POSITIVE and NEGATIVE change anything; any other status keeps the current look, and a
     * null status throws NullPointerException at equals. POSITIVE paints the card with
     * v2_mainColor1 and its text and icons with the subText colors. NEGATIVE uses v2_subTextColor1
     * as the card background and the regular text colors, so the foreground and background
     * palettes swap.
     */
    public void setStatus(ADCardStatus cardStatus) {
        if (cardStatus.equals(ADCardStatus.POSITIVE)) {
            cardView.setCardBackgroundColor(Utils.getColorFromAttr(this, R.attr.v2_mainColor1));
            deviceIconView.setStatus(cardStatus);
            deviceStatusView.setStatus(cardStatus, "On");
            deviceName.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
            productName.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor3));
            batteryText.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
            signalStrength.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
            connectionMethodImage.setColorFilter(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
            batteryImage.setColorFilter(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
        } else if (cardStatus.equals(ADCardStatus.NEGATIVE)) {
            cardView.setCardBackgroundColor(Utils.getColorFromAttr(this, R.attr.v2_subTextColor1));
            deviceIconView.setStatus(cardStatus);
            deviceStatusView.setStatus(cardStatus, "Off");
            deviceName.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_textColor1));
            productName.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_textColor3));
            batteryText.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_textColor1));
            signalStrength.setTextColor(Utils.getColorFromAttr(this, R.attr.v2_textColor1));
            connectionMethodImage.setColorFilter(Utils.getColorFromAttr(this, R.attr.v2_textColor1));
            batteryImage.setColorFilter(Utils.getColorFromAttr(this, R.attr.v2_textColor1));
        }
    }

    /**
     * Plain explicit intents with no extras, so the started screens get no device data from here.
     */
    private void toSettingsActivity() {
        Intent intent = new Intent(this, V2GeneralDeviceSettingsActivity.class);
        startActivity(intent);
    }

    private void toSchedulerActivity() {
        Intent intent = new Intent(this, V2GeneralSchedulerActivity.class);
        startActivity(intent);
    }

    private void toTimerActivity() {
        Intent intent = new Intent(this, V2GeneralTimerActivity.class);
        startActivity(intent);
    }
}
