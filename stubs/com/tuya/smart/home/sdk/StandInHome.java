// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.home.sdk.StandInCloud.Room;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;

import java.util.ArrayList;
import java.util.List;

/** One home: details, name and place, rooms, groups, and its listeners. */
final class StandInHome implements ITuyaHome {
    private static final String DENIED = "PERMISSION_DENIED";
    private final long homeId;

    StandInHome(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.visibleHome(homeId);
            if (home == null) {
                callback.onError(DENIED, "Not a member of this home");
            } else {
                callback.onSuccess(StandInCloud.homeBean(home));
            }
        });
    }

    /** The device keeps no cache of its own: answers as getHomeDetail does. */
    @Override
    public void getHomeLocalCache(ITuyaHomeResultCallback callback) {
        getHomeDetail(callback);
    }

    /** The home as last known to the app (here: as the cloud has it now), or null. */
    @Override
    public HomeBean getHomeBean() {
        Home home = StandInCloud.visibleHome(homeId);
        return home == null ? null : StandInCloud.homeBean(home);
    }

    @Override
    public void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN);
            if (home == null) {
                callback.onError(DENIED, "Only the owner or an admin can change the home");
            } else if (name == null || name.trim().isEmpty()) {
                callback.onError("HOME_NAME_EMPTY", "The home name is empty");
            } else {
                home.name = name;
                home.lon = lon;
                home.lat = lat;
                home.geoName = geoName;
                StandInCloud.tellHomeChange(l -> l.onHomeInfoChanged(homeId));
                callback.onSuccess();
            }
        });
    }

    @Override
    public void dismissHome(IResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_OWNER);
            if (home == null) {
                callback.onError(DENIED, "Only the owner can dismiss the home");
            } else {
                StandInCloud.removeHome(home);
                callback.onSuccess();
            }
        });
    }

    @Override
    public void addRoom(String name, ITuyaRoomResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN);
            if (home == null) {
                callback.onError(DENIED, "Only the owner or an admin can add rooms");
            } else if (name == null || name.trim().isEmpty()) {
                callback.onError("ROOM_NAME_EMPTY", "The room name is empty");
            } else {
                Room room = StandInCloud.addRoom(home, name);
                RoomBean bean = new RoomBean();
                bean.setRoomId(room.id);
                bean.setName(room.name);
                callback.onSuccess(bean);
            }
        });
    }

    /** Removes the room; its devices stay in the home without a room. */
    @Override
    public void removeRoom(long roomId, IResultCallback callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN);
            if (home == null || !home.rooms.removeIf(r -> r.id == roomId)) {
                callback.onError(DENIED, "No such room, or not allowed to remove it");
            } else {
                callback.onSuccess();
            }
        });
    }

    /** Makes a group of devices of one product in this home; answers the new group's id. */
    @Override
    public void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN);
            String error = home == null ? "Only the owner or an admin can make groups" : checkGroupDevices(home, productId, devIds);
            if (error != null) {
                callback.onError(DENIED, error);
                return;
            }
            GroupBean group = new GroupBean();
            group.setId(StandInCloud.newId());
            group.setName(name);
            group.setProductId(productId);
            for (String devId : devIds) {
                DeviceBean d = StandInCloud.devices.get(devId);
                group.getDeviceBeans().add(d);
                group.getDps().putAll(d.dps);
            }
            StandInCloud.groups.put(group.getId(), group);
            StandInCloud.groupHome.put(group.getId(), homeId);
            home.groupIds.add(group.getId());
            for (ITuyaHomeStatusListener l : StandInCloud.listeners(StandInCloud.homeStatusListeners, homeId)) {
                l.onGroupAdded(group.getId());
            }
            callback.onSuccess(group.getId());
        });
    }

    /** The home's devices of the product, each marked whether it is in the group (-1: a new group). */
    @Override
    public void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
        StandInCloud.post(() -> {
            Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_COMMON);
            if (home == null) {
                callback.onError(DENIED, "Not a member of this home");
                return;
            }
            GroupBean group = StandInCloud.groups.get(groupId);
            List<GroupDeviceBean> list = new ArrayList<>();
            for (String devId : home.devIds) {
                DeviceBean d = StandInCloud.devices.get(devId);
                if (d.productId.equals(productId)) {
                    list.add(new GroupDeviceBean(d, group != null && group.getDeviceBeans().contains(d)));
                }
            }
            callback.onSuccess(list);
        });
    }

    static String checkGroupDevices(Home home, String productId, List<String> devIds) {
        if (devIds == null || devIds.isEmpty()) return "A group needs at least one device";
        for (String devId : devIds) {
            DeviceBean d = StandInCloud.devices.get(devId);
            if (d == null || !home.devIds.contains(devId) || !d.productId.equals(productId)) {
                return "Device " + devId + " is not a device of this product in the home";
            }
        }
        return null;
    }

    @Override
    public void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener) {
        StandInCloud.homeDeviceListeners.computeIfAbsent(homeId, k -> new ArrayList<>()).add(listener);
    }

    @Override
    public void registerHomeStatusListener(ITuyaHomeStatusListener listener) {
        StandInCloud.homeStatusListeners.computeIfAbsent(homeId, k -> new ArrayList<>()).add(listener);
    }

    /** The stand-in's products send no warnings. */
    @Override
    public void registerProductWarnListener(IWarningMsgListener listener) {
    }

    /** Firmware upgrades are reported to the device's OTA listener instead. */
    @Override
    public void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback callback) {
    }
}
