/*
 * Listener that scheduler presenters notify with the whole current timer or week-program list,
 * plus the device, each time one of those lists is replaced.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;

import java.util.List;

public interface ADSchedulerPresenterDelegate {
    void onDeivceTimersUpdated(List<ADTimer> timers, ADDevice device);
    void onDeivceSchedulersUpdated(List<ADWeekProgram> weekPrograms, ADDevice device);
}
