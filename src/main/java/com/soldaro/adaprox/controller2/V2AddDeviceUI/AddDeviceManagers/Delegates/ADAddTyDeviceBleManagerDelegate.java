/*
 * Callbacks reporting adding progress, each device added, and whether the adding session succeeded
 * overall.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public interface ADAddTyDeviceBleManagerDelegate {
    void onBleDeviceAddingProgressUpdate(int progress);
    void onBleDeviceAdded(ADDevice newDevice);
    void onBleDeviceAddingFinished(boolean success);
}
