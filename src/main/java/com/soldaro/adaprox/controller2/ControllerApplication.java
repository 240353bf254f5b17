/*
 * Sets up the SDKs and app-wide managers once when the process starts, then tracks how many
 * activities are started. When the count drops to zero, ADActivityManager is told the app went to
 * the background. When the first activity starts again after more than 10 seconds away, with a
 * logged-in user, the current home's details are refreshed behind a loading popup. The main
 * fragment is then reloaded if it is the one showing.
 */
package com.soldaro.adaprox.controller2;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.ADActivityManager;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3UI.V3MainStream.V3MainActivityMainFragment;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import io.realm.Realm;

import java.util.Calendar;

public class ControllerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        TuyaHomeSdk.setDebugMode(true);
        // The home SDK is set up before the wrapper, the optimus SDK and the service registration
        // that follow.
        TuyaHomeSdk.init(this);

        // Unrouted URLs and service failures are only logged, with the route target or the failure
        // text.
        TuyaWrapper.init(this, (router, urlBuilder) -> Log.e("router not implement", urlBuilder.target), new ServiceEventListener() {
            @Override
            public void onFaild(String s) {
                Log.e("service not implement", s);
            }
        });
        TuyaOptimusSdk.init(this);
        // Family bizbundle requests for the current home id are answered by
        // BizBundleFamilyServiceImpl's stored field.
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, new BizBundleFamilyServiceImpl());

        // Realm and the shared context are set up here, before the product and home managers are
        // created.
        Realm.init(this);
        ContextManager.getSharedInstance().setContext(this);
        ADProductManager.getInstance().init(this);
        // Called only to create the home manager early; the returned instance is not used here.
        ADHomeManager.getInstance();
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * One instance is registered per application, so this counter spans all activities in the
     * process.
     */
    class AppLifecycleTracker implements ActivityLifecycleCallbacks {

        /**
         * Number of activities between onActivityStarted and onActivityStopped; zero means none is
         * visible.
         */
        private int startedActivityCount = 0;


        // Called whenever an activity is started.
        @Override
        public void onActivityStarted(Activity activity) {
            // Only the start that raises the count from 0 runs this check, because the increment
            // comes after it. For example, returning 12000 ms after going to the background
            // refreshes (12000 > 10000), while returning after 8000 ms does not.
            if (startedActivityCount == 0) {
                Calendar currentTime = Calendar.getInstance();

                // refresh the current home after more than 10 seconds in the background
                if(ADActivityManager.getInstance().timeMovedToBackGround != null && currentTime.getTimeInMillis() - ADActivityManager.getInstance().timeMovedToBackGround.getTimeInMillis() > 10000
                        && TuyaHomeSdk.getUserInstance().isLogin()) {
                    // The popup stays up until refreshDetails calls back, and it is dismissed
                    // whatever message comes back.
                    LoadingPopup loadingPopup = Utils.showLoadingPopup();
                    ADHomeManager.getInstance().getCurrentHome().refreshDetails(new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String msg) {
                            loadingPopup.dismiss();
                            // Looks up the nav host inside the main activity held by
                            // ADActivityManager.
                            NavHostFragment navHostFragment = (NavHostFragment) ADActivityManager.getMainActivity().getSupportFragmentManager().findFragmentById(R.id.v3_main_activity_nav_host_fragment);;
                            // Only the first child fragment of the nav host is checked and
                            // reloaded.
                            Fragment currentFragment = navHostFragment.getChildFragmentManager().getFragments().get(0);

                            if (currentFragment instanceof V3MainActivityMainFragment) {
                                ((V3MainActivityMainFragment)currentFragment).loadContent();
                            }
                        }
                    });
                }
            }

            // Counted after the check so that later starts while the app is visible skip the
            // refresh.
            startedActivityCount++;
        }

        // Called whenever an activity is stopped.
        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount--;
            // Reached when the last started activity stops, which marks the move to the
            // background.
            if (startedActivityCount == 0) {
                ADActivityManager.getInstance().onAppMovedToBackground();
            }

        }

        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityResumed(Activity p1) {}
        @Override public void onActivityPaused(Activity p1) {}
        @Override public void onActivitySaveInstanceState(Activity p1, Bundle b) {}
        @Override public void onActivityDestroyed(Activity p1) {}
    }
}
