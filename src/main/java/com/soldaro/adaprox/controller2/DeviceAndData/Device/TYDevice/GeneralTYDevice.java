/*
 * Gives a shared base to devices that are reached through a GeneralTuyaConnectionEntity. The
 * constructor copies the product id and serial number from the device data into pid and deviceId.
 * Every callback and control method has an empty body, so a subclass overrides only what it uses,
 * and any call it does not override does nothing.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.TYDevice;

import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities.GeneralTuyaConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities.TYWifiConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData.TYGeneralDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;

import java.util.HashMap;

public abstract class GeneralTYDevice extends GeneralDevice {
    protected String pid;
    protected String deviceId;
    protected GeneralTuyaConnectionEntity connectionEntity;

    public GeneralTYDevice(TYGeneralDeviceData device, Handler handler) {
        super(device, handler);
        this.pid = device.getProductId();
        // deviceId is the serial number, and subclasses send it to subscribers as the device's
        // identifier.
        this.deviceId = device.getSerialNumber();
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isOnLine() {
        // Derived only from the inherited status: any value other than OFFLINE counts as online.
        return !status.equals(Status.OFFLINE);
    }

    public void setOnLine(boolean onLine) {

    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public GeneralTuyaConnectionEntity getConnectionEntity() {
        return connectionEntity;
    }

    /**
     * The setter accepts only a TYWifiConnectionEntity, while the getter returns the general
     * entity type.
     */
    public void setConnectionEntity(TYWifiConnectionEntity connectionEntity) {
        this.connectionEntity = connectionEntity;
    }

    @Override
    public void onConnectionEstablished() {

    }

    @Override
    public void onDatapointUpdated(String code, Object datapoint) {

    }

    @Override
    public void onFailedtoEstablishConnection(String reason) {

    }

    @Override
    public void onDisconnected(String reason) {

    }

    @Override
    public void onFailedToOperate(String query, String reason) {

    }

    @Override
    public void onDfuStatusChanged(String deviceId, int dfuStatus) {

    }

    @Override
    public void onConnecting() {
    }

    @Override
    public void operate(String query, HashMap<String, Object> operateParams) {

    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void cardTapped() {
    }

    @Override
    public void activateMainControl() {

    }
}
