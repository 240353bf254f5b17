/*
 * Follows the same card-tap pattern as the other Wi-Fi devices. The first tap connects through a
 * TYWifiConnectionEntity and sets status 1, and onConnectionEstablished sets status 2 and notifies
 * subscribers. Taps in status 1 or 2 have no effect. Only "switch_led" datapoints are forwarded.
 * Here disconnect only notifies subscribers, so the status reset lives in onDisconnected.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice;

import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities.TYWifiConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBRDeviceData;
import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;

public class TYBRDevice extends GeneralTYDevice {
    private String TAG = "TYBRDevice|";

    public TYBRDevice(TYBRDeviceData device, Handler handler) {
        super(device, handler);
        // The entity is created with this device so that its callbacks return here.
        this.connectionEntity = new TYWifiConnectionEntity(this);
        TAG += device.getSerialNumber();
    }

    @Override
    public void onConnectionEstablished() {
        this.setOnLine(true);
        this.setConnectionStatus(2);
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onConnect(deviceId);
        }
    }

    @Override
    public void onDatapointUpdated(String code, Object datapoint) {
        switch (code) {
            case "switch_led":
                notifySubscribersDPupdated(code, datapoint);
                break;
        }

    }

    @Override
    public void onConnecting() {
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onConnecting(deviceId);
        }
    }

    @Override
    public void operate(String query, HashMap<String, Object> operateParams) {

    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {
        // Sends a fixed "UNKOWN_ERROR" to each subscriber and leaves connectionStatus as it is, so
        // a direct call does not re-enable connecting.
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onDisconnect("UNKOWN_ERROR", deviceId);
        }
    }

    @Override
    public void onDisconnected(String reason) {
        // A failed or lost connection goes back to 0, so the next card tap connects again.
        this.setConnectionStatus(0);
        // The status is already 0 before subscribers hear of the disconnect.
        disconnect();
    }

    @Override
    public void cardTapped() {
        Log.i(TAG, "Card Tapped");
        Log.i(TAG, "ConnectionStatus: " + connectionStatus);
        // Only status 0 starts a connection; status 1 and status 2 both fall through without
        // action.
        if (connectionStatus == 0) {
            connectionEntity.connect();
            connectionStatus = 1;
        } else if (connectionStatus == 1) {

        } else if (connectionStatus == 2) {

        }
    }

    private void notifySubscribersDPupdated(String code, Object dp) {
        for (GeneralDeviceSubscriber deviceSubscriber : this.deviceSubscriberSet) {
            deviceSubscriber.onDpUpdated(code, dp, deviceId);
        }
    }
}
