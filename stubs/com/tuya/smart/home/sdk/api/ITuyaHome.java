// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import java.util.List;

/**
 * Declares only the members this app calls; the SDK's home interface has more, such as methods to
 * unregister these listeners.
 */
public interface ITuyaHome {
    void getHomeDetail(ITuyaHomeResultCallback callback);
    void getHomeLocalCache(ITuyaHomeResultCallback callback);
    HomeBean getHomeBean();
    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);
    void dismissHome(IResultCallback callback);
    void addRoom(String name, ITuyaRoomResultCallback callback);
    void removeRoom(long roomId, IResultCallback callback);
    void createGroup(String productId, String name, List<String> devIds, ITuyaResultCallback<Long> callback);
    void queryDeviceListToAddGroup(long groupId, String productId, ITuyaResultCallback<List<GroupDeviceBean>> callback);
    void registerHomeDeviceStatusListener(ITuyaHomeDeviceStatusListener listener);
    void registerHomeStatusListener(ITuyaHomeStatusListener listener);
    void registerProductWarnListener(IWarningMsgListener listener);
    void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback callback);
}
