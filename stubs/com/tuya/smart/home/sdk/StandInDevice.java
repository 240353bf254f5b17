// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Control of one device. The device applies published datapoints and reports them back (later)
 * to the listeners of every live instance for it.
 */
final class StandInDevice implements ITuyaDevice {
    final String devId;
    private IDevListener devListener;
    private IDeviceListener deviceListener;

    StandInDevice(String devId) {
        this.devId = devId;
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        devListener = listener;
        attach();
    }

    @Override
    public void unRegisterDevListener() {
        devListener = null;
    }

    @Override
    public void registerDeviceListener(IDeviceListener listener) {
        deviceListener = listener;
        attach();
    }

    @Override
    public void onDestroy() {
        devListener = null;
        deviceListener = null;
        StandInCloud.deviceInstances.remove(this);
    }

    /** Takes JSON such as {"1":true,"2":50}. */
    @Override
    public void publishDps(String dps, IResultCallback callback) {
        try {
            publishCommands(StandInCloud.parseObject(dps), callback);
        } catch (JSONException e) {
            StandInCloud.post(() -> callback.onError("DPS_INVALID", "Not a JSON object: " + dps));
        }
    }

    @Override
    public void publishCommands(Map<String, Object> commands, IResultCallback callback) {
        Map<String, Object> dps = new LinkedHashMap<>(commands);
        StandInCloud.post(() -> {
            DeviceBean d = reachable(callback);
            if (d == null) return;
            callback.onSuccess();
            StandInCloud.post(() -> {
                if (StandInCloud.devices.get(devId) == d) StandInCloud.applyDps(d, dps);
            });
        });
    }

    /** Asks the device to report one datapoint; the value arrives through the listeners. */
    @Override
    public void getDp(String dpId, IResultCallback callback) {
        getDpList(Collections.singletonList(dpId), callback);
    }

    @Override
    public void getDpList(List<String> dpIds, IResultCallback callback) {
        StandInCloud.post(() -> {
            DeviceBean d = reachable(callback);
            if (d == null) return;
            Map<String, Object> dps = new LinkedHashMap<>();
            for (String dpId : dpIds) {
                if (d.dps.containsKey(dpId)) dps.put(dpId, d.dps.get(dpId));
            }
            callback.onSuccess();
            if (!dps.isEmpty()) StandInCloud.post(() -> StandInCloud.applyDps(d, dps));
        });
    }

    @Override
    public void renameDevice(String name, IResultCallback callback) {
        StandInCloud.post(() -> {
            DeviceBean d = editable(callback);
            if (d == null) return;
            if (name == null || name.trim().isEmpty()) {
                callback.onError("NAME_EMPTY", "The device name is empty");
                return;
            }
            d.name = name;
            callback.onSuccess();
        });
    }

    /** Unbinds the device from its home. */
    @Override
    public void removeDevice(IResultCallback callback) {
        StandInCloud.post(() -> {
            if (editable(callback) == null) return;
            StandInCloud.removeDevice(devId);
            callback.onSuccess();
        });
    }

    private void attach() {
        if (!StandInCloud.deviceInstances.contains(this)) StandInCloud.deviceInstances.add(this);
    }

    private DeviceBean reachable(IResultCallback callback) {
        DeviceBean d = StandInCloud.visibleDevice(devId);
        if (d == null) {
            callback.onError("DEVICE_NOT_FOUND", "No such device in your homes");
        } else if (!d.getIsOnline()) {
            callback.onError("DEVICE_OFFLINE", "The device is offline");
            return null;
        }
        return d;
    }

    private DeviceBean editable(IResultCallback callback) {
        Long homeId = StandInCloud.deviceHome.get(devId);
        if (homeId == null || StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN) == null) {
            callback.onError("PERMISSION_DENIED", "No such device, or only the owner or an admin can change it");
            return null;
        }
        return StandInCloud.devices.get(devId);
    }

    void tellDps(String json, Map<String, Object> dps) {
        if (devListener != null) devListener.onDpUpdate(devId, json);
        if (deviceListener != null) deviceListener.onDpUpdate(devId, new LinkedHashMap<>(dps));
    }

    void tellStatus(boolean online) {
        if (devListener != null) devListener.onStatusChanged(devId, online);
        if (deviceListener != null) deviceListener.onStatusChanged(devId, online);
    }

    void tellRemoved() {
        if (devListener != null) devListener.onRemoved(devId);
        if (deviceListener != null) deviceListener.onRemoved(devId);
    }
}
