/*
 * Models one Bluetooth finger-press device: it drives the connection through its
 * ADFBBluetoothEntity, decodes incoming datapoints into ADFBDeviceData, and passes every event on
 * to the subscribers in deviceSubscriberSet. connectionStatus works as a small state machine:
 * connect() moves it from 0 to 1 and starts a timeout timer, the first recognised datapoint moves
 * it to 2 and cancels that timer, and a timeout or onDisconnected returns it to 0. When the link
 * comes up, onConnectionEstablished queues a paced series of queries, and their answers arrive
 * through onDatapointUpdated. setConnectionEntity must be given an ADFBBluetoothEntity before
 * connect, operate or disconnect, because those calls go through bluetoothEntity.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice;

import android.os.CountDownTimer;
import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities.ADFBBluetoothEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.GeneralConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADFBDeviceData;
import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;

import java.util.HashMap;
import java.util.Set;

public class ADFBDevice extends ADGeneralDevice {
    private static final String TAG = "ADFBDevice";
    /**
     * Same object as the superclass deviceData, kept with its subtype so callers need no cast.
     */
    private ADFBDeviceData mADFBDeviceData;
    /**
     * Typed view of connectionEntity; it stays null until setConnectionEntity receives an
     * ADFBBluetoothEntity.
     */
    private ADFBBluetoothEntity bluetoothEntity;

    public ADFBDeviceData getmADFBDeviceData() {
        return mADFBDeviceData;
    }
    @Override
    public ADFBDeviceData getDeviceData(){
        return mADFBDeviceData;
    }

    /**
     * Key-set view of the checklist map built in the constructor.
     */
    private Set<String> checkListKeys;
    private CountDownTimer connectionTimer;

    public ADFBDevice(ADFBDeviceData deviceData, Handler handler){
        super(deviceData, handler);
        this.mADFBDeviceData = deviceData;

        // One entry, initially false, for each of the six datapoints that onConnectionEstablished
        // queries.
        informationCheckList = new HashMap<>();
        informationCheckList.put("FINGERBOT_BATTERY_DP", false);
        informationCheckList.put("FINGERBOT_STATUS_DP", false);
        informationCheckList.put("FINGERBOT_STROKE_DP", false);
        informationCheckList.put("FINGERBOT_TIMER_DP", false);
        informationCheckList.put("FINGERBOT_SUSTAIN_DP", false);
        informationCheckList.put("FINGERBOT_VERSION_DP", false);
        checkListKeys = informationCheckList.keySet();

        // The MAC address tags every subscriber callback so one subscriber can tell devices apart.
        mAddress = mADFBDeviceData.getMACAddress();

        // One-shot timeout started by connect(): onTick does nothing, and onFinish runs only if no
        // recognised datapoint or onDisconnected cancelled it within CONNECTION_TIMEOUT ms. It
        // then drops the link, reports the timeout error and resets the status to 0 so connect()
        // works again.
        connectionTimer = new CountDownTimer(GloblalConstants.CONNECTION_TIMEOUT, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        bluetoothEntity.disconnect();
                        for (GeneralDeviceSubscriber dSub :
                                deviceSubscriberSet) {
                            dSub.onDisconnect(GloblalConstants.ERROR_CONNECTION_TIMEOUT, mAddress);
                        }
                        connectionStatus = 0;
                    }
                };

    }
    /**
     * Accepts any entity, unlike the casting parent, but sets bluetoothEntity only for an
     * ADFBBluetoothEntity; any other type leaves bluetoothEntity as it was.
     */
    public void setConnectionEntity(GeneralConnectionEntity connectionEntity){
        this.connectionEntity = connectionEntity;
        if(connectionEntity instanceof ADFBBluetoothEntity)
            this.bluetoothEntity = (ADFBBluetoothEntity) connectionEntity;
    }

    /**
     * Posts six queries at fixed offsets from now, without waiting for replies: with a gap g,
     * battery goes at g, status at 2g, stroke at 3g, sustain at 4g, timer at 5g and version at 6g.
     * The spacing keeps the queries from reaching the entity together.
     */
    public void onConnectionEstablished(){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("FINGERBOT_BATTERY_ENQUIERY");
            }
        }, GloblalConstants.MESSAGE_GAP_TIME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("FINGERBOT_STATUS_ENQUIERY");
            }
        }, 2* GloblalConstants.MESSAGE_GAP_TIME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("FINGEBRBOT_STROKE_ENQUIERY");
            }
        }, 3*GloblalConstants.MESSAGE_GAP_TIME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("FINGEBRBOT_SUSTAIN_ENQUIERY");
            }
        }, 4*GloblalConstants.MESSAGE_GAP_TIME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("FINGERBOT_TIMER_ENQUIERY");
            }
        }, 5*GloblalConstants.MESSAGE_GAP_TIME);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bluetoothEntity.sendQuery("FINGEBRBOT_VERSION_ENQUIERY");
            }
        }, 6*GloblalConstants.MESSAGE_GAP_TIME);
    }

    /**
     * Null data, an unknown code, or a known code carrying the wrong type returns early, with no
     * store, no notification and no change to connectionStatus. For a valid value the data object
     * is updated before subscribers are told, so a subscriber that reads it sees the new value.
     */
    public void onDatapointUpdated(String dpCode, Object data){
        if(data == null) return;
        switch (dpCode){
            case "FINGERBOT_BATTERY_DP":
                if(!(data instanceof Integer)) return;
                // The instanceof check above guarantees the cast unboxes an Integer.
                int battery = (int)data;
                mADFBDeviceData.setBattery(battery);
                notifySubscribersDPupdated(dpCode, battery);
                break;
            case "FINGERBOT_TIMER_DP":
                if(!(data instanceof String)) return;
                String timer = (String) data;
                mADFBDeviceData.setTimer(timer);
                notifySubscribersDPupdated(dpCode, timer);
                break;
            case "FINGERBOT_SUSTAIN_DP":
                if(!(data instanceof Integer)) return;
                int sustain = (int) data;
                mADFBDeviceData.setSustain(sustain);
                notifySubscribersDPupdated(dpCode, sustain);
                break;
            case "FINGERBOT_STROKE_DP":
                if(!(data instanceof Integer)) return;
                int stroke = (int) data;
                mADFBDeviceData.setStroke(stroke);
                notifySubscribersDPupdated(dpCode, stroke);
                break;
            case "FINGERBOT_STATUS_DP":
                if(!(data instanceof String)) return;
                String status = (String) data;
                // Cleared first so any value other than "A" leaves the flag false, e.g. "B" gives
                // false.
                mADFBDeviceData.setRemoteStatusA(false);
                if(status.equals("A")) mADFBDeviceData.setRemoteStatusA(true);
                notifySubscribersDPupdated(dpCode, status);
                break;
            case "FINGERBOT_VERSION_DP":
                // A valid version value is neither stored nor sent to subscribers, but it still
                // counts as recognised for the connection step below.
                if(!(data instanceof Integer)) return;
                int version = (int) data;
                break;
            // Operation results share one rule: "S" reports success, and any other string reports
            // a failure with reason FINGERBOT_UNKNOWN.
            case "FINGERBOT_CLICK_RESULT":
            case "FINGERBOT_PULL_UP_A_RESULT":
            case "FINGERBOT_PUSH_DOWN_B_RESULT":
            case "FINGERBOT_SET_TIMER_RESULT":
            case "FINGERBOT_CANCEL_TIMER_RESULT":
                if(!(data instanceof String)) return;
                String op = (String) data;
                if(op.equals("S")){ // success
                    notifySubscribersOperateSucceded(dpCode);
                }else{
                    notifySubscribersOperateFailed(dpCode, "FINGERBOT_UNKNOWN");
                }
                break;

            default:
                return;
        }

        // any recognised datapoint means the device is connected
        if(connectionStatus != 2){
            // The guard makes onConnect fire once per connection; cancelling keeps the pending
            // timeout from disconnecting a link that now works.
            connectionTimer.cancel();
            connectionStatus = 2;
            for (GeneralDeviceSubscriber dSub:
                    deviceSubscriberSet) {
                dSub.onConnect(mAddress);
            }
        }
    }

    /**
     * Only notifies subscribers; connectionStatus and the timeout timer are left as they are.
     */
    public void onFailedtoEstablishConnection(String reason){
        for (GeneralDeviceSubscriber dSub:
                deviceSubscriberSet) {
            dSub.onDisconnect(reason, mAddress);
        }
    }
    public void onDisconnected(String reason){
        // Cancelled first so a pending timeout cannot report a second disconnect after this one.
        connectionTimer.cancel();
        connectionStatus = 0;
        for (GeneralDeviceSubscriber dSub:
                deviceSubscriberSet) {
            dSub.onDisconnect(reason, mAddress);
        }
    }
    public void onFailedToOperate(String dp, String reason){
        for (GeneralDeviceSubscriber dSub:
                deviceSubscriberSet) {
            dSub.onOperateFailed(dp, reason, mAddress);
        }
    }
    public void onDfuStatusChanged(String status, int progress){
        for (GeneralDeviceSubscriber subscriber:
                deviceSubscriberSet) {
            subscriber.onDfuStatusChange(status, progress, mAddress);
        }
    }
    /**
     * Click, pull-up, push-down and cancel-timer send no options; set-timer, stroke and sustain
     * pass the caller's options on; any other command is ignored without notice.
     */
    public void operate(String command, HashMap<String, Object> options){
        switch (command){
            case "FINGERBOT_CANCEL_TIMER_COMMAND":
            case "FINGERBOT_CLICK_COMMAND":
            case "FINGERBOT_PUSH_DOWN_B_COMMAND":
            case "FINGERBOT_PULL_UP_A_COMMAND":
                bluetoothEntity.sendCommand(command, null);
                break;

            case "FINGERBOT_SET_TIMER_COMMAND":
            case "FINGERBOT_UPDATE_STROKE":
            case "FINGERBOT_UPDATE_SUSTAIN":
                bluetoothEntity.sendCommand(command, options);
                break;
            default:
                break;
        }
    }
    public void connect(){
        // Acts only from status 0, so calls while connecting or connected neither reconnect nor
        // restart the timer. Subscribers hear onConnecting before the timeout begins.
        if(this.connectionStatus == 0){
            bluetoothEntity.connect();
            connectionStatus = 1;

            for (GeneralDeviceSubscriber dSub:
                    deviceSubscriberSet) {
                dSub.onConnecting(mAddress);
            }
            connectionTimer.start();
        }

    }
    public void disconnect(){
        // Only asks the entity to disconnect; status and subscribers are left unchanged here.
        bluetoothEntity.disconnect();
    }

    /**
     * A tap connects from status 0 and is ignored while connecting. When connected, switch mode
     * toggles on the last reported status: "A" sends push-down B, anything else sends pull-up A.
     * Otherwise the tap sends a click.
     */
    public void cardTapped(){
        Log.i(TAG, "Card Tapped, connection status: "+getConnectionStatus());
        if(connectionStatus == 0){ // connect
            connect();
            connectionStatus = 1;
        }else if(connectionStatus == 1){ // ignore
            return;
        }else if(connectionStatus == 2){
            if(mADFBDeviceData.isUsedAsSwitch()){   // use as switch
                operate(mADFBDeviceData.isRemoteStatusA()? "FINGERBOT_PUSH_DOWN_B_COMMAND":
                        "FINGERBOT_PULL_UP_A_COMMAND", null);
            }else {
                operate("FINGERBOT_CLICK_COMMAND", null);
            }
        }
    }

    /**
     * Each helper repeats the event once for every bound subscriber, adding this device's address.
     */
    private void notifySubscribersDPupdated(String dpCode, Object data){
        for(GeneralDeviceSubscriber dSub:
            deviceSubscriberSet){
            dSub.onDpUpdated(dpCode, data, mAddress);
        }
    }
    private void notifySubscribersOperateSucceded(String dpCode){
        for(GeneralDeviceSubscriber dSub:
                deviceSubscriberSet){
            dSub.onOperateSuccess(dpCode, mAddress);
        }
    }
    private void notifySubscribersOperateFailed(String dpCode, String reason){
        for(GeneralDeviceSubscriber dSub:
                deviceSubscriberSet){
            dSub.onOperateFailed(dpCode, reason, mAddress);
        }
    }
}
