// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Control of one group: datapoints published to it go to each of its online devices. */
final class StandInGroup implements ITuyaGroup {
    final long groupId;
    private IGroupListener listener;

    StandInGroup(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public void registerGroupListener(IGroupListener listener) {
        this.listener = listener;
        if (!StandInCloud.groupInstances.contains(this)) StandInCloud.groupInstances.add(this);
    }

    @Override
    public void onDestroy() {
        listener = null;
        StandInCloud.groupInstances.remove(this);
    }

    @Override
    public void dismissGroup(IResultCallback callback) {
        StandInCloud.post(() -> {
            if (editable(callback) == null) return;
            StandInCloud.removeGroup(groupId);
            callback.onSuccess();
        });
    }

    @Override
    public void renameGroup(String name, IResultCallback callback) {
        StandInCloud.post(() -> {
            GroupBean group = editable(callback);
            if (group == null) return;
            if (name == null || name.trim().isEmpty()) {
                callback.onError("NAME_EMPTY", "The group name is empty");
                return;
            }
            group.setName(name);
            callback.onSuccess();
            for (StandInGroup g : new ArrayList<>(StandInCloud.groupInstances)) {
                if (g.groupId == groupId && g.listener != null) g.listener.onGroupInfoUpdate(groupId);
            }
        });
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        StandInCloud.post(() -> {
            GroupBean group = StandInCloud.visibleGroup(groupId);
            Map<String, Object> map;
            try {
                map = StandInCloud.parseObject(dps);
            } catch (JSONException e) {
                callback.onError("DPS_INVALID", "Not a JSON object: " + dps);
                return;
            }
            List<DeviceBean> online = new ArrayList<>();
            if (group != null) {
                for (DeviceBean d : group.getDeviceBeans()) {
                    if (d.getIsOnline()) online.add(d);
                }
            }
            if (group == null) {
                callback.onError("GROUP_NOT_FOUND", "No such group in your homes");
            } else if (online.isEmpty()) {
                callback.onError("DEVICE_OFFLINE", "No device of the group is online");
            } else {
                callback.onSuccess();
                StandInCloud.post(() -> {
                    group.getDps().putAll(map);
                    for (DeviceBean d : online) StandInCloud.applyDps(d, map);
                    for (StandInGroup g : new ArrayList<>(StandInCloud.groupInstances)) {
                        if (g.groupId == groupId && g.listener != null) g.listener.onDpUpdate(groupId, dps);
                    }
                });
            }
        });
    }

    /** Replaces the group's devices; all must be devices of the group's product in its home. */
    @Override
    public void updateDeviceList(List<String> devIds, IResultCallback callback) {
        List<String> ids = new ArrayList<>(devIds);
        StandInCloud.post(() -> {
            GroupBean group = editable(callback);
            if (group == null) return;
            Home home = StandInCloud.homes.get(StandInCloud.groupHome.get(groupId));
            String error = StandInHome.checkGroupDevices(home, group.getProductId(), ids);
            if (error != null) {
                callback.onError("DEVICE_INVALID", error);
                return;
            }
            group.getDeviceBeans().clear();
            for (String devId : ids) group.getDeviceBeans().add(StandInCloud.devices.get(devId));
            callback.onSuccess();
        });
    }

    private GroupBean editable(IResultCallback callback) {
        Long homeId = StandInCloud.groupHome.get(groupId);
        if (homeId == null || StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN) == null) {
            callback.onError("PERMISSION_DENIED", "No such group, or only the owner or an admin can change it");
            return null;
        }
        return StandInCloud.groups.get(groupId);
    }

    void tellRemoved() {
        if (listener != null) listener.onGroupRemoved(groupId);
    }
}
