/*
 * Controls a device through a TYWifiConnectionEntity, driven by card taps and a numeric
 * connectionStatus. The first tap asks the entity to connect and sets status 1.
 * onConnectionEstablished sets status 2 and notifies subscribers, and after that each tap flips
 * the "switch_led" datapoint. Only "switch_led" updates reach subscribers, tagged with deviceId. A
 * lost or failed connection calls disconnect, which returns the status to 0 and notifies
 * subscribers.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice;

import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities.TYWifiConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYBLDeviceData;
import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;

public class TYBLDevice extends GeneralTYDevice {
    private String TAG = "TYBLDevice|";

    public TYBLDevice(TYBLDeviceData device, Handler handler) {
        super(device, handler);
        // Each instance creates its own Wi-Fi entity and passes this device in, so the entity's
        // callbacks arrive at the methods below.
        this.connectionEntity = new TYWifiConnectionEntity(this);
        TAG += device.getSerialNumber();
    }

    @Override
    public void onConnectionEstablished() {
        this.setOnLine(true);
        // Status 2 enables the toggle branch in cardTapped.
        this.setConnectionStatus(2);
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onConnect(deviceId);
        }
    }

    @Override
    public void onDatapointUpdated(String code, Object datapoint) {
        // Codes other than "switch_led" are dropped. The value is forwarded unchanged and is not
        // stored in deviceData here.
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
        // Back to 0 so the next card tap reconnects.
        this.setConnectionStatus(0);
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            // Notifies subscribers. The entity is left untouched.
            deviceSubscriber.onDisconnect("UNKOWN_ERROR", deviceId);
        }
    }

    @Override
    public void onDisconnected(String reason) {
        // A failed or lost connection goes back to 0, so the next card tap connects again.
        disconnect();
    }

    @Override
    public void cardTapped() {
        Log.i(TAG, "Card Tapped");
        Log.i(TAG, "ConnectionStatus: " + connectionStatus);
        // Taps in status 1 do nothing while a connection is in progress.
        if (connectionStatus == 0) {
            connectionEntity.connect();
            connectionStatus = 1;
        } else if (connectionStatus == 1) {

        } else if (connectionStatus == 2) {
            // Sends the opposite of the cached isOn state; for example, a cached true sends false.
            // deviceData itself is not changed here.
            connectionEntity.updateDp("switch_led", !((TYBLDeviceData) deviceData).isOn());
        }
    }

    /**
     * Sends the update to each subscriber, tagged with deviceId rather than a MAC address.
     */
    private void notifySubscribersDPupdated(String code, Object dp) {
        for (GeneralDeviceSubscriber deviceSubscriber : this.deviceSubscriberSet) {
            deviceSubscriber.onDpUpdated(code, dp, deviceId);
        }
    }
}
