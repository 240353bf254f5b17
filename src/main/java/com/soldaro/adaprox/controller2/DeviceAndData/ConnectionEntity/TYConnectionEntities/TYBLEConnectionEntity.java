/*
 * Connects a device over BLE through the Tuya home SDK. If the SDK does not yet report the device
 * as locally online, connect() creates a device instance and registers a listener that maps online
 * and offline events to the device's connection callbacks. It then queues the device id for the
 * SDK's scan-and-link task and requests the "switch" datapoint. Datapoint writes are serialized to
 * JSON and published through tyDeviceConnection, so connect() must run first to set it.
 * disconnect() does nothing.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities;

import android.os.CountDownTimer;

import com.alibaba.fastjson.JSONObject;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice.GeneralTYDevice;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TYBLEConnectionEntity implements GeneralTuyaConnectionEntity {

    private String TAG = "TYBLEEntity|";
    private GeneralTYDevice device;
    private ITuyaDevice tyDeviceConnection;

    public TYBLEConnectionEntity(GeneralTYDevice device) {
        this.device = device;
        TAG = TAG + device.getDeviceId();
    }

    @Override
    public void connect() {
        // Returns early when the SDK already reports the device locally online. In that case only
        // a missing device instance is created; no listener is registered by this call.
        if (!TuyaHomeSdk.getBleManager().isBleLocalOnline(device.getDeviceId())) {
            Log.i(TAG, "connect method called for " + device.getDeviceId());
        } else {
            Log.i(TAG, "Connect() called but device already connected");
            if (tyDeviceConnection == null) {
                tyDeviceConnection = TuyaHomeSdk.newDeviceInstance(device.getDeviceId());
            }
            return;
        }

        // When this line is reached, a new instance always replaces any earlier one.
        tyDeviceConnection = TuyaHomeSdk.newDeviceInstance(device.getDeviceId());

        tyDeviceConnection.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // BLE datapoint updates are only logged here and are not forwarded to the device
                // object.
                Log.i(TAG, devId + " " + dpStr);
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                if (online) {
                    Log.i(TAG, device.getDeviceId() + " connected");
                    device.onConnectionEstablished();
                } else {
                    Log.i(TAG, device.getDeviceId() + " disconnected");
                    // Going offline is always reported with this fixed reason.
                    device.onDisconnected("UNKOWN_ERROR");
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                if (status) {
                    Log.i(TAG, String.format("%s network status changed: %s", devId, true));
                    // When the network status turns true, datapoint "2" is published as true at
                    // once and again when the two-second timer finishes; onTick is empty, so only
                    // onFinish acts.
                    updateDp("2", true);
                    new CountDownTimer(2000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            updateDp("2", true);
                        }
                    }.start();
                } else {
                    Log.i(TAG, String.format("%s network status changed: %s", devId, false
                    ));
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }


        });

        List<String> devIds = new ArrayList<>();
        devIds.add(device.getDeviceId());
        // The single id is serialized as a JSON array, which is the form passed to
        // addScanLinkTaskIds.
        String devIdsJSON = JSONObject.toJSONString(devIds);
        TuyaHomeSdk.getBleManager().addScanLinkTaskIds(devIdsJSON);

        // Both the success and the failure of this request are only logged.
        tyDeviceConnection.getDp("switch", new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.i(TAG, code + error);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "get dp success");
            }
        });
    }

    @Override
    public void updateDPs(Map<String, Object> DPs) {
        // The map is sent as a JSON object string, so updateDp("2", true) publishes {"2":true}.
        tyDeviceConnection.publishDps(JSONObject.toJSONString(DPs), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.i(TAG, "Failed to push DPs: " + error);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "DPs pushed successfully");
            }
        });
    }

    @Override
    public void updateDp(String DpId, Object value) {
        // Wraps the single datapoint in a one-entry map so both methods share one publishing path.
        Map<String, Object> DPs = new HashMap<>();
        DPs.put(DpId, value);
        updateDPs(DPs);
    }

    @Override
    public void disconnect() {

    }
}
