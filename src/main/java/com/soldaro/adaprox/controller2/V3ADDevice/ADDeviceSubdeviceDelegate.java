/*
 * Callback interface for subdevice changes: the full new list, a single addition, or a removal
 * with the row the device held.
 */
package com.soldaro.adaprox.controller2.V3ADDevice;

import java.util.List;

public interface ADDeviceSubdeviceDelegate {

    void subDeviceAdded(ADDevice device);
    void subDeviceRemoved(ADDevice device, int row);
    void subDevicesUpdated(List<ADDevice> devices);

}
