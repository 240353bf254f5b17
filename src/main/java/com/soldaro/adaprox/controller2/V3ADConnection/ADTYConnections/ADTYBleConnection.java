/*
 * Drives a Tuya device over a direct BLE link and hands the device to another connection once a
 * gateway can reach it. connect registers a device listener, asks the BLE manager to scan for and
 * link the device, marks it CONNECTING and fetches firmware upgrade info. The listener relays data
 * point, status, name and removal events to the ADDevice. A watcher timer ticks every second,
 * restarting every 20 seconds, and calls updateDeviceConnection when gateway reachability appears.
 * That method sets changingConnection, which stops registerListener from attaching a new listener,
 * and passes the factory's replacement connection to the device.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Model.V3ADFactory;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionHelper;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADTYBleConnection extends ADTYConnection {

    IDevListener listener = null;
    /**
     * Starts true; once an update carrying as many keys as the device has data points is handled,
     * it turns false and later full-size updates are dropped until sync or a disconnect sets it
     * back. Example: with 5 data points, a first 5-key update is applied, a later 5-key update is
     * ignored, and a 2-key update still passes.
     */
    boolean shouldHandleAllInOneDpUpdate = true;
    private CountDownTimer updateTimer;
    private CountDownTimer connectionTypeWatcherTimer;

    public ADTYBleConnection(ADDevice adDevice) {
        super(adDevice);
        connectionType = ADConnectionType.BLE;

        Log.i(TAG, "initialized, connection is null: " + (tyDeviceConnection == null));

        connectionTypeWatcherTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long l) {
                // A connection the device no longer uses (the device was removed, or it has
                // another connection) stops watching, so the timer lets it go.
                if (device.getConnection() != ADTYBleConnection.this) {
                    cancel();
                    return;
                }

                // updateDeviceConnection stops both timers once it has a new connection.
                if (isOnlineByBleGateway()) {
                    updateDeviceConnection();
                }
            }

            @Override
            public void onFinish() {
                ADTYBleConnection.this.connectionTypeWatcherTimer.start();
            }
        };

        connectionTypeWatcherTimer.start();
    }

    public boolean isBleOnline() {
        return ADConnectionHelper.isBleOnline(device.getData().getDeviceId());
    }

    public boolean isOnlineByBleGateway() {
        return ADConnectionHelper.isOnlineByGateway(device.getData().getDeviceId());
    }

    @Override
    public void registerListener() {
        boolean onlineByGatteway = isOnlineByBleGateway();
        Log.i(TAG, "isOnlineByGatteway: "+onlineByGatteway);

        if (!changingConnection && !onlineByGatteway) { // no local listener while the device is reachable through a gateway
            Log.i(TAG, "registerListener method called for " + device.getData().getDeviceId());

            if(tyDeviceConnection != null) {
                tyDeviceConnection.onDestroy();
                Log.i(TAG, "previous tyDeviceConnection is not null, destroyed");
            }

            tyDeviceConnection = TuyaHomeSdk.newDeviceInstance(device.getData().getDeviceId());

            // Without a Tuya device instance no listener is set, and the method ends with
            // tyDeviceConnection left null.
            if (tyDeviceConnection == null) {
                Log.i(TAG, "cannot get ItuyaDevice From Tuya Home SDK");
                return;
            }

            listener = new IDevListener() {
                @Override
                public void onDpUpdate(String deviceId, String dpStr) {
                    // The payload is a JSON object whose key count is compared below with the
                    // device's data points; Gson parses it into a map.
                    Map<String, Object> dps = new Gson().fromJson(dpStr, new TypeToken<HashMap<String, Object>>() {}.getType());

                    if (!shouldHandleAllInOneDpUpdate && dps.keySet().size() == device.getDataPoints().keySet().size()) {
                        Log.i(TAG, "DPs updated but should not handle allInOne update");
                        return;
                    }

                    Log.i(TAG, "dp updated: " + dps);
                    device.connectionDpsUpdated(dps);
                    // Only a full-size update clears the flag, and only after it has been handed
                    // to the device.
                    if (dps.keySet().size() == device.getDataPoints().keySet().size()) {
                        shouldHandleAllInOneDpUpdate = false;
                    }
                }

                @Override
                public void onRemoved(String s) {
                    device.connectionRemoved();
                }

                @Override
                public void onStatusChanged(String s, boolean b) {
                    connectionStatus = b ? ADConnectionStatus.CONNECTED : ADConnectionStatus.DISCONNECTED;
                    Log.i(TAG, "status changed: " + String.valueOf(connectionStatus));
                    device.connectionStatusUpdated(connectionStatus);

                    // On connect, sync resets the flag so the next full update is accepted; on
                    // disconnect the flag is reset directly for the same reason.
                    if (b) {
                        sync();
                    } else {
                        shouldHandleAllInOneDpUpdate = true;
                    }
                }

                @Override
                public void onNetworkStatusChanged(String s, boolean b) {
                    if (b) {
                        Log.i(TAG, String.format("%s network status changed: true", s));
                    } else {
                        Log.i(TAG, String.format("%s network status changed: false", s));
                    }
                }

                @Override
                public void onDevInfoUpdate(String s) {
                    Log.i(TAG, "onDevInfoUpdate");
                    // The name comes from the SDK's cached device bean for the reported id.
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(s);
                    device.connectionNameUpdated(deviceBean.getName());
                }
            };

            // Clearing any listener first leaves only the new one registered on this instance.
            tyDeviceConnection.unRegisterDevListener();
            tyDeviceConnection.registerDevListener(listener);
            Log.i(TAG, "connection listener registered");
        }
    }

    @Override
    public void connect(){

        Log.i(TAG, "Connect called");
        List<String> ids = new ArrayList<>();
        ids.add(device.getData().getDeviceId());

        // The listener goes on before the scan request, so status events from a link the scan
        // makes can reach it.
        this.registerListener();

        String idsJson = JSONObject.toJSONString(ids);

        // The BLE manager takes the ids as a JSON array string, here holding this device's id
        // alone.
        TuyaHomeSdk.getBleManager().addScanLinkTaskIds(idsJson);

        Log.i(TAG, "Asked bleManager to scan: " + idsJson);

        connectionStatus = ADConnectionStatus.CONNECTING;
        device.connectionStatusUpdated(connectionStatus);

        // With a null callback, the result only updates this connection's upgrade fields and may
        // trigger a forced upgrade.
        getFirmwareUpgradeInfo(null);
    }

    @Override
    public void sync() {
        // Reset before the inherited sync, so that a full data point update arriving after it is
        // applied rather than dropped.
        shouldHandleAllInOneDpUpdate = true;
        super.sync();
    }

    @Override
    public void addSubdevices(List<ADDevice> adDevices, ADCallbackErrorMsg callbackErrorMsg) {

    }

    @Override
    public void removeSubdevices(List<ADDevice> adDevices, ADCallbackErrorMsg callbackErrorMsg) {

    }


    @Override
    public void getWeekPrograms() {
    }

    @Override
    public void updateWeekProgram(String programId, String loops, int hour, int minute, Map<String, Object> dps, boolean enabled) {
    }

    @Override
    public void setEnableWeekProgram(String category, boolean active) {
    }

    @Override
    public void removeWeekProgram(String category) {
    }

    @Override
    public void addWeekProgram(String loops, int hour, int minute, Map<String, Object> dps) {
    }

    @Override
    public void addTimer(Calendar calendar, Map<String, Object> dps) {

    }

    @Override
    public void removeTimer(String timerId) {

    }

    @Override
    public void upgradeFirmware() {
    }

    @Override
    public void disconnect() {
        List<String> ids = new ArrayList<>();
        ids.add(device.getData().getDeviceId());
        // This only asks the BLE manager to drop the link; connectionStatus is not changed here.
        TuyaHomeSdk.getBleManager().disconnectLinkedIds(ids);
        Log.i(TAG, "trying to disconnect local ble connection");
    }

    @Override
    protected boolean isTuyaOnline() {
        // Online means reachable directly over BLE; gateway reachability is what the watcher uses
        // to switch away.
        return ADConnectionHelper.isBleOnline(device.getData().getDeviceId());
    }


    @Override
    public void getFirmwareUpgradeInfo(ADCallbackErrorMsg callbackErrorMsg) {
        TuyaHomeSdk.getMeshInstance().requestUpgradeInfo(device.getData().getDeviceId(), new IRequestUpgradeInfoCallback() {
            @Override
            public void onSuccess(ArrayList<BLEUpgradeBean> bleUpgradeBeans) {
                // Across the returned beans, currentVersion keeps the last bean's value. Any bean
                // with upgrade status 1 marks an upgrade as available, and upgrade type 1 or 2 on
                // such a bean marks it forced.
                boolean isForce = false;
                boolean hasOTA = false;

                for (BLEUpgradeBean bean : bleUpgradeBeans) {
                    currentVersion = bean.getCurrentVersion();
                    Log.i(TAG, "currentVersion: " + currentVersion);
                    if (bean.getUpgradeStatus() == 1) {
                        hasOTA = true;
                        if (bean.getUpgradeType() == 1 || bean.getUpgradeType() == 2) {
                            isForce = true;
                        }
                        // upgradeInfoBean is set only while hasAvailableOTA is still false, so
                        // within this loop the first available bean is kept.
                        if (!hasAvailableOTA) {
                            hasAvailableOTA = true;
                            upgradeInfoBean = bean;
                        }
                    }
                }

                // A forced upgrade starts right away, before the callback is answered.
                if (hasOTA && isForce) {
                    upgradeFirmware();
                }

                // When a callback is given, it receives null once the info is processed; the error
                // path only logs.
                if (callbackErrorMsg != null) {
                    callbackErrorMsg.onResult(null);
                }
                Log.i(TAG, String.format("Has available OTA upgrade: %b, force to upgrade: %b", hasOTA, isForce));
            }

            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "failed to fetch ota upgrade info: " + code + error);
            }
        });
    }

    private void updateDeviceConnection() {
        // A null result from the factory means no switch; this connection and its timers stay as
        // they are.
        ADConnection newConnection = V3ADFactory.createConnection(device);

        if (newConnection == null)
            return;

        // Set first so that registerListener stops attaching listeners while the device changes
        // over.
        changingConnection = true;

        if (connectionTypeWatcherTimer != null) connectionTypeWatcherTimer.cancel();
        connectionTypeWatcherTimer = null;

        if (updateTimer != null) updateTimer.cancel();
        updateTimer = null;

        // The Tuya listener is released before the device receives the new connection.
        if (tyDeviceConnection != null) {
            tyDeviceConnection.unRegisterDevListener();
            tyDeviceConnection.onDestroy();
        }

        Log.i(TAG, "switching connection to: " + newConnection.getClass().getSimpleName());
        device.connectionResetConnection(newConnection);
    }

    @Override
    public void finalize() throws Throwable {
        // Timers are cancelled if this object is collected while they still run.
        if (connectionTypeWatcherTimer != null) connectionTypeWatcherTimer.cancel();
        connectionTypeWatcherTimer = null;

        if (updateTimer != null) updateTimer.cancel();
        updateTimer = null;

        super.finalize();
    }
}
