/*
 * Callback a device scheduler uses to hand over refreshed timer and week-program lists.
 */
package com.soldaro.adaprox.controller2.V3ADDevice.Scheduler;

import java.util.List;

public interface ADDeviceSchedulerDelegate
{
    public void onDeviceTimersUpdated(List<ADTimer> timers);

    public void onDeviceWeekProgramsUpdated(List<ADWeekProgram> weeks);
}
