// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's homes: list, create, and the listener told of homes added, removed and changed. */
public final class StandInHomeManager {
    StandInHomeManager() {
    }

    /** Homes the user owns or joined, then homes with an invitation still pending (status 1). */
    public void queryHomeList(ITuyaGetHomeListCallback callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.current == null) {
                callback.onError("USER_SESSION_INVALID", "Not logged in");
                return;
            }
            List<HomeBean> list = new ArrayList<>();
            for (Home home : StandInCloud.homes.values()) {
                if (StandInCloud.visibleHome(home.id) != null) list.add(StandInCloud.homeBean(home));
            }
            list.sort((a, b) -> b.getHomeStatus() - a.getHomeStatus());
            callback.onSuccess(list);
        });
    }

    /** Creates a home owned by the user, with the rooms named; the listeners hear onHomeAdded first. */
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           ITuyaHomeResultCallback callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.current == null) {
                callback.onError("USER_SESSION_INVALID", "Not logged in");
            } else if (name == null || name.trim().isEmpty()) {
                callback.onError("HOME_NAME_EMPTY", "The home name is empty");
            } else {
                Home home = StandInCloud.createHome(StandInCloud.current, name, lon, lat, geoName, rooms);
                StandInCloud.tellHomeChange(l -> l.onHomeAdded(home.id));
                callback.onSuccess(StandInCloud.homeBean(home));
            }
        });
    }

    public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
        if (!StandInCloud.homeChangeListeners.contains(listener)) StandInCloud.homeChangeListeners.add(listener);
    }
}
