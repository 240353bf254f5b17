// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IResultCallback;

public interface ITuyaRoom {
    void updateRoom(String name, IResultCallback callback);
    void addDevice(String devId, IResultCallback callback);
    void removeDevice(String devId, IResultCallback callback);
}
