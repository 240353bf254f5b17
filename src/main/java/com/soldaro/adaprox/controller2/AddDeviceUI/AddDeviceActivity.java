/*
 * Shows a popup-themed two-column grid of products from ProductManager; tapping a card (through
 * ProductAdapter) starts an add-device activity for result. A result other than ADD_CANCELED is
 * handed back to this screen's caller and the screen finishes, while a cancel keeps it open. Any
 * key press or toMainActivity finishes with RESULT_OK and an empty intent. If the activity pauses
 * with neither flag set, a three-second timer ends the process unless onResume cancels it first.
 */
package com.soldaro.adaprox.controller2.AddDeviceUI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.AddDeviceUI.ProductScanningActivity.AddADBLEDeviceActivity;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UartService;

import java.util.ArrayList;

public class AddDeviceActivity extends AppCompatActivity {
    public static String TAG = "AddDeviceActivity";

    private ArrayList<ProductManager.Product> productArrayList;
    RecyclerView recyclerView;
    private UartService mService;

    private CountDownTimer killapplicationTimer;
    /**
     * Set by ProductAdapter before it launches a child screen and cleared when that screen
     * returns, so onPause does not arm the kill timer while the child is in front.
     */
    public boolean spawnedAddDeviceDetailActivity = false;
    private boolean toMainActivityCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is created with it.
        if (Utils.isNightMode(this)) {
            this.setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            this.setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_device_page);

        ProductManager.getInstance();
        productArrayList = ProductManager.getProducts();
        Log.i(TAG, "Size: " + productArrayList.size());

        // initialise RecyclerViewer
        recyclerView = (RecyclerView) findViewById(R.id.rv2);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 50, true));

        // initialise adapter
        ProductAdapter adapter = new ProductAdapter(this, productArrayList);
        recyclerView.setAdapter(adapter);

        // Counts 3000 ms in 1000 ms ticks, logging the time left; on finish it ends the whole
        // process, not only this activity.
        killapplicationTimer = new CountDownTimer(3000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i(TAG, "Time before shutting application: " + millisUntilFinished + "ms");
            }

            @Override
            public void onFinish() {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        };
    }

    public void toMainActivity(View view) {
        setResult(Activity.RESULT_OK, new Intent());
        // Marks a deliberate exit so the onPause that follows finish does not start the kill
        // timer.
        toMainActivityCalled = true;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "on activity result: " + resultCode);
        // The child has returned, so later pauses count toward the kill timer again.
        spawnedAddDeviceDetailActivity = false;
        if (resultCode == AddADBLEDeviceActivity.ADD_CANCELED) {
            // user cancelled addition
            return;
        }
        // Passes the child's data unchanged to whoever started this screen.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key, not only back, leaves the screen.
        toMainActivity(recyclerView);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Returning within the three seconds stops a pending shutdown.
        killapplicationTimer.cancel();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (spawnedAddDeviceDetailActivity == true) {
            super.onPause();
            return;
        }

        if (toMainActivityCalled) {
            super.onPause();
            return;
        }

        // wait 3 seconds before closing the application, don't close whenever we spawn a new activity
        killapplicationTimer.start();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
