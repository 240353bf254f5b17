/*
 * Pairs a single BLE device that also joins Wi-Fi, in two phases driven by the caller.
 * startSearching clears all state, scans, and keeps the uuid of the first device with an accepted
 * pid in uuidFound, while a timer reports search failure if nothing turns up within the scan
 * timeout. startAddingBleWifiDevices then stores the Wi-Fi credentials and calls
 * activateDeviceByUuid, which fetches an activator token and passes credentials and token to the
 * BLE config, sending the result to addDeviceFinished. One shared timer field serves in turn as
 * search timeout, progress timer and closing animation, and eraseTimer cancels whichever one is
 * current. startSearching is expected to have found a device before startAddingBleWifiDevices is
 * called.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers;

import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleWifiManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleWifiSearchDelegate;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ADAddTyDeviceBleWifiManager {

    private static String TAG = "ADAddTyDeviceBleWifiManager";



    private ADAddTyDeviceBleWifiManagerDelegate listener = null;
    private ADAddTyDeviceBleWifiSearchDelegate searchDelegate = null;
    private int maximumDevice = 1;

    /**
     * Guards startAddingBleWifiDevices against reentry and makes finishAdding and
     * addDeviceFinished return early once the run is over.
     */
    private boolean isAdding = false;

    private boolean isSearching = false;
    private boolean deviceFound = false;
    private ArrayList<String> acceptedPids = new ArrayList<>();
    private ArrayList<ADDevice> addedDevices = new ArrayList<>();


    /**
     * Set by the scan, used by activation, and passed to stopBleConfig by reset and by the
     * external stop to cancel its pending pairing.
     */
    String uuidFound = null;

    private static final ADAddTyDeviceBleWifiManager ourInstance = new ADAddTyDeviceBleWifiManager();

    public static ADAddTyDeviceBleWifiManager getInstance() {
        return ourInstance;
    }

    public ADAddTyDeviceBleWifiManagerDelegate getListener() {
        return listener;
    }

    public void setListener(ADAddTyDeviceBleWifiManagerDelegate listener) {
        this.listener = listener;
    }

    public ADAddTyDeviceBleWifiSearchDelegate getSearchDelegate() {

        return searchDelegate;
    }

    public void setSearchDelegate(ADAddTyDeviceBleWifiSearchDelegate searchDelegate) {
        this.searchDelegate = searchDelegate;
    }

    private ADAddTyDeviceBleWifiManager() {
    }



    /**
     * Cancels any pending pairing for uuidFound but keeps the uuid itself; startSearching calls
     * this, so a new search also cancels an earlier pairing.
     */
    public void reset() {
        Log.i(TAG, "reset");
        stopSearching();
        if(uuidFound!=null){
            TuyaHomeSdk.getBleManager().stopBleConfig(uuidFound);
        }
        eraseTimer();
        progress = 0;
        firstFinishProgress = -1;
        isAdding = false;
        addedDevices = new ArrayList<>();
        acceptedPids = new ArrayList<>();
        deviceFound = false;
        isSearching = false;
    }

    /**********************
     *
     * start wifi pairing
     */

    String ssid;
    String password;

    /**
     * Ignored while a run is already active.
     */
    public void startAddingBleWifiDevices(ArrayList<String> pids, String ssid, String password){
        if (isAdding)
            return;
        Log.i(TAG, "startAddingBleDevices for pids: " + pids);

        this.acceptedPids = pids;
        this.isAdding = true;
        this.ssid = ssid;
        this.password = password;
        eraseTimer();

        // Activates the uuid kept from the earlier search; ssid and password are stored first
        // because the token callback reads them from the fields.
        activateDeviceByUuid(uuidFound);

        // A 100 s progress timer ticking each second; it ends the run at progress 100 or when the
        // ticks run out.
        timer = new CountDownTimer(100000, 1000) {
            public void onTick(long millisUntilFinished) {
                progress++;
                listener.onBleWifiDeviceAddingProgressUpdate(progress);
                if (progress == 100) {

                    finishAdding();
                    eraseTimer();

                }
            }

            @Override
            public void onFinish() {
                finishAdding();
                eraseTimer();
            }
        };
        timer.start();

    }

    /**************************
     * finish adding
     */

    public void finishAdding() {
        if(!isAdding)
            return;
        isAdding = false;
        // stopSearching only cancels the timer during a scan, so eraseTimer is also needed here to
        // stop the progress timer.
        stopSearching();
        eraseTimer();

        // Nothing added: failure is reported and reset clears the state.
        if (addedDevices.size() == 0) {
            if (listener != null)
                listener.onBleWifiDeviceAddingFinished(false);
            reset();
            return;
        }

        // Kept in the shared timer field so eraseTimer and reset can cancel it; ticks every 50 ms
        // for 5 s and adds one to progress each tick, e.g. from 20 it reaches 100 after 80 ticks,
        // then reports success.
        timer = new CountDownTimer(5 * 1000, 5 * 10) {
            @Override
            public void onTick(long l) {
                if (listener == null)
                    return;
                if (progress < 100) {

                    progress++;
                    listener.onBleWifiDeviceAddingProgressUpdate(progress);
                } else {
                    cancel();
                    listener.onBleWifiDeviceAddingProgressUpdate(100);
                    listener.onBleWifiDeviceAddingFinished(true);
                }
            }

            @Override
            public void onFinish() {
                if (listener == null)
                    return;
                cancel();
                listener.onBleWifiDeviceAddingProgressUpdate(100);
                listener.onBleWifiDeviceAddingFinished(true);
            }
        }.start();

    }

    /*******************************
     * start  searching
     */

    public void startSearching(final ArrayList<String> pids) {
        // Always resets, so an earlier run, its pending pairing and its timer are cleared before
        // the new scan.
        if (isSearching) {
            stopSearching();
        }
        reset();
        Log.i(TAG, "starting searching for pids: " + pids);
        isSearching = true;
        acceptedPids = pids;

        TuyaHomeSdk.getBleOperator().startLeScan(GloblalConstants.BLE_PAIRING_TIMEOUT_SECONDS * 1000, ScanType.SINGLE, new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean bean) {
                String pid = bean.getProductId();
                String uuid = bean.getUuid();

                // Filters with the acceptedPids field, read at each result rather than captured at
                // start.
                if (!acceptedPids.contains(pid))
                    return;

                Log.i(TAG, String.format("Found device with pid %s and uuid %s", bean.getProductId(), bean.getUuid()));


                // Only the first match is kept; stopping the scan also cancels the search timeout.
                if (isSearching && !deviceFound) {
                    deviceFound = true;
                    uuidFound = uuid;
                    stopSearching();
                    eraseTimer();

                    if (searchDelegate != null) {
                        searchDelegate.onBleWifiDeviceFound();
                    }
                }

            }
        });
        // Search timeout matching the scan length; it fires only if stopSearching has not
        // cancelled it first.
        timer = new CountDownTimer(GloblalConstants.BLE_PAIRING_TIMEOUT_SECONDS * 1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(searchDelegate != null){
                    searchDelegate.onBleWifiDeviceSearchFailed();
                }
            }
        };
        timer.start();

    }

    public void activateDeviceByUuid(final String uuid){
        Log.i(TAG, String.format("activate device by uuid: %s", uuid));
        // Two async steps: a token is fetched for the current home first, and pairing starts only
        // inside its success callback.
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(ADHomeManager.getInstance().getCurrentHomeId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(final String token) {
                Log.i(TAG, "Token fetched");
                // The BLE config receives the Wi-Fi credentials together with the token under
                // these keys.
                Map<String, Object> config = new HashMap<>();
                config.put("ssid", ssid);
                config.put("password", password);
                Log.i(TAG, String.format("ssid : %s", ssid));

                config.put("token", token);
                TuyaHomeSdk.getBleManager().startBleConfig(ADHomeManager.getInstance().getCurrentHomeId(), uuid, config, new ITuyaBleConfigListener() {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        String pid = deviceBean.getProductId();
                        String devid = deviceBean.getDevId();
                        Log.i(TAG, String.format("activate BLE wifi success for uuid: %s, pid: %s, devid: %s ", uuid, pid, devid));
                        addDeviceFinished(uuid, deviceBean);

                    }

                    @Override
                    public void onFail(String s, String s1, Object o) {
                        Log.i(TAG, "token fetched, but pairing failed");
                        Log.i(TAG, s + s1);
                        addDeviceFinished(uuid, null);

                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "fetching token failed");
                // A token failure is handled exactly like a pairing failure.
                addDeviceFinished(uuid, null);  
            }
        }); 
    }

    /**
     * use this to signal that ble configuration has completed
     * @param uuid
     * @param deviceBean
     */

    public void addDeviceFinished(String uuid, DeviceBean deviceBean) {
        Log.i(TAG, String.format("addDeviceFinished for uuid %s, success: %b", uuid, deviceBean != null));
        // Results that arrive after a timeout or an external stop are dropped.
        if (!isAdding)
            return;
        if (deviceBean != null) {
            ADHomeManager.getInstance().getCurrentHome().addDeviceByDeviceBean(deviceBean, null, true);
            ADDevice addedDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceBean.devId);
            addedDevice.getConnection().sync();

            // Data point sync runs only when the device has a switch data point.
            if(addedDevice.getSwitchDp()!=null){
                addedDevice.getConnection().syncDp(addedDevice.getSwitchDp().getDpId());
            }
            addedDevices.add(addedDevice);
            listener.onBleWifiDeviceAdded(addedDevice);
        }
        // Only one device is paired per run, so any result ends it; a failure leads to a failure
        // report and a reset.
        finishAdding();

        // Cleared after finishAdding, so a reset inside it still sees the uuid and cancels its
        // config.
        uuidFound = null;
    }

    /********************************************************************
     * stop adding or searching
     */
    public void stopSearching(){
        Log.i(TAG, "stop searching called, isSearching: " + isSearching);
        // Does nothing unless a scan is active; otherwise it also cancels the shared timer, which
        // during a search is the timeout timer.
        if(!isSearching)
            return;
        isSearching = false;
        eraseTimer();

        TuyaHomeSdk.getBleOperator().stopLeScan();
    }

    /**
     * Cancels the scan, the timer and any pending pairing, clears the state, then always reports
     * failure.
     */
    public void stopAddingForExternalCall() {
        Log.i(TAG, "stop adding for external call");
        stopSearching();
        isAdding = false;

        if (timer != null)
            timer.cancel();
         if (uuidFound != null)
            TuyaHomeSdk.getBleManager().stopBleConfig(uuidFound);
        uuidFound = null;
        reset();

        listener.onBleWifiDeviceAddingFinished(false);
    }

    /**
     * Shared by the search timeout, the progress timer and the closing timer; only one of them is
     * held at a time.
     */
    private CountDownTimer timer = null;
    private int progress = 0;
    private int firstFinishProgress = -1;

    /**
     * The field is set to null whether or not a timer was present.
     */
    public void eraseTimer(){
        if(timer!=null)
            timer.cancel();
            timer = null;
    }

}
