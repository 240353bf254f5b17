/*
 * Static navigation helper for the add-device flow: a screen puts the name of the next screen
 * under ARG_NEXT_FRAGMENT in its argument bundle and calls createAndShowFragment, which builds
 * that fragment with the same bundle, sets its slide and shared-element transitions, and swaps it
 * into the activity's fragment container. The activity is a static field set through setActivity,
 * which must run before any navigation call, since both the commit and the finish on an unknown
 * name go through it. Names outside the six constants end the flow by finishing the activity.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.soldaro.adaprox.controller2.AddDeviceUI.DetailsTransition;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;

import java.util.HashMap;

/**
 * the fragment manager of V2AddDevice
 * it will help user to create and show needed fragments easily
 */

public class V2AddDeviceFragmentManager {
    /**
     * Each value equals its constant's name; it is the value read from ARG_NEXT_FRAGMENT and also
     * the back stack entry name.
     */
    public final static String PRODUCT_SELECTION_FRAGMENT = "PRODUCT_SELECTION_FRAGMENT";
    public final static String WIFI_CONFIG_FRAGMENT = "WIFI_CONFIG_FRAGMENT";
    public final static String BLE_SEARCHING_FRAGMENT = "BLE_SEARCHING_FRAGMENT";
    public final static String DEVICE_PAIRING_FRAGMENT = "DEVICE_PAIRING_FRAGMENT";
    public final static String CAMERA_SCAN_QRCODE_FRAGMENT = "CAMERA_SCAN_QRCODE_FRAGMENT";
    public final static String STATUS_CHECK_FRAGMENT = "STATUS_CHECK_FRAGMENT";

    private static final String TAG = "V2AddDeviceFragmentManager";

    /**
     * The instance holds no fields; all navigation state lives in the static activity field.
     */
    private static final V2AddDeviceFragmentManager ourInstance = new V2AddDeviceFragmentManager();

    public static V2AddDeviceFragmentManager getInstance() {
        return ourInstance;
    }

    private static AppCompatActivity activity;

    private V2AddDeviceFragmentManager() {
    }


    public static void createAndShowFragment(HashMap<String, View> v2AddDeviceShareElements, Bundle fragmentArgs) {
        String nextFragmentName = fragmentArgs.getString("ARG_NEXT_FRAGMENT",
                "");

        // An empty name is only logged here; it matches no constant below, so it reaches the else
        // branch and finishes the activity.
        if (nextFragmentName.isEmpty()) {
            Log.i(TAG, "No next fragment required");
        }
        // Placeholder for definite assignment; unknown names return below.
        Fragment nextFragment = new Fragment();

        if (nextFragmentName.equals(PRODUCT_SELECTION_FRAGMENT)) {
            nextFragment = V2AddDeviceProductSelectionFragment.newInstance(fragmentArgs);
        } else if (nextFragmentName.equals(STATUS_CHECK_FRAGMENT)) {
            nextFragment = V2AddDeviceStatusCheckFragment.newInstance(fragmentArgs);
        } else if (nextFragmentName.equals(BLE_SEARCHING_FRAGMENT)) {
            nextFragment = V2AddDeviceBleSearchingFragment.newInstance(fragmentArgs);
        } else if (nextFragmentName.equals(WIFI_CONFIG_FRAGMENT)) {
            nextFragment = V2AddDeviceWifiConfigFragment.newInstance(fragmentArgs);
        } else if (nextFragmentName.equals(DEVICE_PAIRING_FRAGMENT)) {
            nextFragment = V2AddDevicePairingFragment.newInstance(fragmentArgs);
        } else if (nextFragmentName.equals(CAMERA_SCAN_QRCODE_FRAGMENT)) {
            nextFragment = V2AddDeviceCameraScanQRCodeFragment.newInstance(fragmentArgs);
        } else {
            // No known next fragment: close the activity
            activity.finish();
            return;
        }

        // Default transitions: the new screen slides in from the right and out to the left while
        // shared views move by DetailsTransition; with overlap off, the enter transition waits for
        // the exit transition to finish.
        nextFragment.setSharedElementEnterTransition(new DetailsTransition());
        Transition next = new Slide(Gravity.RIGHT);
        nextFragment.setEnterTransition(next);
        nextFragment.setExitTransition(new Slide(Gravity.LEFT));
        nextFragment.setSharedElementReturnTransition(new DetailsTransition());
        nextFragment.setAllowEnterTransitionOverlap(false);
        nextFragment.setAllowReturnTransitionOverlap(false);

        // The pairing screen replaces both default slides with right-sliding ones that leave its
        // indicator and progress views out, so those views are not slid; its exit also goes right
        // rather than left.
        if (nextFragmentName.equals(DEVICE_PAIRING_FRAGMENT)) {
            Transition enterTransition = new Slide(Gravity.RIGHT)
                    .excludeTarget(R.id.v2_add_device_pairing_fragment_pairing_indicator, true);
            enterTransition.excludeTarget(R.id.v2_add_device_pairing_fragment_progress_background, true);
            enterTransition.excludeTarget(R.id.v2_add_device_pairing_fragment_progress_seek_bar, true);
            enterTransition.excludeTarget(R.id.v2_add_device_pairing_fragment_progress_text, true);

            nextFragment.setEnterTransition(enterTransition);

            Transition exitTransition = new Slide(Gravity.RIGHT).
                    excludeTarget(R.id.v2_add_device_pairing_fragment_pairing_indicator, true);
            exitTransition.excludeTarget(R.id.v2_add_device_pairing_fragment_progress_background, true);
            exitTransition.excludeTarget(R.id.v2_add_device_pairing_fragment_progress_seek_bar, true);
            exitTransition.excludeTarget(R.id.v2_add_device_pairing_fragment_progress_text, true);
            nextFragment.setExitTransition(exitTransition);

        }

        // The BLE searching screen gets the same treatment, leaving its search indicator and a
        // pairing-screen id out of both slides.
        if (nextFragmentName.equals(BLE_SEARCHING_FRAGMENT)) {
            Transition enterTransition = new Slide(Gravity.RIGHT)
                    .excludeTarget(R.id.v2_add_device_pairing_fragment_pairing_indicator, true);
            enterTransition.excludeTarget(R.id.v2_add_device_ble_searching_fragment_indicator, true);

            nextFragment.setEnterTransition(enterTransition);

            Transition exitTransition = new Slide(Gravity.RIGHT).
                    excludeTarget(R.id.v2_add_device_pairing_fragment_pairing_indicator, true);
            exitTransition.excludeTarget(R.id.v2_add_device_ble_searching_fragment_indicator, true);
            nextFragment.setExitTransition(exitTransition);

        }

        // The QR code screen keeps its QR image out of both slides, along with the same
        // pairing-screen id.
        if (nextFragmentName.equals(CAMERA_SCAN_QRCODE_FRAGMENT)) {
            Transition enterTransition = new Slide(Gravity.RIGHT)
                    .excludeTarget(R.id.v2_add_device_pairing_fragment_pairing_indicator, true);
            enterTransition.excludeTarget(R.id.v2_add_device_camera_qrcode_fragment_qrcode, true);

            nextFragment.setEnterTransition(enterTransition);

            Transition exitTransition = new Slide(Gravity.RIGHT).
                    excludeTarget(R.id.v2_add_device_pairing_fragment_pairing_indicator, true);
            exitTransition.excludeTarget(R.id.v2_add_device_camera_qrcode_fragment_qrcode, true);
            nextFragment.setExitTransition(exitTransition);

        }

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Each map key becomes the transition name that the view is matched against in the new
        // fragment; an empty map adds no shared elements.
        for (String key : v2AddDeviceShareElements.keySet()) {
            fragmentTransaction.addSharedElement(v2AddDeviceShareElements.get(key), key);
        }
        fragmentTransaction.replace(R.id.v2_add_device_activity_fragment_container, nextFragment);

        // Every screen except the status check is recorded under its name, so Back reverses the
        // replacement; the status check replacement is not recorded.
        if (!nextFragmentName.equals(STATUS_CHECK_FRAGMENT)) {
            fragmentTransaction.addToBackStack(nextFragmentName);
        }

        fragmentTransaction.commit();
    }

    public static AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Stores the activity used by every later navigation call; it stays held until replaced by
     * another call.
     */
    public static void setActivity(AppCompatActivity activity) {
        V2AddDeviceFragmentManager.getInstance();
        V2AddDeviceFragmentManager.activity = activity;
    }
}
