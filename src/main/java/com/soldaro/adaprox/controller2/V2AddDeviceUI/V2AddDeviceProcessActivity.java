/*
 * Hosts the add-device flow for one category. onCreate applies the day or night theme, builds the
 * first fragment's arguments from the incoming category id, asks V2AddDeviceFragmentManager to
 * show that fragment and gives this activity to ADAddDeviceManager as its context. Back presses
 * depend on the first fragment the fragment manager lists: searching and QR scanning are stopped
 * before going back, while pairing asks for confirmation and stops adding only when the user
 * quits. A refused Bluetooth enable request closes the activity.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.ADPermissionManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.ProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddAdDeviceBleManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddDeviceManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddTyCameraManager;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddTyDeviceBleManager;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class V2AddDeviceProcessActivity extends AppCompatActivity {

    private static String TAG = "V2AddDeviceProcessActivity";
    @BindView(R.id.v2_add_device_activity_header_block)
    HeaderBlock header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views pick it
        // up.
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        String categoryId = getIntent().getStringExtra("ARG_CATEGORY_ID");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_add_device_process_activity);
        ButterKnife.bind(this);

        ProductManager.getInstance().init();
        V2AddDeviceFragmentManager.setActivity(this);

        HashMap<String, View> viewMap = new HashMap<>();
        Bundle args = new Bundle();

        // The fragment manager gets the category id and the name of the first fragment to show,
        // STATUS_CHECK_FRAGMENT; the view map starts empty.
        args.putString("ARG_CATEGORY_ID", categoryId);
        args.putString("ARG_NEXT_FRAGMENT", "STATUS_CHECK_FRAGMENT");
        V2AddDeviceFragmentManager.createAndShowFragment(viewMap, args);

        // The header's left area acts as the back button, so it follows the same per-fragment
        // rules as the system back key.
        header.getLeftInvisibleView().setOnClickListener(view -> onBackPressed());
        Utils.removeActionBar(this);

        ADAddDeviceManager.getInstance().setContext(this);
    }

    /**
     * Each call to finish, from the quit popup or the Bluetooth result, plays the
     * slide-out-to-the-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay_still, R.anim.mid_to_right_exit);
    }

    @Override
    public void onBackPressed() {
        if (this.getSupportFragmentManager() == null) {
            return;
        }
        // Only the first fragment in the list is checked; the back action depends on its type.
        Fragment currentFragment = this.getSupportFragmentManager().getFragments().get(0);
        Log.i(TAG, "Current fragment: " + currentFragment.getClass().getSimpleName());
        if (currentFragment instanceof V2AddDeviceBleSearchingFragment) { // if it is searching, no need to confirm
            // Both BLE searchers are stopped before leaving the search screen.
            ADAddTyDeviceBleManager.getInstance().stopSearching();
            ADAddAdDeviceBleManager.getInstance().stopSearching();
            super.onBackPressed();
        } else if (currentFragment instanceof V2AddDevicePairingFragment) {
            confirmQuitting();

        } else if (currentFragment instanceof V2AddDeviceCameraScanQRCodeFragment) {
            ADAddTyCameraManager.getInstance().stopAddingForExternalCall();
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    private void confirmQuitting() {
        AlertPopUp popup = new AlertPopUp(this, true);
        popup.getMessage().setText(getString(R.string.confirm_to_exit_adding));
        // Outside taps don't dismiss the popup, so the user has to choose on the popup itself.
        popup.setOutSideDismiss(false);
        popup.getRightText().setText(getString(R.string.quit));
        popup.getLeftText().setText(getString(R.string.cancel));
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.i(TAG, "quitting popup dismissed, confirmed: " + popup.isConfirmed());
                // Dismissal happens either way; only a confirmed quit stops the manager's adding
                // and then closes the activity.
                if (popup.isConfirmed()) {
                    ADAddDeviceManager.getInstance().stopAdding();
                    finish();
                }
            }
        });
        popup.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the user declines enabling Bluetooth the activity closes; other request codes and
        // results are left alone here.
        if (requestCode == ADPermissionManager.REQUEST_CODE_ENABLE_BLE) {
            if (resultCode != RESULT_OK) {
                this.finish();
            }
        }
    }
}
