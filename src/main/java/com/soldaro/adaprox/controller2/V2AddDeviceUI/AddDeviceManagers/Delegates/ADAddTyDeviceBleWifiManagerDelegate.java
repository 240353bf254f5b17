/*
 * Callbacks reporting adding progress, each device added, and whether the whole adding session
 * ended in success.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public interface ADAddTyDeviceBleWifiManagerDelegate {
    void onBleWifiDeviceAddingProgressUpdate(int progress);
    void onBleWifiDeviceAdded(ADDevice newDevice);
    void onBleWifiDeviceAddingFinished(boolean success);
}
