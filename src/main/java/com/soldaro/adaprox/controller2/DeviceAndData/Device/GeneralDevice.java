/*
 * Abstract base for every device: it holds the device data, a Handler for scheduling, a connection
 * entity, a numeric connectionStatus, a Status value and the set of subscribers that receive
 * events. Operations, connection-entity callbacks and GUI hooks all do nothing here, so a subclass
 * overrides only the ones it supports.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device;

import android.content.Context;
import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.GeneralConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.GeneralDeviceData;
import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.soldaro.adaprox.controller2.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class GeneralDevice {
    public enum Status{
        OFFLINE, CONNECTING, ON, OFF, WORKING, IDLE
    }
    public enum Event{
        CLICK,
        TURN_ON,
        TURN_OFF;
    }
    
    protected Handler mHandler;
    protected Status status;
    /**
     * Never assigned in the constructor, so it starts at the Java default 0, the value
     * ADFBDevice.connect() requires before it will connect.
     */
    protected int connectionStatus;
    protected GeneralConnectionEntity connectionEntity;

    protected GeneralDeviceData deviceData;
    protected HashSet <GeneralDeviceSubscriber> deviceSubscriberSet;

    public GeneralDevice(GeneralDeviceData deviceData, Handler handler){
        this.deviceData = deviceData;
        // Every device starts OFFLINE until a subclass or caller changes it.
        this.status = Status.OFFLINE;
        this.mHandler = handler;
        // A HashSet, so binding a subscriber equal to one already bound adds no second entry and
        // no duplicate callbacks.
        deviceSubscriberSet = new HashSet<>();
    }

    // getter and setter

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public GeneralDeviceData getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(GeneralDeviceData deviceData) {
        this.deviceData = deviceData;
    }

    public Set<GeneralDeviceSubscriber> getDeviceSubscriberSet() {
        // Returns the live set, not a copy; changes made through it alter who is notified.
        return deviceSubscriberSet;
    }

    public void setDeviceSubscriberSet(HashSet<GeneralDeviceSubscriber> deviceSubscriberSet) {
        // Replaces the set outright; subscribers bound to the old set are not carried over.
        this.deviceSubscriberSet = deviceSubscriberSet;
    }

    public GeneralConnectionEntity getConnectionEntity() {
        return connectionEntity;
    }

    public void setConnectionEntity(GeneralConnectionEntity connectionEntity) {
        this.connectionEntity = connectionEntity;
    }

    public Handler getmHandler() {
        return mHandler;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }
    public void bindSubscriber(GeneralDeviceSubscriber subscriber){
        deviceSubscriberSet.add(subscriber);
    }
    public void unbindSubscriber(GeneralDeviceSubscriber subscriber){
        deviceSubscriberSet.remove(subscriber);
    }
    public void unBindAllSubscriber(){
        deviceSubscriberSet.clear();
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Maps each Event to its localized string through the given Context; ret stays empty only if
     * no branch matches.
     */
    public static String eventToString(Event event, Context context){
        String ret = "";
        if(event.equals(Event.CLICK)){
            ret = context.getString(R.string.click);
        } else if(event.equals(Event.TURN_OFF)){
            ret = context.getString(R.string.turn_off);
        }else if(event.equals(Event.TURN_ON)){
            ret = context.getString(R.string.turn_on);
        }
        return ret;
    }
    // operations, empty by default
    public void connect(){}
    public void disconnect(){}
    public void operate(String command, HashMap<String, Object> options){}

    // callback by connection entity
    public void onConnecting(){}

    public void onConnectionEstablished(){}
    public void onFailedtoEstablishConnection(String reason){}

    public void onDisconnected(String reason){}
    public void onFailedToOperate(String command, String reason){}
    public void onDatapointUpdated(String datapointCode, Object dataPoint){}
    public void onDfuStatusChanged(String status, int progress){}

    // GUI control
    public void cardTapped(){}
    public void activateMainControl(){}
}
