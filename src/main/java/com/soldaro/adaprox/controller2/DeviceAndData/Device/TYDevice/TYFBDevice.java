/*
 * Tracks connection with the GeneralDevice.Status enum instead of a number. A card tap while
 * OFFLINE asks the connection entity to connect and sets CONNECTING. onConnectionEstablished sets
 * IDLE and notifies subscribers, and onDisconnected returns to OFFLINE and notifies them. The
 * constructor creates no connection entity, so one must be set through setConnectionEntity before
 * the first tap. activateMainControl chooses an action from the switch mode and the on state in
 * TYFBDeviceData.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice;

import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYFBDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;
import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;

public class TYFBDevice extends GeneralTYDevice {
    private String TAG = "TYFBDevice|";

    public TYFBDevice(TYFBDeviceData device, Handler handler) {
        super(device, handler);
        TAG += device.getSerialNumber();
    }

    @Override
    public void onConnectionEstablished() {
        // IDLE is not OFFLINE, so isOnLine becomes true and taps stop starting connections.
        this.setStatus(GeneralDevice.Status.IDLE);
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onConnect(deviceId);
        }
    }

    @Override
    public void onDatapointUpdated(String code, Object datapoint) {
        // Only "switch_led" is forwarded to subscribers, and other codes are dropped.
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
        // Only notifies subscribers, using a fixed "UNKOWN_ERROR"; the status is left unchanged.
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onDisconnect("UNKOWN_ERROR", deviceId);
        }
    }

    @Override
    public void onDisconnected(String reason) {
        // A failed or lost connection goes back to OFFLINE, so the next card tap connects again.
        this.setStatus(GeneralDevice.Status.OFFLINE);
        disconnect();
    }

    @Override
    public void cardTapped() {
        Log.i(TAG, "Card Tapped");
        Log.i(TAG, "ConnectionStatus: " + this.getStatus());
        // Taps in OFFLINE connect, taps in CONNECTING are ignored, and taps in IDLE or any other
        // state match neither branch.
        if (status.equals(GeneralDevice.Status.OFFLINE)) {
            connectionEntity.connect();
            status = GeneralDevice.Status.CONNECTING;
        } else if (status.equals(GeneralDevice.Status.CONNECTING)) {

        }
    }

    private void notifySubscribersDPupdated(String code, Object dp) {
        for (GeneralDeviceSubscriber deviceSubscriber : this.deviceSubscriberSet) {
            deviceSubscriber.onDpUpdated(code, dp, deviceId);
        }
    }

    private void click() {

    }

    private void turnOn() {

    }

    private void turnOff() {

    }

    private void pushDown() {

    }

    private void pullUp() {

    }

    @Override
    public void activateMainControl() {
        // In switch mode the action follows the cached on state: if the device is on it calls
        // turnOff, otherwise turnOn. Outside switch mode it always calls click.
        if (((TYFBDeviceData) deviceData).isSwitchMode()) {
            if (((TYFBDeviceData) deviceData).isOn()) {
                turnOff();
            } else {
                turnOn();
            }
        } else {
            click();
        }
    }
}
