// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.bean;

/** The name of the task that a device's timers are grouped under. */
public class TimerTaskStatus {
    private final String timerName;

    public TimerTaskStatus(String timerName) {
        this.timerName = timerName;
    }

    public String getTimerName() { return timerName; }
}
