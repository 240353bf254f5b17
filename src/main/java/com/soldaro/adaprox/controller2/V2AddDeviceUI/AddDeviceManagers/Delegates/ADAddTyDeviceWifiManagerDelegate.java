/*
 * Callbacks from the Wi-Fi pairing manager: progress ticks, each pairing (null for unknown
 * products), and the session outcome.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public interface ADAddTyDeviceWifiManagerDelegate {
    void onWifiDeviceAddingProgressUpdate(int progress);
    void onWifiDeviceAdded(ADDevice newDevice);
    void onWifiDeviceAddingFinished(boolean success);
}
