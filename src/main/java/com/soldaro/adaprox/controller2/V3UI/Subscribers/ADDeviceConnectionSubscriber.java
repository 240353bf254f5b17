/*
 * Callbacks telling a listener that a device's connection, subdevices or existence changed, each
 * passing that device.
 */
package com.soldaro.adaprox.controller2.V3UI.Subscribers;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public interface ADDeviceConnectionSubscriber {
    void onDeviceConnectionUpdated(ADDevice device);
    void onDeviceSubdevicesUpdated(ADDevice device);
    void onDeviceDeleted(ADDevice device);
}
