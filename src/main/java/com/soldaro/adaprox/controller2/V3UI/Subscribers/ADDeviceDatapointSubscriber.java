/*
 * Single callback delivering a batch of changed datapoints with their device;
 * ADFBSchedulerPresenter implements it to rebuild its lists.
 */
package com.soldaro.adaprox.controller2.V3UI.Subscribers;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.List;

public interface ADDeviceDatapointSubscriber {
    void onDeviceDatapointsUpdated(List<ADDatapoint> datapoints, ADDevice device);
}
