/*
 * Routes device pairing to the provider-specific add managers and funnels their callbacks back to
 * one screen listener. startAdding looks up the category's provider, records the connection type,
 * clears addedDevices and starts one sub-manager with this object registered as its delegate. For
 * the provider_tuya provider that is the BLE, Wi-Fi, gateway or camera manager; for
 * provider_adaprox it is the own BLE manager. Each added-device callback skips ids already seen
 * and then names the device after its product; the Wi-Fi, BLE and gateway progress and finish
 * callbacks are dropped unless connectionType matches. setContext must run before startAdding or
 * configWifi, because both read the activity and setContext also loads the saved Wi-Fi
 * credentials.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.ObjectSerializer;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddAdDeviceBleManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddDeviceManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyCameraManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleWifiManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceWifiManagerDelegate;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements all five sub-manager delegate interfaces so that every pairing flow reports to this
 * one object, which then forwards to addDeviceListener.
 */
public class ADAddDeviceManager implements ADAddTyDeviceBleManagerDelegate, ADAddTyDeviceBleWifiManagerDelegate, ADAddTyDeviceWifiManagerDelegate, ADAddAdDeviceBleManagerDelegate, ADAddTyCameraManagerDelegate {

    private static final String TAG = "ADAddDeviceManager";

    /**
     * Created eagerly, and the private constructor keeps it the only instance, so ssid, password
     * and addedDevices carry over from one screen to the next.
     */
    private static final ADAddDeviceManager ourInstance = new ADAddDeviceManager();

    private ADAddDeviceManager() {
    }

    public static ADAddDeviceManager getInstance() {
        return ourInstance;
    }

    /**
     * Supplies the string resources compared in startAdding and the SharedPreferences used for
     * Wi-Fi configs; it stays null until setContext is called.
     */
    private Activity context;

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
        // Replaces wifiConfigMap with the persisted map, so entries put into the map before this
        // call are dropped from memory.
        loadWifiConfig();
    }

    /** Null once the screen that listened is gone; callbacks then reach no one. */
    private ADAddDeviceManagerDelegate addDeviceListener = null;

    /**
     * Devices reported in the current session; startAdding swaps in a new list, so repeats are
     * only detected within one session.
     */
    private ArrayList<ADDevice> addedDevices = new ArrayList<>();

    public ADAddDeviceManagerDelegate getAddDeviceListener() {
        return addDeviceListener;
    }

    public void setAddDeviceListener(ADAddDeviceManagerDelegate addDeviceListener) {
        this.addDeviceListener = addDeviceListener;
    }

    public ArrayList<ADDevice> getAddedDevices() {
        return addedDevices;
    }

    public void setAddedDevices(ArrayList<ADDevice> addedDevices) {
        this.addedDevices = addedDevices;
    }

    /**
     * Credentials for the Wi-Fi based flows; while either is null, startAdding returns for WIFI,
     * BLE_WIFI_GATEWAY and CAMERA_FOR_PAIRING_USE_ONLY without starting anything or calling back.
     */
    private String ssid = null;
    private String password = null;

    public void configWifi(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        // The pair is stored under the ssid, so calling again with the same ssid overwrites the
        // saved password.
        saveWifiConfig(ssid, password);
    }

    /**
     * Set only by startAdding; until the first start it is null and stopAdding returns at once.
     */
    private ADConnectionType connectionType;
    public void stopAdding() {
        if (connectionType == null) return;

        // BLE stops both BLE managers, because either provider's flow may have been started for
        // this type.
        if (connectionType.equals(ADConnectionType.BLE)) {
            ADAddTyDeviceBleManager.getInstance().stopAddingForExternalCall();
            ADAddAdDeviceBleManager.getInstance().stopSearching();
            ADAddAdDeviceBleManager.getInstance().stopAdding();
        } else if (connectionType.equals(ADConnectionType.WIFI)) {
            ADAddTyDeviceWifiManager.getInstance().stopAddingForExternalCall();
        } else if (connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) {
            ADAddTyDeviceBleWifiManager.getInstance().stopAddingForExternalCall();
        } else if (connectionType.equals(ADConnectionType.CAMERA_FOR_PAIRING_USE_ONLY)) {
            ADAddTyCameraManager.getInstance().stopAddingForExternalCall();
        }
    }

    private ADProductCategoryModel categoryModel = null;
    /**
     * Example: WIFI with credentials set registers this object as the Wi-Fi manager's listener and
     * starts it with ssid and password; pids are passed only to the BLE and gateway flows.
     */
    public void startAdding(ADConnectionType connectionType, ArrayList<String> pids, String categoryId) {

        Log.i(TAG,"Start adding: " + connectionType.toString() + " pids: " + pids + " category Id: " + categoryId);
        Log.i(TAG,String.format("ssid: %s, pass set: %s", ssid, password != null));

        this.connectionType = connectionType;
        addedDevices = new ArrayList<>();

        // The category's provider decides which family of managers runs, and comparing it needs
        // context for the string resources.
        categoryModel = ADProductManager.getInstance().getCategoryModelByCid(categoryId);
        if (categoryModel.getProvider().equals(context.getString(R.string.provider_tuya))) {

            if (this.connectionType.equals(ADConnectionType.BLE)) {
                // The listener is set before starting so that callbacks fired early in pairing
                // reach this object.
                ADAddTyDeviceBleManager.getInstance().setListener(this);
                ADAddTyDeviceBleManager.getInstance().startAddingBleDevices(pids);
            } else if (this.connectionType.equals(ADConnectionType.WIFI)) {
                if (ssid == null || password == null) return;
                ADAddTyDeviceWifiManager.getInstance().setListener(this);
                ADAddTyDeviceWifiManager.getInstance().startAddingWifiDevices(ssid, password);
            } else if (this.connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) {
                if (ssid == null || password == null) return;
                ADAddTyDeviceBleWifiManager.getInstance().setListener(this);
                ADAddTyDeviceBleWifiManager.getInstance().startAddingBleWifiDevices(pids, ssid, password);
            } else if (this.connectionType.equals(ADConnectionType.CAMERA_FOR_PAIRING_USE_ONLY)) {
                if (ssid == null || password == null) return;
                ADAddTyCameraManager.getInstance().setListener(this);
                ADAddTyCameraManager.getInstance().startAddingCamera(ssid, password);
            }

        } else if (categoryModel.getProvider().equals(context.getString(R.string.provider_adaprox))) {
            // For this provider only BLE is handled; any other connection type starts nothing.
            if (this.connectionType.equals(ADConnectionType.BLE)) {
                ADAddAdDeviceBleManager.getInstance().setAddDelegate(this);
                ADAddAdDeviceBleManager.getInstance().startAdding();
            }
        }
    }

    @Override
    public void onWifiDeviceAdded(ADDevice wifiDevice) {
        // Unlike the BLE and gateway added callbacks, this one is not gated on connectionType, and
        // onCameraAdded reuses it as well.
        if (wifiDevice == null) {
            Log.i(TAG,"wifiDevice added: " + wifiDevice);
            return;
        }

        // A device counts as already added when a stored id ends with the new id; for example, a
        // stored "abc123" blocks a new "123" as well as an exact repeat.
        for (ADDevice d : addedDevices) {
            if (d.getData().getDeviceId().endsWith(wifiDevice.getData().getDeviceId())) {
                Log.i(TAG,"wifiDevice added, but already exists: " + wifiDevice.getData().getDeviceId());
                return;
            }
        }

        Log.i(TAG,"wifiDevice added: " + wifiDevice.getData().getDeviceId());

        addedDevices.add(wifiDevice);

        String pid = wifiDevice.getData().getPid();
        // The product name is looked up by pid, then written into both the device data and its UI
        // so the two agree.
        String productName = ADProductManager.getInstance().getProductModel(pid).getProductName();

        wifiDevice.getData().setDeviceName(productName);

        wifiDevice.uiUpdateDeviceName(productName, null);

    }

    @Override
    public void onWifiDeviceAddingProgressUpdate(int progress) {
        // Forwarded only during a WIFI session, so a manager left over from another flow cannot
        // move the progress bar.
        if (!connectionType.equals(ADConnectionType.WIFI)) return;
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingProgressUpdate(progress);
    }

    @Override
    public void onWifiDeviceAddingFinished(boolean hasAdded) {
        if (!connectionType.equals(ADConnectionType.WIFI)) return;
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingFinished(hasAdded);
    }


    @Override
    public void onCameraAdded(ADDevice wifiDevice) {
        onWifiDeviceAdded(wifiDevice);
    }

    @Override
    public void onCameraAddingProgressUpdate(int progress) {

        // Logs only every tenth step (10, 20, …); the listener still receives every step.
        if (progress % 10 == 0) Log.i(TAG, "onCameraAddingProgressUpdate: " + progress);

        if (addDeviceListener != null) addDeviceListener.onDeviceAddingProgressUpdate(progress);
    }

    @Override
    public void onCameraAddingFinished(boolean hasAdded) {
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingFinished(hasAdded);
    }

    @Override
    public void onQRCodeUrlGenerated(String url) {
        if (addDeviceListener != null) addDeviceListener.onQRCodeUrlGenerated(url);
    }

    @Override
    public void onBleDeviceAdded(ADDevice bleDevice) {

        // Reports from the BLE manager are ignored unless the session is BLE.
        if (!connectionType.equals(ADConnectionType.BLE)) return;

        for (ADDevice d : addedDevices) {
            if (d.getData().getDeviceId().endsWith(bleDevice.getData().getDeviceId())) {
                Log.i(TAG,"bleDevice added, but already exists: " + bleDevice.getData().getDeviceId());
                return;
            }
        }

        Log.i(TAG,"bleDevice added: " + bleDevice.getData().getDeviceId());

        addedDevices.add(bleDevice);

        String pid = bleDevice.getData().getPid();
        String productName = ADProductManager.getInstance().getProductModel(pid).getProductName();




        bleDevice.getData().setDeviceName(productName);

        bleDevice.uiUpdateDeviceName(productName, null);

    }

    @Override
    public void onBleDeviceAddingProgressUpdate(int progress) {
        if (!connectionType.equals(ADConnectionType.BLE)) return;
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingProgressUpdate(progress);
    }

    @Override
    public void onBleDeviceAddingFinished(boolean hasAdded) {
        if (!connectionType.equals(ADConnectionType.BLE)) return;
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingFinished(hasAdded);
    }

    @Override
    public void onBleWifiDeviceAdded(ADDevice wifiDevice) {
        // Accepted only during a BLE_WIFI_GATEWAY session, with the same suffix-based duplicate
        // check as the other added callbacks.
        if (!connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) return;
        for (ADDevice d : addedDevices) {
            if (d.getData().getDeviceId().endsWith(wifiDevice.getData().getDeviceId())) {
                Log.i(TAG,"bleWifiDevice added, but already exists: " + wifiDevice.getData().getDeviceId());
                return;
            }
        }

        Log.i(TAG,"bleWifiDevice added: " + wifiDevice.getData().getDeviceId());

        addedDevices.add(wifiDevice);

        String pid = wifiDevice.getData().getPid();
        String productName = ADProductManager.getInstance().getProductModel(pid).getProductName();

        wifiDevice.getData().setDeviceName(productName);

        wifiDevice.uiUpdateDeviceName(productName, null);
    }

    @Override
    public void onBleWifiDeviceAddingProgressUpdate(int progress) {
        if (!connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) return;
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingProgressUpdate(progress);
    }

    @Override
    public void onBleWifiDeviceAddingFinished(boolean hasAdded) {
        if (!connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) return;
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingFinished(hasAdded);

    }


    /**
     * Maps each ssid to its last saved password; it lives in memory and is also written whole to
     * preferences on each save.
     */
    private HashMap<String, String> wifiConfigMap = new HashMap<>();

    public void saveWifiConfig(String ssid, String password) {

        wifiConfigMap.put(ssid, password);

        try {
            // Serializes the whole map under "WifiConfigs" in the app's private preferences;
            // apply() writes in the background, and on IOException the entry stays in memory only.
            context.getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE).edit().putString("WifiConfigs", ObjectSerializer.serialize(wifiConfigMap)).apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadWifiConfig() {
        SharedPreferences prefs = context.getSharedPreferences("com.soldaro.adaprox.controller2", Context.MODE_PRIVATE);

        try {
            // The default is a serialized empty map, so a first run yields an empty map; if an
            // IOException occurs, the previous map is kept.
            wifiConfigMap = (HashMap<String, String>) ObjectSerializer.deserialize(prefs.getString("WifiConfigs", ObjectSerializer.serialize(new HashMap<String, String>() )));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public HashMap<String, String> getWifiConfigMap() {
        return wifiConfigMap;
    }

    /**
     * No connectionType check here; after the duplicate check, the device is attached to the
     * current home on the main activity's UI thread instead of getting a UI name update.
     */
    @Override
    public void onAdBleDeviceAdded(ADDevice addedBleDevice) {
        for (ADDevice d : addedDevices) {
            if (d.getData().getDeviceId().endsWith(addedBleDevice.getData().getDeviceId())) {
                Log.i(TAG,"bleDevice added, but already exists: " + addedBleDevice.getData().getDeviceId());
                return;
            }
        }

        Log.i(TAG,"bleDevice added: " + addedBleDevice.getData().getDeviceId());

        addedDevices.add(addedBleDevice);

        ContextManager.getSharedInstance().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String pid = addedBleDevice.getData().getPid();
                String productName = ADProductManager.getInstance().getProductModel(pid).getProductName();

                addedBleDevice.getData().setHome(ADHomeManager.getInstance().getCurrentHome());
                addedBleDevice.getData().setDeviceName(productName);

                // Adds the device to the current home and then saves the home, so the new device
                // persists with it.
                ADHomeManager.getInstance().getCurrentHome().addDevices(Arrays.asList(addedBleDevice));
                ADHomeManager.getInstance().getCurrentHome().save();
            }
        });
    }

    @Override
    public void onAdBleDeviceAddingProgressUpdate(int progress) {
        // Forwarded with no connectionType check, as are this flow's finish reports.
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingProgressUpdate(progress);
    }

    @Override
    public void onAdBleDeviceAddingFinished(boolean hasAdded) {
        if (addDeviceListener != null) addDeviceListener.onDeviceAddingFinished(hasAdded);
    }
}
