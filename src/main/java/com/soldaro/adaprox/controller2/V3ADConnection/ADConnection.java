/*
 * Defines the shared base for a device connection. Subclasses supply the transport-specific
 * operations: connecting, syncing, datapoints, timers, week programs, subdevices and firmware.
 * This class holds the state they share: type, connection status, OTA status, progress and
 * description, current version and the OTA flag. The connection type and status setters also
 * forward each new value to the owning ADDevice, while the OTA setters only store. A device with
 * data must be passed to the constructor, because the log tag is built from it at once.
 */
package com.soldaro.adaprox.controller2.V3ADConnection;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTADesc;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public abstract class ADConnection {
    protected boolean hasAvailableOTA = false;
    protected String currentVersion = null;
    /**
     * Log tag made of the runtime class's simple name, a '|' and the device id, so log lines from
     * different devices and subclasses can be told apart.
     */
    protected String TAG;
    protected ADDevice device;
    protected ADConnectionType connectionType;
    protected ADConnectionStatus connectionStatus = ADConnectionStatus.DISCONNECTED;
    protected UpgradeInfoBean upgradeInfoBean;
    protected ADConnectionOTAStatus otaStatus = ADConnectionOTAStatus.NONE;
    protected Integer otaProgress = 0;
    protected ADConnectionOTADesc OTADesc = null;

    public ADConnection(ADDevice device) {
        this.device = device;
        // getClass() gives the concrete subclass, so a BLE connection's tag starts with
        // "ADSRBleConnection".
        this.TAG =this.getClass().getSimpleName()+"|"+device.getData().getDeviceId();
    }

    public abstract void addSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg errorMsg);
    public abstract void addTimer(Calendar timer, Map<String, Object> timerObj);
    public abstract void addWeekProgram(String loops, int hour, int minute, Map<String, Object> dps);
    public abstract void connect();
    public abstract void disconnect();
    public abstract void getDatapoints(List<String> dps);
    public abstract void getFirmwareUpgradeInfo(ADCallbackErrorMsg errorMsg);
    /**
     * Empty by default, so a subclass that needs no listener does not have to override it.
     */
    public void registerListener() {};
    public abstract void remove(ADCallbackErrorMsg errorMsg);
    public abstract void removeSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg errorMsg);
    public abstract void removeTimer(String timerId);
    public abstract void removeWeekProgram(String programId);
    public abstract void setDatapoint(String dp, Object value);
    public abstract void setDatapoints(Map<String, Object> dps);
    public abstract void setEnableWeekProgram(String programId, boolean enabled);
    public abstract void setName(String name, ADCallbackErrorMsg errorMsg);
    public abstract void sync();
    public abstract void syncDp(String dp);
    public abstract void updateWeekProgram(String programId, String loops, int hour, int minute, Map<String, Object> dps, boolean enabled);
    public abstract void upgradeFirmware();

    /**
     * Reads the name stored in the device data and hands it back to the device through
     * connectionNameUpdated.
     */
    protected void initializeUI() {
        String title = device.getData().getDeviceName();
        device.connectionNameUpdated(title);
    }

    /// Getters and Setters
    public UpgradeInfoBean getUpgradeInfoBean() {
        return upgradeInfoBean;
    }
    public ADDevice getDevice() {
        return this.device;
    }

    public ADConnectionType getConnectionType() {
        return this.connectionType;
    }

    public ADConnectionStatus getConnectionStatus() {
        return this.connectionStatus;
    }

    public ADConnectionOTAStatus getOtaStatus() {
        return otaStatus;
    }

    public Integer getOtaProgress() {
        return otaProgress;
    }

    public ADConnectionOTADesc getOTADesc() {
        return OTADesc;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Only the reference changes; TAG keeps the id of the device given to the constructor.
     */
    public void setDevice(ADDevice device) {
        this.device = device;
    }

    public void setConnectionType(ADConnectionType type) {
        this.connectionType = type;
        // The field is stored before the device is notified, so a getter called during the
        // notification already returns the new type.
        device.connectionTypeUpdated(type);
    }

    public void setConnectionStatus(ADConnectionStatus connectionStatus) {
        // Logged on every call, even when the status does not change.
        Log.i(TAG,"setConnectionStatus: "+connectionStatus);
        this.connectionStatus = connectionStatus;
        // Every status change is pushed to the device here, so subclasses should set status
        // through this method rather than the field.
        device.connectionStatusUpdated(connectionStatus);
    }

    /**
     * Only stores the value: unlike the connection setters, no device callback fires, so OTA state
     * must be read through the getters.
     */
    public void setOtaStatus(ADConnectionOTAStatus status) {
        this.otaStatus = status;
    }

    public void setOtaProgress(Integer progress) {
        this.otaProgress = progress;
    }

    public void setOTADesc(ADConnectionOTADesc ota) {
        this.OTADesc = ota;
    }

    /**
     * Returns the flag as last set by a subclass; this class starts it at false and never changes
     * it.
     */
    public boolean hasAvailableOTA(){return hasAvailableOTA;};

}
