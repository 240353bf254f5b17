/*
 * Static checks for whether Bluetooth is on, Wi-Fi is connected and location services are enabled.
 * A helper also opens the system prompt that asks the user to turn Bluetooth on.
 */
package com.soldaro.adaprox.controller2.MyUtils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * This class helps to manage app permissions
 * It helps to check permission and request permission
 */
public class ADPermissionManager {

    /**
     * Request code passed to startActivityForResult, so the activity's onActivityResult can
     * recognise the Bluetooth prompt. It is public and not final, so any code can change it.
     */
    public static int REQUEST_CODE_ENABLE_BLE = 1;

    // Check if Bluetooth is enabled
    public static boolean checkBleEnabled() {
        // getDefaultAdapter returns null on hardware without Bluetooth, and the check reports that
        // case as disabled.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    public static void checkAndRequestEnableBLE(Activity activity) {
        // Does nothing when Bluetooth is already on. Otherwise the user's answer arrives later in
        // the activity's onActivityResult.
        if (!checkBleEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLE);
        }
    }

    // Check if wifi is connected
    public static boolean checkWifiConnected() {
        // Reads the context stored in ContextManager, so setContext must have run before this call
        // or the next line fails on null.
        Context context = ContextManager.getSharedInstance().getContext();
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    // Check if location is enabled
    public static boolean checkLocationEnabled(Context context) {
        // Below API 19, the allowed-providers string is read, and a null or empty value means
        // location is off.
        if (Build.VERSION.SDK_INT < 19) {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                return false;
            }
            return true;
        } else {
            try {
                // From API 19 on, any mode other than LOCATION_MODE_OFF counts as enabled, and a
                // missing setting counts as disabled.
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

}
