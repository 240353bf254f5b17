/*
 * Hosts the device detail screens. onCreate resolves the device from the id passed in the intent
 * and closes at once if the current home has no such device. It picks a theme by night mode and
 * sets up the bottom navigation with a menu and a navigation graph chosen by the device's category
 * type, appliance or gateway. Fragments get the device through getDevice. On resume, and 500 ms
 * after back navigation, it checks which fragment the nav host shows and tells it to refresh.
 * finish calls Utils.initializeServices and detaches the scheduler listener.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDeviceType;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails.V3ApplianceSchedulerFragment;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails.V3ApplianceSettingsFragment;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails.V3SchedulerDetailFragment;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.AppliancesDetails.V3TimerDetailFragment;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails.GatewayDetailFragment;

import java.util.ArrayList;
import java.util.Date;

public class V3DeviceDetailActivity extends AppCompatActivity {




    /**
     * Bound in onCreate after setContentView.
     */
    @BindView(R.id.v3_device_detail_activity_bottom_nav_bar)
    BottomNavigationView navView;

    private String devId;
    private ADDevice device;

    private static final String TAG = "V3DeviceDetailActivity";
    private NavController navController;
    /**
     * The product category's device type. It decides which menu and navigation graph
     * setupBottomNavigationBar installs.
     */
    private ADDeviceType deviceType;

    /**
     * Public state for other code. This class only logs its size, in onBackPressed.
     */
    public ArrayList<ADTargetOperation> targetOperations = new ArrayList<>();

    /**
     * Hour, minute and second each start from a separate Date read taken when the activity object
     * is constructed.
     */
    public int hour = new Date().getHours();
    public int minute =  new Date().getMinutes();
    public int second =  new Date().getSeconds();


    /**
     * Seven flags, all false at the start. This class never reads them.
     */
    public boolean[] repeats= {false,false,false,false,false,false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

//      Page transition animation: slide up from the bottom.
        overridePendingTransition(R.anim.bottom_to_mid_enter,R.anim.stay_still);

        // setTheme must come before super.onCreate and setContentView to affect the views being
        // inflated.
        if(Utils.isNightMode(this) == true){
            setTheme(R.style.AppDarkTheme);
        }else{
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        devId = getIntent().getStringExtra("ARG_DEVICE_ID");

        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);

        // The activity closes before its layout is inflated. Because finish then runs with device
        // null, the overridden finish checks for null.
        if (device == null) {
            finish();
            return;
        }

        // Computed before the navigation setup, which branches on it.
        deviceType = ADProductManager.getInstance().getProductModel(device.getData().getPid()).getCategoryModel().getDeviceType();

        setContentView(R.layout.v3_device_detail_activity);
        // Binding must follow setContentView, or navView cannot be found.
        ButterKnife.bind(this);




        setupBottomNavigationBar();

        setupFragment();


        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 100 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // VibrationEffect exists from API 26. An amplitude of 255 is the highest it accepts,
            // and older releases take only a duration.
            v.vibrate(VibrationEffect.createOneShot(100, 255));
        } else {
            //deprecated in API 26
            v.vibrate(100);
        }

    }

    void setupBottomNavigationBar(){

        //Hide the default action bar
        try {
            // getSupportActionBar returns null when the theme has no action bar. The resulting
            // NullPointerException is swallowed.
            this.getSupportActionBar().hide();
        }catch (NullPointerException e){}


        //Define top level different destinations
        navController = Navigation.findNavController(
                this, R.id.v3_device_detail_activity_nav_host_fragment);

        AppBarConfiguration appBarConfiguration;




        //Different top level destinations
        //Appliance
        if(deviceType.equals(ADDeviceType.APPLIANCE)){
            // The menu is cleared first so the inflated items replace the existing ones instead of
            // being added to them. For device types other than appliance and gateway, neither
            // branch runs and the layout's menu and graph stay.
            navView.getMenu().clear();
            navView.inflateMenu(R.menu.appliances_bottom_nav_menu);


            appBarConfiguration = new AppBarConfiguration.Builder(
                    R.id.appliances_bottom_nav_control,
                    R.id.appliances_bottom_nav_scheduler,
                    R.id.appliances_bottom_nav_settings)
                    .build();

            //Set up a different navigation graph with different start destination
            navController.setGraph(R.navigation.appliance_detail_nav_graph);

        }else if(deviceType.equals(ADDeviceType.GATEWAY)) { //Gateway
            navView.getMenu().clear();
            navView.inflateMenu(R.menu.gateway_bottom_nav_menu);

            appBarConfiguration = new AppBarConfiguration.Builder(
                    R.id.gateway_bottom_nav_gateway,
                    R.id.gateway_bottom_nav_settings)
                    .build();

            //Set up a different navigation graph with different start destination
            navController.setGraph(R.navigation.gateway_detail_nav_graph);
        }

        // Links bottom bar item selection to navController, so tapping an item moves to the
        // matching destination.
        NavigationUI.setupWithNavController(navView, navController);
    }



    void setupFragment(){

    }


    /**
     * Utils.initializeServices runs before super.finish. The scheduler listener is cleared only
     * when a device was found.
     */
    @Override
    public void finish() {

        Log.i(TAG, "finish called");
        Utils.initializeServices(this);

        super.finish();
        // Called after super.finish so the slide-down exit animation replaces the default one.
        overridePendingTransition(R.anim.stay_still,R.anim.mid_to_bottom_exit);
        if (device != null) {
            device.getSchedulerPresenter().setListener(null);
        }
    }

    public ADDevice getDevice() {
        return device;
    }

    @Override
    public void onResume() {

        super.onResume();
        Log.i(TAG, "On resume");

        // Takes the nav host's first child fragment as the one shown. This requires the nav host
        // to hold at least one child fragment.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.v3_device_detail_activity_nav_host_fragment);
        Fragment fragment = (Fragment) navHostFragment.getChildFragmentManager().getFragments().get(0);

        Log.i(TAG, "Current fragment: " + fragment.getClass().getSimpleName());
        if(fragment instanceof V3SchedulerDetailFragment){
            Log.i(TAG, "refreshing fragment");

            ((V3SchedulerDetailFragment)fragment).refreshContent();
        }else if(fragment instanceof V3TimerDetailFragment){
            ((V3TimerDetailFragment)fragment).refreshContent();
        }else if(fragment instanceof GatewayDetailFragment){
            ((GatewayDetailFragment)fragment).refreshContent();
        } else if (fragment instanceof V3ApplianceSettingsFragment && device.getData().isGroup()) {
            // The settings fragment refreshes its group count only when the device is a group.
            V3ApplianceSettingsFragment settingsFragment = (V3ApplianceSettingsFragment) fragment;
            settingsFragment.refreshGroupCount();
        }

        }



    @Override
    public void onBackPressed() {
        // Back navigation happens first. The countdown then waits 500 ms, with interval 500 and no
        // work per tick, before checking the fragment now shown.
        super.onBackPressed();

        Log.i(TAG, "number of target operations: " + targetOperations.size());

        CountDownTimer timer = new CountDownTimer(500, 500){
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // These checks end the refresh when the nav host fragment can no longer be found.
                if(getSupportFragmentManager() == null){
                    return;
                }
                NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.v3_device_detail_activity_nav_host_fragment);

                if(navHostFragment == null){
                    return;
                }

                Fragment fragment = (Fragment) navHostFragment.getChildFragmentManager().getFragments().get(0);

                Log.i(TAG, "Current fragment: " + fragment.getClass().getSimpleName());

                if(fragment instanceof V3SchedulerDetailFragment){
                    Log.i(TAG, "refreshing fragment");

                    ((V3SchedulerDetailFragment)fragment).refreshContent();
                }


                if(fragment instanceof V3TimerDetailFragment){
                    Log.i(TAG, "refreshing fragment");

                    ((V3TimerDetailFragment)fragment).refreshContent();
                }

                // Loads the week programs held by the device's scheduler presenter into the
                // appliance scheduler fragment.
                if(fragment instanceof V3ApplianceSchedulerFragment){
                    Log.i(TAG, "refreshing fragment");

                    //MOVE SCHEDULER DATA FROM PRESENTER TO APPLIANCE SCHEDULER FRAGMENT TO DISPLAY
                    ((V3ApplianceSchedulerFragment)fragment).loadWeekPrograms(device.getSchedulerPresenter().getWeekPrograms());
                }


                if(fragment instanceof GatewayDetailFragment){
                    Log.i(TAG, "refreshing fragment");
                    ((GatewayDetailFragment)fragment).refreshContent();
                }

                }
        };

        timer.start();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //hide soft keyboard on any touch while a view has focus.
        if ( getCurrentFocus()!=null )
            ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        // The touch is still passed on normally after the keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }



}
