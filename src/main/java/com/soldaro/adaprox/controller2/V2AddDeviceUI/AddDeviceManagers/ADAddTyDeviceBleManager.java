/*
 * Pairs plain BLE devices of chosen product ids into the current home, one at a time, through a
 * singleton that alternates between scanning and activating. startAddingBleDevices starts a
 * one-second progress timer but does not scan, so the caller also calls startSearching. Each scan
 * result for an untried uuid of an accepted pid stops the scan and goes to activateDeviceByUUID.
 * Its outcome reaches addDeviceFinished, which either rescans or calls finishAdding. The flags
 * isAdding, isSearching and isActivating and the uuid lists are shared by all these callbacks and
 * keep scanning and pairing from overlapping. finishAdding reports failure and resets when nothing
 * was added; otherwise it fills progress up to 100 before reporting success.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers;

import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleManagerDelegate;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceBleManagerSearchDelegate;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ADAddTyDeviceBleManager is used to add normal BLE devices without WiFi connection.
 * Scanning times out after GloblalConstants.BLE_PAIRING_TIMEOUT_SECONDS.
 * Progress and results are reported through ADAddTyDeviceBleManagerDelegate.
 */

public class ADAddTyDeviceBleManager {


    private static final String TAG = "ADAddTyDeviceBleManager";


    /**
     * Receives progress ticks, each added device and the final result; timer ticks call it without
     * a null check, so it is expected to be set before adding starts.
     */
    private ADAddTyDeviceBleManagerDelegate listener = null;
    /**
     * Told only once per run, when the first matching, untried device is seen.
     */
    private ADAddTyDeviceBleManagerSearchDelegate searchDelegate;
    /**
     * Ticks allowed after the first success before the run stops: a first success at progress 40
     * sets the threshold to 50.
     */
    private int waitingTimerAfterSuccess = 10;
    private int maximumDevice = 3;
    private int activeChance = 3;

    /**
     * True from startAddingBleDevices until finishAdding or reset; finishAdding returns early when
     * false, so it runs once per run, and addDeviceFinished rescans only while it is set.
     */
    private boolean isAdding = false;

    /**
     * Main one-second progress timer; eraseTimer cancels only this one, not finishTimer.
     */
    private CountDownTimer timer = null;
    private CountDownTimer finishTimer = null;

    /**
     * Keeps onBleDeviceFound from firing for every later match until reset.
     */
    private boolean deviceFound = false;

    /**
     * Progress value at which the main timer ends the run; starts at 100 and is lowered after the
     * first success.
     */
    private int progressThresholdForStopSearching = 100;

    private ArrayList<String> acceptedPids = new ArrayList<>();
    private ArrayList<ADDevice> addedDevices = new ArrayList<>();
    /**
     * Uuids already paired or failed are skipped on later scans, and their combined size caps a
     * run at three attempts.
     */
    private ArrayList<String> uuidsActivated = new ArrayList<>();

    private ArrayList<String> uuidsFailed = new ArrayList<>();

    private int progress = 0;

    private boolean isSearching = false;
    /**
     * Set before activation starts so further scan results are dropped, and checked by reset so a
     * pending pairing keeps its state.
     */
    private boolean isActivating = false;


    private static final ADAddTyDeviceBleManager ourInstance = new ADAddTyDeviceBleManager();

    public static ADAddTyDeviceBleManager getInstance() {
        return ourInstance;
    }


    private ADAddTyDeviceBleManager() {
    }


    public ADAddTyDeviceBleManagerDelegate getListener() {
        return listener;
    }

    public void setListener(ADAddTyDeviceBleManagerDelegate listener) {
        this.listener = listener;
    }

    public ADAddTyDeviceBleManagerSearchDelegate getSearchDelegate() {
        return searchDelegate;
    }

    public void setSearchDelegate(ADAddTyDeviceBleManagerSearchDelegate searchDelegate) {
        this.searchDelegate = searchDelegate;
    }

    /********************************************************************************************
     * add device
     ********************************************************************************************/

    /**
     * startAddingBleDevices is the main function to start adding devices
     * Adding process consists of two sequential process:
     * Start Searching: this first search for ble device from the first place
     * When a device is found, it will try to activate it, when activating is finished we start searching again
     * to find the next ble device. We stop searching after three activation attempts or when the
     * progress threshold is reached
     *
     * @param acceptedPids List of pids we want to add
     */

    public void startAddingBleDevices(ArrayList<String> acceptedPids) {
        // Only stores the pids and starts the timer; progress is not cleared here, so reset is
        // expected to have run before.
        Log.i(TAG, "startAddingBleDevices for pids: " + acceptedPids);

        this.acceptedPids = acceptedPids;
        this.isAdding = true;

        // Cancels any earlier progress timer so two timers never advance progress at once.
        eraseTimer();

        // A 100 s countdown ticking each second; if the ticks end before the threshold is reached,
        // onFinish ends the run the same way.
        timer = new CountDownTimer(100000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                progress++;
                listener.onBleDeviceAddingProgressUpdate(progress);
                // With the default threshold of 100 this ends near the full timeout; after a
                // success at progress 30 it ends at 40.
                if (progress >= progressThresholdForStopSearching) {

                    if (isSearching)
                        stopSearching();

                    finishAdding();
                    eraseTimer();

                }
            }

            @Override
            public void onFinish() {
                if (isSearching)
                    stopSearching();

                finishAdding();
                eraseTimer();
            }
        };
        timer.start();

    }

    /**
     * Cancels both timers and always reports failure, even when devices were already added in this
     * run.
     */
    public void stopAddingForExternalCall() {
        Log.i(TAG, "stop adding for external call");
        stopSearching();
        isAdding = false;

        if (timer != null)
            timer.cancel();
        if (finishTimer != null)
            finishTimer.cancel();

        reset();
        if (listener != null)
            listener.onBleDeviceAddingFinished(false);
    }

    /**
     * Goes through finishAdding, so devices added so far are still reported as a success.
     */
    public void stopAdding() {
        Log.i(TAG, "stop adding");
        stopSearching();
        finishAdding();
    }

    /**
     * Always stops the scan, but while an activation is pending it leaves every field as is, so
     * the pairing callback still finds its lists and flags.
     */
    public void reset() {

        stopSearching();
        if (!isActivating) {
            Log.i(TAG, "reset");
            eraseTimer();
            progress = 0;
            progressThresholdForStopSearching = 100;

            isAdding = false;

            addedDevices = new ArrayList<>();
            acceptedPids = new ArrayList<>();
            uuidsActivated = new ArrayList<>();
            uuidsFailed = new ArrayList<>();

            deviceFound = false;
            isSearching = false;
            isActivating = false;
        }

    }


    /********************************************************************************************
     * start searching
     ********************************************************************************************/
    public void startSearching(final ArrayList<String> pids) {
        // A second call during a scan is ignored, and the running scan keeps filtering with the
        // pids it captured.
        if (isSearching)
            return;
        Log.i(TAG, "starting searching for pids: " + pids);
        isSearching = true;
        acceptedPids = pids;
        // The scan timeout constant is in seconds; the scan API takes milliseconds.
        TuyaHomeSdk.getBleOperator().startLeScan(GloblalConstants.BLE_PAIRING_TIMEOUT_SECONDS * 1000, ScanType.SINGLE, new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean bean) {
                String pid = bean.getProductId();
                String uuid = bean.getUuid();

                if (!pids.contains(pid)) {
                    return;
                }

                Log.i(TAG, String.format("Found device with pid %s and uuid %s", bean.getProductId(), bean.getUuid()));
                Log.i(TAG, "is single Ble device:" + bean.getConfigType());

                // Each uuid gets a single attempt per run.
                if (uuidsFailed.contains(uuid) || uuidsActivated.contains(uuid)) {
                    Log.i(TAG, "this device has been paired or failed to paired, not giving second chance");
                    return;
                }

                if (isSearching && !deviceFound) {
                    deviceFound = true;
                    if (searchDelegate != null) {
                        searchDelegate.onBleDeviceFound();
                    }
                }

                // Only one activation runs at a time; matches that arrive meanwhile are dropped.
                if (isActivating) {
                    return;
                }
                isActivating = true;
                // Scanning stops before pairing; addDeviceFinished starts it again if the run
                // continues.
                stopSearching();
                activateDeviceByUUID(uuid);

            }
        });
    }

    /**
     * Runs unconditionally, so it can be called when no scan is active.
     */
    public void stopSearching() {
        Log.i(TAG, "stop searching called, isSearching: " + isSearching);


        isSearching = false;
        TuyaHomeSdk.getBleOperator().stopLeScan();

    }


    /********************************************************************************************
     * activate device
     ********************************************************************************************/
    private void activateDeviceByUUID(final String uuid) {
        Log.i(TAG, String.format("activate device by uuid: %s", uuid));
        // Pairs into the current home with an empty config map, since these devices need no Wi-Fi
        // credentials.
        TuyaHomeSdk.getBleManager().startBleConfig(ADHomeManager.getInstance().getCurrentHomeId(), uuid, new HashMap<String, Object>(), new ITuyaBleConfigListener() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                String pid = deviceBean.getProductId();
                String devid = deviceBean.getDevId();
                Log.i(TAG, String.format("activate BLE success for uuid: %s, pid: %s, devid: %s ", uuid, pid, devid));
                addDeviceFinished(uuid, deviceBean);
                isActivating = false;

            }

            @Override
            public void onFail(String s, String s1, Object o) {
                Log.i(TAG, String.format("activate BLE failed for uuid: %s with error code and message: %s %s", uuid, s, s1));
                // Cleared before addDeviceFinished so that, when finishAdding then resets with no
                // device added, reset is not held back by the activation guard.
                isActivating = false;
                addDeviceFinished(uuid, null);

            }
        });
    }


    /********************************************************************************************
     * finish adding
     ********************************************************************************************/


    private void addDeviceFinished(String uuid, DeviceBean deviceBean) {
        Log.i(TAG, String.format("addDeviceFinished for uuid %s, success: %b", uuid, deviceBean != null));


        if (deviceBean != null) {
            // Recorded before the attempt check below, so this success counts toward the limit of
            // three.
            uuidsActivated.add(uuid);
            ADHomeManager.getInstance().getCurrentHome().addDeviceByDeviceBean(deviceBean, null, true);
            ADDevice addedDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceBean.devId);
            // Syncs the new device's connection right after it is added to the home.
            addedDevice.getConnection().sync();

            // Only the first success sets the threshold: at progress 30 it becomes 40, giving
            // later devices ten more ticks.
            if (addedDevices.size() == 0) {
                progressThresholdForStopSearching = progress + waitingTimerAfterSuccess;
            }
            addedDevices.add(addedDevice);
            listener.onBleDeviceAdded(addedDevice);
        } else {
            uuidsFailed.add(uuid);
        }


        // Stops after three attempts in total, counting successes and failures together, or once
        // the threshold is passed. Otherwise, while still adding, it scans again for the next device.
        if (uuidsFailed.size() + uuidsActivated.size() >= 3 || progress >= progressThresholdForStopSearching) {
            finishAdding();

        } else if (isAdding) {
            // Rescans with the stored pids; the isAdding check keeps a finished or stopped run
            // from scanning again.
            startSearching(acceptedPids);
        }
    }

    private void finishAdding() {

        // The first caller wins; later calls from the timer or from addDeviceFinished do nothing.
        if (!isAdding)
            return;
        isAdding = false;
        isSearching = false;
        // No device added: failure is reported at once and all state is cleared.
        if (addedDevices.size() == 0) {

            if (listener != null)
                listener.onBleDeviceAddingFinished(false);
            reset();
            return;
        }
        // Stops the main timer so it no longer advances progress alongside the closing timer.
        eraseTimer();

        // Five seconds of 50 ms ticks, each adding one to progress until 100; from 40 it reaches
        // 100 after 60 ticks, about 3 s, then reports success, and onFinish reports success if the
        // ticks run out first.
        finishTimer = new CountDownTimer(5 * 1000, 5 * 10) {
            @Override
            public void onTick(long l) {
                if (listener == null)
                    return;
                if (progress < 100) {

                    progress++;
                    listener.onBleDeviceAddingProgressUpdate(progress);
                } else {
                    cancel();
                    listener.onBleDeviceAddingProgressUpdate(100);
                    listener.onBleDeviceAddingFinished(true);
                }
            }

            @Override
            public void onFinish() {
                if (listener == null)
                    return;
                cancel();
                listener.onBleDeviceAddingProgressUpdate(100);
                listener.onBleDeviceAddingFinished(true);
            }
        }.start();

        stopSearching();

    }


    /********************************************************************************************
     * erase timer
     ********************************************************************************************/
    private void eraseTimer() {
        // Nulls the field after cancelling so a later null check sees no timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
