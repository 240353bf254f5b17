/*
 * Hosts the app's main screen: a bottom navigation bar wired to a navigation host, with a badge on
 * the user tab that counts pending homes. onCreate picks a light or dark theme, starts shared
 * services, asks for location permission, and sets up navigation. It then registers the activity
 * with ADHomeManager, whose update callbacks redraw the badge until onDestroy unregisters it. On
 * each resume after the first, the fragment on screen is refreshed according to its type, and
 * every touch hides the soft keyboard before the event is passed on.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADHomeManagerDelegate;
import com.soldaro.adaprox.controller2.Home.ADHomeManagerUpdateType;
import com.soldaro.adaprox.controller2.MainStream.V2DeviceAdapter;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyMediaLoader;
import com.soldaro.adaprox.controller2.MyUtils.ADActivityManager;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class V3MainActivity extends AppCompatActivity implements ADHomeManagerDelegate {

    //**** Constants ****//
    public static final String TAG = "V3MainActivity";

    //**** Instance variable ****//
    public Handler handler = new Handler();
    public int firstVisibleItemIndex = 0;
    public BottomNavigationMenuView bottomNavigationMenuView;
    BottomNavigationView bottomNavigationView;
    UserManager userManager;
    V2DeviceAdapter v2da;
    boolean editMode = false;
    boolean starting = true;
    boolean firstTimeDisplayMainFragment = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //**** ANIMATION ****//
        overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);

        //**** Decide what theme to use ****//
        Boolean isNightMode = Utils.isNightMode(this);
        // The theme is set before super.onCreate and setContentView so that the views are inflated
        // with it.
        if (isNightMode) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        //**** Initialize services ****//
        initializeServices();

        setContentView(R.layout.v3_main_activity);
        //**** Bind views and viewholders ****//
        ButterKnife.bind(this);

        //**** Get system services and access ****//
        ContextManager.getSharedInstance().setMainActivity(V3MainActivity.this);

        // Location access is requested at runtime; granting needs no action, and a refusal only
        // shows a 3-second warning.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> {
                })
                .onDenied(permissions -> {
                    Utils.showErrorPopup(this, "Some functionality may be affected by the lack of location service", 3000L);
                })
                .start();

        //**** Find Views and ViewHolders ****//
        bottomNavigationView = findViewById(R.id.v3_main_activity_bottom_nav_bar);
        BottomNavigationItemView itemView = (BottomNavigationItemView) ((BottomNavigationMenuView) bottomNavigationView.getChildAt(0)).getChildAt(1);

        setupBottomNavigationBar();

        // From here on, home changes reach onHomeManagerUpdated and refresh the badge.
        ADHomeManager.getInstance().registerDelegate(this);
    }

    /** *****
     * DESCRIPTION: Initialize all services
     * ***** **/
    public void initializeServices() {
        //**** Initialize product manager ****//
        ADProductManager.getInstance().init(this);
        //**** Initialize utils ****//
        Utils.initializeServices(this);
        //**** Initialize activity manager ****//
        ADActivityManager.getInstance();
        ADActivityManager.setMainActivity(this);
        //**** Initialize user manager ****//
        userManager = UserManager.getInstance();
        //**** Initialize album ****//
        Album.initialize(AlbumConfig.newBuilder(this)
                .setAlbumLoader(new MyMediaLoader())
                .build());
    }

    /** *****
     * DESCRIPTION: Set up the navigation bar
     * ***** **/
    public void setupBottomNavigationBar() {
        //**** Get rid of the top action bar ****//
        try {
            // getSupportActionBar returns null when the theme has no action bar; the resulting
            // exception is caught, since there is then nothing to hide.
            this.getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }

        BottomNavigationView navView = findViewById(R.id.v3_main_activity_bottom_nav_bar);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.main_bottom_navigation_main,
                R.id.main_bottom_navigation_user)
                .build();

        // Selecting a bottom item navigates to the destination with the same id, and navigating
        // elsewhere updates the selected item.
        NavController navController = Navigation.findNavController(this, R.id.v3_main_activity_nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        //**** Set the badges ****//
        bottomNavigationMenuView = (BottomNavigationMenuView) navView.getChildAt(0);

        // The badge is drawn once here, from whatever home list ADHomeManager holds at this point.
        updateNotificationBadge();
    }

    /** *****
     * DESCRIPTION: Update notification badge
     * ***** **/
    public void updateNotificationBadge() {
        BottomNavigationView navView = findViewById(R.id.v3_main_activity_bottom_nav_bar);
        // The old badge is removed first, so a count of zero leaves the tab with no badge rather
        // than a stale number.
        removeBadge(navView, R.id.main_bottom_navigation_user);
        Log.i(TAG, "updating notification badge, number of ADHome: " + ADHomeManager.getInstance().getHomes().size());
        int numNotification = 0;
        for (ADHome adHome : ADHomeManager.getInstance().getHomes()) {
            Log.i(TAG, String.format("updating notification badge, ADHome: %d, isPending: %b", adHome.getHomeId(), adHome.isPending()));
            if (adHome.isPending()) {
                numNotification++;
            }
        }
        // Example: three homes with two pending give numNotification 2 and the badge text "2".
        if (numNotification > 0) {
            showBadge(this, navView, R.id.main_bottom_navigation_user, "" + numNotification);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //**** Skip the initial resume call ****//
        if (starting) {
            starting = false;
            return;
        }
        Log.i(TAG, "On resume");
        //**** Get the current fragment ****//
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.v3_main_activity_nav_host_fragment);
        // The nav host's first child fragment is taken as the one currently shown.
        Fragment fragment = navHostFragment.getChildFragmentManager().getFragments().get(0);

        Log.i(TAG, "Current fragment: " + fragment.getClass().getSimpleName());

        //**** Refresh according to the type of the fragment ****//
        if (fragment instanceof V3MainActivityUserFragment) {
            Log.i(TAG, "refreshing fragment");
            V3MainActivityUserFragment userFragment = (V3MainActivityUserFragment) fragment;
            // The user fragment reloads its content in place instead of being recreated.
            userFragment.refreshContent();
        } else if (fragment instanceof V3MainActivityMainFragment) {
            //**** Select the main fragment, effectively resetting it ****//
            Log.i(TAG, "refreshing fragment");
            bottomNavigationView.setSelectedItemId(R.id.main_bottom_navigation_main);
        } else if (fragment instanceof V3MainActivitySceneAndAutomationFragment) {
            // The home's scene list is fetched again (a scene may have been added), then the pages are rebuilt.
            ADHomeManager.getInstance().getCurrentHome().refreshScenes(error -> ((V3MainActivitySceneAndAutomationFragment) fragment).loadContent());
        }
    }

    @Override
    public void finish() {
        Log.i(TAG, "finish called");
        super.finish();
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop called");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps ADHomeManager from calling back into a destroyed activity.
        ADHomeManager.getInstance().unregisterDelegate(this);
    }

    /** *****
     * DESCRIPTION: Hide the keyboard on any touch
     * ***** **/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // hide keyboard
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
        }
        // The event is always passed on, so hiding the keyboard never consumes a touch; this runs
        // for every event, moves included.
        return super.dispatchTouchEvent(event);
    }

    /** *****
     * DESCRIPTION: Show badge
     * ***** **/
    public void showBadge(Context context, BottomNavigationView bottomNavigationView, @IdRes int itemId, String value) {
        // Any existing badge is removed first, so calling this again replaces the number instead
        // of stacking badges.
        removeBadge(bottomNavigationView, itemId);
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        // The badge is inflated against the navigation view for its layout params but added to the
        // item view, where it becomes the item's last child.
        View badge = LayoutInflater.from(context).inflate(R.layout.notification_badge, bottomNavigationView, false);
        TextView text = badge.findViewById(R.id.notification_badge_text);
        text.setText(value);
        itemView.addView(badge);
    }

    /** *****
     * DESCRIPTION: Remove badge
     * ***** **/
    public void removeBadge(BottomNavigationView bottomNavigationView, @IdRes int itemId) {
        BottomNavigationItemView itemView = bottomNavigationView.findViewById(itemId);
        // The check assumes an item view has two children of its own, so a third child is taken to
        // be the badge showBadge appended; with any other count nothing is removed.
        if (itemView.getChildCount() == 3) {
            itemView.removeViewAt(2);
        }
    }

    @Override
    public void onHomeManagerUpdated(List<ADHomeManagerUpdateType> types) {
        // Every update triggers a full recount, whatever types the list contains.
        updateNotificationBadge();
    }
}
