// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;

/** The timers of one device under one task name. */
public class TimerTask {
    private final TimerTaskStatus timerTaskStatus;
    private final ArrayList<Timer> timerList;

    public TimerTask(String taskName, ArrayList<Timer> timerList) {
        this.timerTaskStatus = new TimerTaskStatus(taskName);
        this.timerList = timerList;
    }

    public TimerTaskStatus getTimerTaskStatus() { return timerTaskStatus; }

    public ArrayList<Timer> getTimerList() { return timerList; }
}
