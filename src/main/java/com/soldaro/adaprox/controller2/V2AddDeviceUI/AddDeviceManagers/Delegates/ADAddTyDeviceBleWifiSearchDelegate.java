/*
 * Callbacks reporting whether a device search found a device or failed.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates;

public interface ADAddTyDeviceBleWifiSearchDelegate {
    void onBleWifiDeviceFound();
    void onBleWifiDeviceSearchFailed();
}
