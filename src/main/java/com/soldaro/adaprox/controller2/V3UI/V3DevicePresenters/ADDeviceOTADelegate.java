/*
 * Single callback reporting over-the-air update progress: server string, status, integer progress
 * and the device concerned.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public interface ADDeviceOTADelegate {
    void onDeviceOTAUpdated(String otaServer, ADConnectionOTAStatus otaStatus, int otaProgress, ADDevice device);
}
