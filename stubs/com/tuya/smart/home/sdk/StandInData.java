// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/** The app's cache of what it fetched; here read straight from the cloud, for the signed-in user. */
public final class StandInData {
    StandInData() {
    }

    public HomeBean getHomeBean(long homeId) {
        Home home = StandInCloud.visibleHome(homeId);
        return home == null ? null : StandInCloud.homeBean(home);
    }

    public DeviceBean getDeviceBean(String devId) {
        return StandInCloud.visibleDevice(devId);
    }

    public GroupBean getGroupBean(long groupId) {
        return StandInCloud.visibleGroup(groupId);
    }

    /** The room that holds the device, or null (no room, or not a device of the user's homes). */
    public RoomBean getDeviceRoomBean(String devId) {
        Long homeId = StandInCloud.deviceHome.get(devId);
        Home home = homeId == null ? null : StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_COMMON);
        if (home == null) return null;
        for (RoomBean room : StandInCloud.homeBean(home).getRooms()) {
            for (DeviceBean d : room.getDeviceList()) {
                if (d.devId.equals(devId)) return room;
            }
        }
        return null;
    }
}
