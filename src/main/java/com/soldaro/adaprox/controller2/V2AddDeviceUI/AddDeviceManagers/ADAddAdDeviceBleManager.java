/*
 * Runs a two-stage Bluetooth LE flow for adding a device, kept in one shared instance: a scan
 * finds the first advertiser whose name matches a regex and whose address is not already among the
 * current home's devices, then a connection attempt to that address runs under a countdown.
 * Callers set the category id and name pattern, call startSearching, wait for the search
 * delegate's onAdBleDeviceFound, and then call startAdding. The scan callback stores the found
 * address in macAddressSearched, which startAdding reads. Results go to the add delegate through
 * connection updates or the timer, whichever comes first, and reset clears every flag and
 * subscription between runs.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.Model.ADProductModel;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddADDeviceBleManagerSearchDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddAdDeviceBleManagerDelegate;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADDevice.ADData;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceConnectionSubscriber;

import java.util.regex.Pattern;

public class ADAddAdDeviceBleManager implements ADDeviceConnectionSubscriber {
    private static final String TAG = "ADAddAdDeviceBleManager";
    private static final ADAddAdDeviceBleManager ourInstance = new ADAddAdDeviceBleManager();


    private ADAddAdDeviceBleManagerDelegate addDelegate = null;
    private ADAddADDeviceBleManagerSearchDelegate searchDelegate = null;

    /**
     * Must be set before startAdding, which uses it to choose the product and connection type.
     */
    String categoryId;
    /**
     * Written by the scan callback and read by startAdding as the address to connect to.
     */
    String macAddressSearched;

    boolean isSearching = false;
    boolean isAdding = false;
    /**
     * Latches after the first match so later scan results cannot report a second device.
     */
    boolean deviceFound = false;

    /**
     * Taken once when the field is initialised and used for every Bluetooth lookup.
     */
    Context context = ContextManager.getSharedInstance().getContext();
    String deviceNamePattern = "";

    ADDevice device = null;
    CountDownTimer addingTimer = null;

    public static ADAddAdDeviceBleManager getInstance() {
        return ourInstance;
    }

    private ADAddAdDeviceBleManager() {
    }

    public ADAddAdDeviceBleManagerDelegate getAddDelegate() {
        return addDelegate;
    }

    public void setAddDelegate(ADAddAdDeviceBleManagerDelegate addDelegate) {
        this.addDelegate = addDelegate;
    }

    public ADAddADDeviceBleManagerSearchDelegate getSearchDelegate() {
        return searchDelegate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSearchDelegate(ADAddADDeviceBleManagerSearchDelegate searchDelegate) {
        this.searchDelegate = searchDelegate;
    }


    public String getDeviceNamePattern() {
        return deviceNamePattern;
    }

    public void setDeviceNamePattern(String deviceNamePattern) {
        this.deviceNamePattern = deviceNamePattern;
        Log.i(TAG, "pattern is set to: " + deviceNamePattern);
    }

    /**
     * Stops the scan first so no scan result can arrive and set deviceFound again after it is
     * cleared below.
     */
    public void reset() {
        Log.i(TAG, "reset called");
        stopSearching();
        // ".*" matches any advertised name until a caller narrows it.
        deviceNamePattern = ".*";
        macAddressSearched = null;
        isAdding = false;
        deviceFound = false;
        stopAdding();

        // Unsubscribes so that the old device's connection changes stop reaching this shared
        // manager.
        if(device != null) {
            device.removeConnectionSubscriber(this);
        }
        device = null;
    }

    public void startSearching() {
        Log.i(TAG, "startSearching called");

        BluetoothAdapter bluetoothAdapter = ((BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The scanner is null while Bluetooth is off, and then the search silently does not start.
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if(scanner == null) return;
        // Results arrive on searchingScanCallBack, the same callback object that stopSearching
        // later passes to stopScan.
        scanner.startScan(searchingScanCallBack);
    }

    public void stopSearching() {
        Log.i(TAG, "stopSearching called");
        isSearching = false;
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if(scanner != null) scanner.stopScan(searchingScanCallBack);
    }

    /**
     * Requires that categoryId maps to at least one product id and that a scan has set
     * macAddressSearched.
     */
    public void startAdding() {
        isAdding = true;
        Log.i(TAG, "start adding called");

        // Only the first product id of the category is used to build the device.
        String pid = ADProductManager.getInstance().getPidsByCid(categoryId).get(0);
        ADProductCategoryModel categoryModel = ADProductManager.getInstance().getCategoryModelByCid(categoryId);
        ADProductModel productModel = ADProductManager.getInstance().getProductModel(pid);

        ADData data = new ADData(macAddressSearched,
                pid,
                productModel.getProductName(),
                categoryModel.getConnectionType());
        device = V3ADFactory.createDevice(data, ContextManager.getSharedInstance().getContext());

        // Subscribes before connecting so the status change caused by uiConnect reaches
        // onDeviceConnectionUpdated.
        device.addConnectionSubscriber(this);
        device.uiConnect();
        // Ticks every second across the whole timeout, so progress counts elapsed seconds: a
        // 30-second timeout would report about 1 to 30.
        addingTimer = new CountDownTimer(GloblalConstants.BLE_PAIRING_TIMEOUT_SECONDS * 1000, 1000) {
            int progress = 0;
            @Override
            public void onTick(long l) {
                progress ++;
                addDelegate.onAdBleDeviceAddingProgressUpdate(progress);
            }

            @Override
            public void onFinish() {
                // Reaching the end of the countdown without a connection counts as a failed add.
                addDelegate.onAdBleDeviceAddingFinished(false);
                stopAdding();
            }
        };

        addingTimer.start();
    }

    public void stopAdding(){
        isAdding = false;
        stopTimer();
    }

    public void stopTimer() {
        if(addingTimer != null) {
            addingTimer.cancel();
        }
        addingTimer = null;
    }

    @Override
    public void onDeviceDeleted(ADDevice device) {

    }

    @Override
    public void onDeviceSubdevicesUpdated(ADDevice device) {

    }

    @Override
    public void onDeviceConnectionUpdated(ADDevice device) {
        Log.i(TAG, "on device connection updated: " + device.getConnection().getConnectionStatus());
        // The isAdding guard lets only the first terminal status of an attempt report; stopAdding
        // clears it and cancels the timer before the delegate runs, so onFinish cannot also report
        // failure.
        if(device.getConnection().getConnectionStatus().equals(ADConnectionStatus.CONNECTED) && isAdding) {
            stopAdding();

            addDelegate.onAdBleDeviceAdded(device);
            addDelegate.onAdBleDeviceAddingFinished(true);
        }
        else if(device.getConnection().getConnectionStatus().equals(ADConnectionStatus.DISCONNECTED) && isAdding) {
            stopAdding();
            addDelegate.onAdBleDeviceAddingFinished(false);
        }
    }

    ScanCallback searchingScanCallBack = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            String deviceName = device.getName();
            if(deviceName == null) return;

            Log.i(TAG, "found device with name: " + deviceName);
            Log.i(TAG, "pattern is: " + deviceNamePattern);

            // Pattern.matches needs the whole trimmed name to match, so with "AD.*" the name "
            // ADPlug " passes but "MyADPlug" does not.
            if(!Pattern.matches(deviceNamePattern, deviceName.trim())) return;

            // Skips advertisers whose address is already among the ids of the current home's
            // devices.
            if(Utils.getDevIdFromDevices(ADHomeManager.getInstance().getCurrentHome().getDevices()).contains(device.getAddress())) {
                Log.i(TAG, "pattern matched but already in home");
                return;
            }

            Log.i(TAG, "device found status: " + deviceFound);
            // Results can still arrive after stopScan, so the flag keeps the delegate notified
            // only once.
            if(!deviceFound) {
                Log.i(TAG, "device found");
                macAddressSearched = device.getAddress();
                deviceFound = true;
                stopSearching();
                if(searchDelegate != null) searchDelegate.onAdBleDeviceFound();

            }
        }
    };

    @Override
    public void finalize() throws Throwable {
        // Drops the subscription before the object is finalized.
        if(device != null) {
            device.removeConnectionSubscriber(this);
        }
        super.finalize();
    }
}
