/*
 * Hosts the user management screens inside a navigation host fragment. It picks a night or day
 * theme, plays slide animations on entry and exit, and hides the soft keyboard on any touch while
 * a view has focus. On every resume it reloads the user info screen if that screen is the one
 * showing.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class V3UserManagementActivity extends AppCompatActivity {
	public static final String TAG = "V3UserManagementActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sets the entry animation: the new screen slides in from the right while the previous one
		// stays still.
		overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);
		Boolean darkTheme = Utils.isNightMode(this);
		// The theme has to be set before super.onCreate and setContentView, or the inflated views
		// would not use it.
		if (darkTheme) { setTheme(R.style.AppDarkTheme); }
		else { setTheme(R.style.AppTheme); }
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_user_management_activity);
		/* Basic setup */
		ButterKnife.bind(this);
		Utils.removeActionBar(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Sets the exit animation after the default back handling, mirroring the one in finish.
		overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
	}
	
	@Override
	public void finish() {
		// Runs before super.finish on every call to finish.
		Utils.initializeServices(this);
		super.finish();
		overridePendingTransition(R.anim.stay_still, R.anim.right_to_left_exit);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Hides the keyboard for any touch while some view has focus, then passes the event on
		// unchanged.
		if (getCurrentFocus() != null) {
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
		
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// refresh current fragment
		Log.i(TAG, "On resume");
		NavHostFragment f = ((NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.v3_user_management_activity_nav_host_fragment));
		// Takes the first child of the nav host as the screen now shown; get(0) throws if the host
		// has no child fragment yet.
		Fragment currentF = f.getChildFragmentManager().getFragments().get(0);
		Log.i(TAG, "Current fragment: " + currentF.getClass().getSimpleName());
		// Only the user info screen reloads its content on resume; other screens are left as they
		// are.
		if (currentF instanceof V3UserInfoFragment) {
			Log.i(TAG, "refreshing fragment");
			((V3UserInfoFragment)currentF).refreshContent();
		}
	}
}
