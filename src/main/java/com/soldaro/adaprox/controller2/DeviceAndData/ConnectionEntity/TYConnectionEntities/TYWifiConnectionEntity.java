/*
 * Connects a device over Wi-Fi through a Tuya SDK device instance, and the constructor calls
 * connect(true) so the listener is registered as soon as the entity exists. A later call to
 * connect(false) for one specific product id first puts the device into its connecting state. The
 * listener forwards the "switch_led" datapoint to the device as a datapoint update and an ON/OFF
 * status, mirrors it onto the local manager's device data, removes removed devices from the local
 * manager and maps online status to connection callbacks. Datapoint writes are passed as a map to
 * publishCommands. disconnect() does nothing.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBLDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice.GeneralTYDevice;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice.TYBLDevice;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.Map;

public class TYWifiConnectionEntity implements GeneralTuyaConnectionEntity {

    private String TAG = "TYWifiEntity|";
    private GeneralTYDevice device;

    private ITuyaDevice TYDeviceConnection;

    public TYWifiConnectionEntity(GeneralTYDevice device) {
        this.device = device;
        TAG = TAG + device.getDeviceId();

        connect(true);
    }

    public void connect(boolean firstEncounter) {
        if(!firstEncounter) {
            // Only a reconnect, not the first connect, marks this product's device as connecting,
            // treating it as a TYBLDevice.
            if (device.getDeviceData().getProductId().equals("jaqpf2gLCUmF7vXw")) {
                ((TYBLDevice) device).onConnecting();
            }
        }
        connect();
    }

    @Override
    public void connect() {
        Log.i(TAG, "connect method called for " + device.getDeviceData().getSerialNumber());
        // Each call creates a new instance and registers a new listener, replacing the previous
        // reference.
        TYDeviceConnection = TuyaHomeSdk.newDeviceInstance(device.getDeviceId());
        TYDeviceConnection.registerDeviceListener(new IDeviceListener() {
            @Override
            public void onDpUpdate(String devId, Map<String, Object> dpStr) {
                // The device is looked up again by the callback's id in the local manager; it can
                // differ from the device field, which receives the main updates.
                GeneralTYDevice newDevice = (GeneralTYDevice) V1LocalDeviceManager.getDeviceBySerialNumber(devId);
                if(dpStr.containsKey("switch_led")) {
                    boolean on = (Boolean) dpStr.get("switch_led");
                    device.onDatapointUpdated("switch_led", on);
                    device.setStatus(on ? GeneralDevice.Status.ON : GeneralDevice.Status.OFF);
                    // instanceof is false for a null result, so the on state is mirrored only when
                    // the lookup finds a TYBLDevice.
                    if (newDevice instanceof TYBLDevice) {
                        ((TYBLDeviceData) newDevice.getDeviceData()).setOn(on);
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
                V1LocalDeviceManager.removeDeviceBySerialNumber(devId, false);
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                if (online) {
                    Log.i(TAG, device.getDeviceData().getSerialNumber() + " connected");
                    device.onConnectionEstablished();
                }else{
                    // Going offline is always reported with this fixed reason.
                    device.onDisconnected("UNKOWN_ERROR");
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {

            }
        });
    }

    @Override
    public void updateDPs(Map<String, Object> DPs) {
        // Unlike the BLE entity, the map is handed over as-is, without JSON serialization.
        TYDeviceConnection.publishCommands(DPs, new IResultCallback() {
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
        // A single datapoint becomes a one-entry map and goes through the same publish path.
        Map<String, Object> DPs = new HashMap<>();
        DPs.put(DpId, value);
        updateDPs(DPs);
    }

    @Override
    public void disconnect() {

    }
}
