/*
 * Base for SDK-backed device connections, holding the SDK device instance through which data
 * points are written, read, renamed and removed. sync pushes the cached device state to the owning
 * ADDevice only while the SDK's cached bean reports the device online. It then asks the subclass
 * for its week programs through the abstract getWeekPrograms. Outcomes of dp writes and reads are
 * only logged here.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import com.google.gson.Gson;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ADTYConnection extends ADConnection {
    protected boolean changingConnection = false;
    //核心 Device Control对象
    protected ITuyaDevice tyDeviceConnection;

    public ADTYConnection(ADDevice device) {
        super(device);
        initializeUI();
    }

    /**
     * Pushes the bean's dps map straight to the device without contacting it.
     */
    public void initializeUIByDeviceBean(DeviceBean deviceBean){
        Map<String, Object> dpsMap = deviceBean.dps;
        Log.i(TAG, "Initialize ui by device bean: " + deviceBean.dps);
        device.connectionDpsUpdated(dpsMap);
    }

    protected boolean isTuyaOnline() {
        // A device missing from the SDK cache counts as offline; otherwise the cached online flag
        // is returned, looked up a second time.
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(device.getData().getDeviceId()) == null) {
            return false;
        }
        return TuyaHomeSdk.getDataInstance().getDeviceBean(device.getData().getDeviceId()).getIsOnline();
    }

    @Override
    public void sync() {
        // Nothing happens while offline, so the status stays as it was.
        if (isTuyaOnline()) {
            setConnectionStatus(ADConnectionStatus.CONNECTED);
            syncDps();
            device.connectionNameUpdated(device.getData().getDeviceName());
            getWeekPrograms();
            device.connectionTypeUpdated(connectionType);
        }
    }

    protected void syncDps() {
        List<String> dpids = new ArrayList<>();
        dpids.addAll(device.getDataPoints().keySet());
        // Reads from the SDK cache, not from the device; the cache must hold a bean for this
        // device id.
        Map<String, Object> dps = TuyaHomeSdk.getDataInstance().getDeviceBean(device.getData().getDeviceId()).dps;
        device.connectionDpsUpdated(dps);
    }

    @Override
    public void syncDp(String dpid) {
        // The callback only reports whether the request succeeded; no value is returned here.
        tyDeviceConnection.getDp(dpid, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "failed to sync dp: " + dpid + " error: " + code + error);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "get dp success, dpid: " + dpid);
            }
        });
    }

    @Override
    public void setDatapoints(Map<String, Object> dpMap) {
        Gson gson = new Gson();
        // The whole map goes out as one publish; for example, {"1":true,"2":25} sets two dps at
        // once, and the outcome is only logged.
        String dpMapJson = gson.toJson(dpMap);
        Log.i(TAG, "setting dps: " + dpMapJson);
        tyDeviceConnection.publishDps(dpMapJson, new IResultCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "setting dps succeeded: " + dpMapJson);
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, "setting dps failed: " + dpMapJson + " error: " + s + s1);
            }
        });
    }

    @Override
    public void setDatapoint(String dpid, Object val) {
        Map<String, Object> dpMap = new HashMap<>();
        dpMap.put(dpid, val);
        // Single-entry form of setDatapoints.
        setDatapoints(dpMap);
    }

    @Override
    public void setName(String name, ADCallbackErrorMsg callback) {
        // Created on demand so renaming works before connect, with the listener registered right
        // after.
        if (tyDeviceConnection == null) {
            tyDeviceConnection = TuyaHomeSdk.newDeviceInstance(device.getData().getDeviceId());
            registerListener();
        }

        tyDeviceConnection.renameDevice(name, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onResult(null);
                }
                // The local name changes only after the SDK confirms, and only after the callback
                // has run.
                device.getData().setDeviceName(name);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onResult(errorCode + ": " + errorMessage);
                }
            }
        });
    }

    @Override
    public void getDatapoints(List<String> codes) {
        // Both outcomes are discarded.
        tyDeviceConnection.getDpList(codes, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    @Override
    public void remove(ADCallbackErrorMsg callback) {
        tyDeviceConnection.removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // callback is used without a null check, so callers must pass one; errors reach it
                // as "code: message".
                callback.onResult(code + ": " + error);
                Log.i(TAG, "remove device error: " + code + error);
            }

            @Override
            public void onSuccess() {
                callback.onResult(null);
                Log.i(TAG, "successfully removed device: " + device.getData().getDeviceId());
            }
        });
    }

    @Override
    public void connect() {
        // Only the listener is set up here; ADTYCloudConnection overrides this with its own OTA
        // and dp setup.
        registerListener();
    }

    /**
     * Fetches the device's week programs; sync calls it each time the device is found online.
     */
    public abstract void getWeekPrograms();
}
