// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaDeviceUpgradeStatusCallback {
    void onStatusUpgrade(String devId, UpgradeStatusEnum status);

    /** Upgrade states reported by onStatusUpgrade. */
    enum UpgradeStatusEnum { UPGRADING, SUCCESS, FAILURE, TIMEOUT }
}
