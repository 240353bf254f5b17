/*
 * Callback interface through which ADDevice passes group id lists from its connection, via
 * groupDevicesUpdated.
 */
package com.soldaro.adaprox.controller2.V3ADDevice;

import java.util.List;

public interface ADDeviceGroupDeviceDelegate {

    void groupDeviceAdded(ADDevice device);
    void groupDeviceRemoved(ADDevice device, int row);
    void groupDevicesUpdated(List<String> groupDeviceIds);

}
