/*
 * Main screen that shows the current home's devices as a two-column grid whose cards can be
 * dragged to reorder. onCreate picks the theme, inflates and binds the views, and wires the edit,
 * add, login and bottom-bar clicks, but the grid itself is built in onResume. Each resume first
 * runs initializeServices, then either creates the adapter from ADHomeManager's current home or
 * swaps a fresh device list into the existing adapter. The edit button toggles editMode and
 * forwards the change to that adapter, and onDestroy writes device data back through
 * V1LocalDeviceManager.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baoyz.widget.PullRefreshLayout;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.LogIn.LoginMain;
import com.soldaro.adaprox.controller2.MyMediaLoader;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.UserManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BottomNavigationBar;
import com.soldaro.adaprox.controller2.UserAndHomeManagement.UserMainActivity;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.V2AddDeviceProductSelectionActivity;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2MainActivity extends AppCompatActivity {

    /**
     * Log tag written by onResume.
     */
    public static final String TAG = "V2MainActivity";

    @BindView(R.id.v2_main_activity_pull_refresh_layout) PullRefreshLayout pullRefreshLayout;
    @BindView(R.id.v2_main_activity_device_recyclerview) SwipeRecyclerView deviceRecyclerView;
    @BindView(R.id.v2_main_activity_edit_imageview) ImageView editImageView;
    @BindView(R.id.v2_main_activity_add_imageview) ImageView addImageView;
    @BindView(R.id.v2_main_activity_bottom_navigation_bar) BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.v2_main_activity_login_textview) TextView loginText;
    @BindView(R.id.v2_main_activity_user_name_text) TextView userNameText;
    V1LocalDeviceManager v1LocalDeviceManager;
    /**
     * Flipped by each edit press to choose between the adapter's enterEditMode and leaveEditMode;
     * onAddPressed sets it back to false.
     */
    boolean editMode = false;
    /**
     * Created while the activity is constructed on the main thread, so work posted to it runs on
     * the UI thread; it is handed to V1LocalDeviceManager.init and exposed through getHandler.
     */
    Handler handler = new Handler();
    /**
     * Stays null until the first onResume builds the grid, and onResume uses that null to decide
     * between building and refreshing.
     */
    V2DeviceAdapter v2da;
    UserManager userManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is chosen before super.onCreate and setContentView so that the inflated views
        // resolve their attributes from the light or dark theme.
        Boolean nightMode = Utils.isNightMode(this);
        if (nightMode) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.v2_activity_main);
        // Fills the @BindView fields from the layout just set; they are null until this call.
        ButterKnife.bind(this);

        setupBottomNavigationBar();

        editImageView.setOnClickListener(v -> onEditPressed());
        addImageView.setOnClickListener(v -> onAddPressed());
        loginText.setOnClickListener(v -> toLogin());

        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Total time and tick interval are both 3000 ms, so onTick has nothing to do and
                // onFinish simply hides the refresh spinner three seconds after the pull; no data
                // is reloaded here.
                new CountDownTimer(3000, 3000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        pullRefreshLayout.setRefreshing(false);
                    }
                }.start();
            }
        });
        // Shows an empty name when the SDK reports no signed-in user.
        userNameText.setText(TuyaHomeSdk.getUserInstance().getUser() == null ? "" : TuyaHomeSdk.getUserInstance().getUser().getNickName());
    }

    /**
     * Hooks the toolbar to the navigation drawer and replaces the home-as-up indicator with a door
     * icon scaled to a third of the basic icon side length.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setHomeButtonEnabled(true);

        Bitmap b = ((BitmapDrawable)getResources().getDrawable(R.drawable.main_page_home_door_icon)).getBitmap();

        float sideLength = getResources().getDimension(R.dimen.basic_icon_side_length);
        Utils.dpToPixels(this ,sideLength);
        // The cast binds before the division, so a side length of 100.5 px becomes 100 and then 33
        // px per edge.
        BitmapDrawable d = new BitmapDrawable(getResources(), Utils.getResizedBitmap(b,(int) sideLength/3, (int) sideLength/3));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(d);

        ArrayList<String> testList = new ArrayList<String>();
        testList.add("Master room");
        testList.add("Secondary room");
        testList.add("Living room");
        testList.add("Kitchen");
        testList.add("Bathroom1");
        testList.add("Bathroom2");
        testList.add("Dinning room");
        new DrawerRoomAdapter(this, testList);

    }

    /**
     * Lays out the given devices in a two-column grid and lets cards be dragged to reorder that
     * same list object.
     */
    public void setupMainRecyclerView(List<ADDevice> devices) {
        GridLayoutManager lm = new GridLayoutManager(this ,2 );
        deviceRecyclerView.setLayoutManager(lm);

        // 15 dp of spacing between cells, converted to pixels for the current screen density.
        int spacingInPixels = (int) Utils.dpToPixels(this, 15);
        deviceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, false));

        v2da = new V2DeviceAdapter(this, devices, deviceRecyclerView);
        deviceRecyclerView.setAdapter(v2da);

        // A pool size of zero for view types 0 and 1 means scrapped holders of those types are not
        // kept for reuse, so the adapter creates a fresh holder for each of them.
        deviceRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        deviceRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 0);

        //swipe stuff
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Get the "from" position and "to" position.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // Adjacent swaps shift every item in between by one place instead of exchanging
                // just the two ends; dragging from 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3), (3,4)
                // and yields [A,C,D,E,B].
                if (fromPosition < toPosition) {
                    for (int ii = fromPosition; ii < toPosition; ii++) {
                        Collections.swap(devices, ii, ii + 1);
                    }
                } else {
                    for (int ii = fromPosition; ii > toPosition; --ii) {
                        Collections.swap(devices, ii, ii - 1);
                    }
                }
                // Tell Adapter: move from position to toPosition.
                v2da.notifyItemMoved(fromPosition, toPosition);

                // Returning true accepts the move so the drag continues with the item at its new
                // position.
                return true;

            }

            // Swipe-to-dismiss does nothing here, so no device is removed by swiping.
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        };

        // Trigger listener dragging.
        deviceRecyclerView.setOnItemMoveListener(onItemMoveListener);
    }

    /**
     * The home icon only changes the bar's selection, while the user icon selects itself and then
     * opens UserMainActivity.
     */
    public void setupBottomNavigationBar() {

        bottomNavigationBar.getHomeIcon().setOnClickListener(v -> bottomNavigationBar.selectHome());
        bottomNavigationBar.getUserIcon().setOnClickListener(v -> {
            bottomNavigationBar.selectUser();
            toUserMainActivity();
        });
    }

    /**
     * Uses v2da, which onResume creates before the screen can take input.
     */
    public void onEditPressed() {
        editMode = !editMode;

        if (editMode) {
            v2da.enterEditMode();
        } else {
            v2da.leaveEditMode();
        }
    }

    /**
     * Runs at the start of every onResume, so the device manager, the shared utilities, the Album
     * media loader and the Tuya SDK debug flag are set up again on each return to this screen.
     */
    public void initializeServices() {
        V1LocalDeviceManager.init(this, handler);
        Utils.initializeServices(this);
        v1LocalDeviceManager = V1LocalDeviceManager.getInstance();
        userManager = UserManager.getInstance();

        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new MyMediaLoader()).build());
        TuyaHomeSdk.setDebugMode(true);
    }

    public void onAddPressed() {

        // Drops the edit flag before leaving for the product selection screen.
        editMode = false;
        Intent i = new Intent(this, V2AddDeviceProductSelectionActivity.class);
        startActivity(i);
    }

    public void toLogin() {
        Intent i = new Intent(this, LoginMain.class);
        startActivity(i);
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Persists device data once the activity's own teardown in super.onDestroy has run.
        V1LocalDeviceManager.saveDeviceDatas(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "on resume");


        // Services are set up before the current home is read. The adapter is created with that
        // home's devices on the first resume; after that its list is replaced on every resume.
        initializeServices();
        if (v2da == null) {
            setupMainRecyclerView(ADHomeManager.getInstance().getCurrentHome().getDevices());
        } else {
            v2da.devices = ADHomeManager.getInstance().getCurrentHome().getDevices();
            v2da.notifyDatasetChanged();
        }
    }

    private void toUserMainActivity() {
        Intent i = new Intent(this, UserMainActivity.class);
        startActivity(i);
    }

}
