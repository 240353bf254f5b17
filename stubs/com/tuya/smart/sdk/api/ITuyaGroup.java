// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api;

import java.util.List;

public interface ITuyaGroup {
    void registerGroupListener(IGroupListener listener);
    void dismissGroup(IResultCallback callback);
    void renameGroup(String name, IResultCallback callback);
    void publishDps(String dps, IResultCallback callback);
    void updateDeviceList(List<String> devIds, IResultCallback callback);
    void onDestroy();
}
