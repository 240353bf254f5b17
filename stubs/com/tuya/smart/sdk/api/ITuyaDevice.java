// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api;

import java.util.List;
import java.util.Map;

public interface ITuyaDevice {
    void registerDevListener(IDevListener listener);
    void unRegisterDevListener();
    void registerDeviceListener(IDeviceListener listener);
    void publishDps(String dps, IResultCallback callback);
    void publishCommands(Map<String, Object> commands, IResultCallback callback);
    void getDp(String dpId, IResultCallback callback);
    void getDpList(List<String> dpIds, IResultCallback callback);
    void renameDevice(String name, IResultCallback callback);
    void removeDevice(IResultCallback callback);
    void onDestroy();
}
