/*
 * Hosts the home-management screens in a navigation graph started for one home id. onCreate picks
 * a day or night theme, gives a short vibration, hands SELECTED_HOME_ID to the graph's start
 * destination and asks the home to refresh its details. Leaving the screen plays a slide-down exit
 * animation, and any touch closes the soft keyboard.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class V3HomeActivity extends AppCompatActivity {
  public static final String TAG = "V3HomeActivity";
  private long homeId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);
    // The theme has to be set before super.onCreate so the views are inflated with it.
    if (Utils.isNightMode(this)) {
      setTheme(R.style.AppDarkTheme);
    } else {
      setTheme(R.style.AppTheme);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.v3_home_activity);
    ButterKnife.bind(this);

    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    // API 26 and up gets a 100 ms pulse at full amplitude (255); older versions only take a
    // duration, here 500 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(100, 255));
    } else {
      vibrator.vibrate(500);
    }

    // A missing extra yields 0, which is then looked up like any other id.
    homeId = getIntent().getLongExtra("SELECTED_HOME_ID", 0);

    Utils.removeActionBar(this);
    // nav
    NavController navController = Navigation.findNavController(this, R.id.v3_home_activity_nav_host_fragment);

    Bundle startBundle = new Bundle();
    startBundle.putLong("SELECTED_HOME_ID", homeId);
    navController.setGraph(R.navigation.home_nav_graph, startBundle);

    ADHome home = ADHomeManager.getInstance().getHomeById(homeId);
    if (home != null) {
      // The refresh result, including any error message, is ignored.
      home.refreshDetails(new ADCallbackErrorMsg() {
        @Override
        public void onResult(@Nullable String errorMsg) {
        }
      });
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
  }

  @Override
  public void finish() {
    // Runs before super.finish on each call to finish.
    Utils.initializeServices(this);
    super.finish();
    overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);
  }

  //close keyboard when any element is pressed
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    if (getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
    // The event is still passed on, so hiding the keyboard does not stop the touch from reaching
    // its view.
    return super.dispatchTouchEvent(event);
  }
}
