/*
 * Hosts the login navigation graph in a NavHostFragment and frames it: it picks a light or dark
 * theme, plays slide animations on entry and exit, and blocks Back on the main login page.
 * finish() is what V3LoginLoginFragment reaches after a login and home refresh, so app services
 * are started there before the activity closes. Every touch also dismisses the soft keyboard.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.util.List;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class V3LoginActivity extends AppCompatActivity {

    public static final String TAG = "V3LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first in onCreate so the slide-in replaces the default opening transition.
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);

        // The theme must be chosen before super.onCreate and setContentView, or the views are
        // inflated with the manifest theme.
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.v3_login_activity);

        ButterKnife.bind(this);

        Utils.removeActionBar(this);

    }

    @Override
    public void onBackPressed() {

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.v3_login_activity_nav_host_fragment);
        List<Fragment> currFragments = navHostFragment.getChildFragmentManager().getFragments();
        // Index 0 is taken as the fragment the nav host is currently showing.
        Fragment currFragment = currFragments.get(0);
        Log.i(TAG, "Current fragment: " + currFragment.getClass().getSimpleName());

        if(currFragment instanceof V3LoginMainFragment) {
           return; // Don't go back if on main login page
        }

        super.onBackPressed();

        // Transition animations
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);

    }

    @Override
    public void finish() {

        // Runs on every finish, including the one after a successful login in
        // V3LoginLoginFragment, before the activity goes away.
        Utils.initializeServices(this);

        super.finish();

        // Transition animations
        overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the keyboard on any touch while a view holds focus, then still passes the touch on
        // so taps keep working.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

}
