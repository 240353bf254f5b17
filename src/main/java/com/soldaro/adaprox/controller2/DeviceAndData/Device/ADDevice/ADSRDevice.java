/*
 * Models one Bluetooth switch device that has two positions, A and B. It moves through a numeric
 * connectionStatus: 0 is idle, 1 is connecting and 2 is connected. connect starts a timeout timer.
 * Once the link is up, onConnectionEstablished sends four queries spaced in time. Each reply goes
 * through onDatapointUpdated, which updates the ADSRDeviceData and notifies subscribers, and the
 * first non-null reply promotes the device to status 2. A card tap either starts a connection or
 * toggles between A and B. bluetoothEntity must be set through setConnectionEntity before connect,
 * operate or the timer fire.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice;

import android.os.CountDownTimer;
import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities.ADSRBluetoothEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.GeneralConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADSRDeviceData;
import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;

public class ADSRDevice extends ADGeneralDevice {
    private String TAG;
    /**
     * Holds the same object as connectionEntity, but only when setConnectionEntity received an
     * ADSRBluetoothEntity; otherwise it keeps its earlier value, which may be null.
     */
    private ADSRBluetoothEntity bluetoothEntity;
    private ADSRDeviceData ADSRDeviceData;
    /**
     * Started by connect and cancelled when the first datapoint arrives. If it runs out first, the
     * attempt counts as timed out.
     */
    private CountDownTimer connectionTimer;


    public ADSRDevice(ADSRDeviceData device, Handler handler) {
        super(device, handler);

        ADSRDeviceData = device;

        // The keys are the four datapoint codes answered by the queries in
        // onConnectionEstablished, and each starts as false.
        this.informationCheckList = new HashMap<>();
        this.informationCheckList.put("SWITCHROBOT_BATTERY_DP", false);
        this.informationCheckList.put("SWITCHROBOT_STATUS_DP", false);
        this.informationCheckList.put("SWITCHROBOT_TIMER_DP", false);
        this.informationCheckList.put("SWITCHROBOT_VERSION_DP", false);

        this.mAddress = device.getMACAddress();
        this.TAG = "SBDevice|" + this.mAddress;
        // The tick interval is 1000 ms, but onTick is empty, so only the expiry after
        // CONNECTION_TIMEOUT has any effect.
        this.connectionTimer = new CountDownTimer(GloblalConstants.CONNECTION_TIMEOUT, 1000L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // On timeout the device drops the link, reports ERROR_CONNECTION_TIMEOUT to each
                // subscriber and returns to status 0, so the next card tap tries again.
                bluetoothEntity.disconnect();
                for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
                    deviceSubscriber.onDisconnect(GloblalConstants.ERROR_CONNECTION_TIMEOUT, mAddress);
                }
                connectionStatus = 0;
            }
        };
    }


    @Override
    public ADSRDeviceData getDeviceData(){
        return this.ADSRDeviceData;
    };

    @Override
    public void setConnectionEntity(GeneralConnectionEntity connectionEntity) {
        this.connectionEntity = connectionEntity;
        // Any other entity type is still stored in connectionEntity, but bluetoothEntity is left
        // unchanged.
        if(this.connectionEntity instanceof  ADSRBluetoothEntity){
            this.bluetoothEntity = (ADSRBluetoothEntity)connectionEntity;
        }
    }

    @Override
    public void onConnectionEstablished() {
        Log.i(TAG, "Gatt connected, sending queries");
        // The four queries go through the handler at one, two, three and four times
        // MESSAGE_GAP_TIME. With a gap G they are sent at G, 2G, 3G and 4G, so each pair is one
        // gap apart.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("SWITCHROBOT_BATTERY_ENQUIERY");
            }
        }, GloblalConstants.MESSAGE_GAP_TIME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("SWITCHROBOT_STATUS_ENQUIERY");
            }
        }, GloblalConstants.MESSAGE_GAP_TIME*2);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("SWITCHROBOT_TIMER_ENQUIERY");
            }
        }, GloblalConstants.MESSAGE_GAP_TIME*3);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("SWITCHROBOT_VERSION_ENQUIERY");
            }
        }, GloblalConstants.MESSAGE_GAP_TIME*4);
    }


    @Override
    public void onDatapointUpdated(String code, Object value) {
        Log.i(TAG, "received dp: " + code + " " + value);
        // A null value returns before the connection check at the end, so it never completes a
        // connection.
        if(value==null) return;
        switch (code){
            case "SWITCHROBOT_BATTERY_DP":
                if (value instanceof Integer) {
                    ADSRDeviceData.setBattery((Integer) value);
                    notifySubscribersDPupdated(code, (int) value);
                }
                break;
            case "SWITCHROBOT_STATUS_DP":
                if(value instanceof String){
                    // Only the exact string "B" means position B; "A" or any other string sets
                    // remote status A. Subscribers receive the original string.
                    boolean isA = !value.equals("B");
                    ADSRDeviceData.setRemoteStatusA(isA);
                    notifySubscribersDPupdated("SWITCHROBOT_STATUS_DP", value);
                }
                break;
            case "SWITCHROBOT_TIMER_DP":
                // The timer string is stored but not sent on to subscribers.
                if(value instanceof String){
                    ADSRDeviceData.setTimer((String)value);
                }
                break;
            case "SWITCHROBOT_VERSION_DP":
                // Version replies change no data, but they still fall through to the connection
                // check below.
                break;
            case "SWITCHROBOT_SWITCH_TO_A_RESULT":
                // For each operation result, "S" means success and marks the new state. Any other
                // string reports SWITCHROBOT_UNKNOWN, and a value that is not a string is ignored.
                if(value instanceof String){
                    if ("S".equals(value)) {
                        ADSRDeviceData.setRemoteStatusA(true);
                        notifySubscribersOperateSucceded(code);
                    } else {
                        notifySubscribersOperateFailed(code, "SWITCHROBOT_UNKNOWN");
                    }
                }
                break;
            case "SWITCHROBOT_SWITCH_TO_B_RESULT":
                if(value instanceof String){
                    if ("S".equals(value)) {
                        ADSRDeviceData.setRemoteStatusA(false);
                        notifySubscribersOperateSucceded(code);
                    } else {
                        notifySubscribersOperateFailed(code, "SWITCHROBOT_UNKNOWN");
                    }
                }
                break;
            case "SWITCHROBOT_ENTER_SOS_RESULT":
                if(value instanceof String){
                    if ("S".equals(value)) {
                        ADSRDeviceData.setInSOS(true);
                        notifySubscribersOperateSucceded(code);
                    } else {
                        notifySubscribersOperateFailed(code, "SWITCHROBOT_UNKNOWN");
                    }
                }
                break;
            case "SWITCHROBOT_QUIT_SOS_RESULT":
                if(value instanceof String){
                    if ("S".equals(value)) {
                        ADSRDeviceData.setInSOS(false);
                        notifySubscribersOperateSucceded(code);
                    } else {
                        notifySubscribersOperateFailed(code, "SWITCHROBOT_UNKNOWN");
                    }
                }
                break;
            case "SWITCHROBOT_SOS_DP":
                if(value instanceof Integer) {
                    // Only 1 sets SOS on; any other integer leaves the stored SOS flag as it was.
                    if (1 == (int)value) {
                        ADSRDeviceData.setInSOS(true);
                    }
                }
                break;
            case "SWITCHROBOT_SET_TIMER_RESULT":
            case "SWITCHROBOT_CANCEL_TIMER_RESULT":
                if(value instanceof String){
                    if ("S".equals(value)) {
                        notifySubscribersOperateSucceded(code);
                    }else{
                        notifySubscribersOperateFailed(code, "SWITCHROBOT_UNKNOWN");
                    }
                }
                break;
            // Unknown codes change nothing here but still reach the connection check.
            default:
                break;
        }
        // The first non-null datapoint of any code completes the connection: it stops the timer,
        // sets status 2 and calls onConnect on each subscriber once. Later datapoints skip this
        // block because the status is already 2.
        if(this.connectionStatus!=2){
            connectionTimer.cancel();
            this.connectionStatus = 2;
            for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
                deviceSubscriber.onConnect(mAddress);
            }
        }
    }

    @Override
    public void onFailedtoEstablishConnection(String errorCode) {
        // Reports the failure to subscribers but, unlike onDisconnected, does not change
        // connectionStatus or stop the timer.
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onDisconnect(errorCode, this.mAddress);
        }
    }

    @Override
    public void onDisconnected(String errorCode) {
        // Resetting to 0 lets the next card tap start a new connection.
        connectionStatus = 0;
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onDisconnect(errorCode, this.mAddress);
        }
    }

    @Override
    public void onFailedToOperate(String query, String errorCode) {
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onOperateFailed(query, errorCode, this.mAddress);
        }
    }

    @Override
    public void onDfuStatusChanged(String address, int dfuStatus) {
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onDfuStatusChange(address, dfuStatus, this.mAddress);
        }
    }

    @Override
    public void operate(String query, HashMap<String, Object> operateParams) {
        // The first switch turns a command name into a code from 0 to 5. An unknown name keeps -1
        // and the second switch sends nothing. Known commands are passed on unchanged with their
        // params, which are null when the call comes from cardTapped.
        int commandCode = -1;
        switch (query) {
            case "SWITCHROBOT_SWITCH_TO_A_COMMAND":
                commandCode = 0;
                break;
            case "SWITCHROBOT_SWITCH_TO_B_COMMAND":
                commandCode = 1;
                break;
            case "SWITCHROBOT_SET_TIMER_COMMAND":
                commandCode = 2;
                break;
            case "SWITCHROBOT_CANCEL_TIMER_COMMAND":
                commandCode = 3;
                break;
            case "SWITCHROBOT_ENTER_SOS_COMMAND":
                commandCode = 4;
                break;
            case "SWITCHROBOT_QUIT_SOS_COMMAND":
                commandCode = 5;
                break;
            default:
                break;
        }
        switch (commandCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.bluetoothEntity.sendCommand(query, operateParams);
                break;
            default:
                break;

        }
    }

    @Override
    public void connect() {
        // Subscribers hear onConnecting after the entity is asked to connect, and the timeout is
        // measured from after both steps.
        this.bluetoothEntity.connect();
        for (GeneralDeviceSubscriber deviceSubscriber : deviceSubscriberSet) {
            deviceSubscriber.onConnecting(this.mAddress);
        }
        this.connectionTimer.start();
    }

    @Override
    public void disconnect() {
        // Changes neither connectionStatus nor subscribers itself; that only happens through the
        // entity's callbacks.
        this.bluetoothEntity.disconnect();
    }

    @Override
    public void cardTapped() {
        // connect runs first and status 1 is set afterwards. Taps while in status 1 are ignored.
        if(connectionStatus == 0){
            connect();
            connectionStatus = 1;
        }else if(connectionStatus == 1){

        }else if(connectionStatus == 2){
            // Toggles from the cached position: if the device is at A it sends the B command, and
            // otherwise it sends the A command.
            if(ADSRDeviceData.isRemoteStatusA()){
                operate("SWITCHROBOT_SWITCH_TO_B_COMMAND", null);
            }else{
                operate("SWITCHROBOT_SWITCH_TO_A_COMMAND", null);
            }
        }
    }

    //Private function call for notifying updates to subscribers
    private void notifySubscribersDPupdated(String code, Object dp) {
        // Each helper sends the event to every subscriber, tagged with this device's MAC address.
        for (GeneralDeviceSubscriber deviceSubscriber : this.deviceSubscriberSet) {
            deviceSubscriber.onDpUpdated(code, dp, this.mAddress);
        }
    }

    private void notifySubscribersOperateSucceded(String query) {
        for (GeneralDeviceSubscriber deviceSubscriber : this.deviceSubscriberSet) {
            deviceSubscriber.onOperateSuccess(query, this.mAddress);
        }
    }

    private void notifySubscribersOperateFailed(String query, String errorCode) {
        for (GeneralDeviceSubscriber deviceSubscriber : this.deviceSubscriberSet) {
            deviceSubscriber.onOperateFailed(query, errorCode, this.mAddress);
        }
    }
}
