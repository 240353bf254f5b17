/*
 * Holds one timed action: the hour and minute, the device event to fire, an enabled flag and a
 * seven-entry array of repeat flags. New schedules start enabled with every repeat flag false, and
 * the two-argument constructor defaults the event to TURN_ON.
 */
package com.soldaro.adaprox.controller2.MainStream;

import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;

public class Schedule {
    /**
     * Seven flags, one per day slot. The getter returns the array itself and the setter stores the
     * given array itself, so a change through either reference is shared.
     */
    private boolean selectedRepeats[] = {false, false, false, false, false, false, false};
    private int targetHour;
    private int targetMinute;
    private GeneralDevice.Event event;
    private boolean enabled;

    public Schedule(int hour, int minute){
        this.targetHour = hour;
        this.targetMinute = minute;
        this.event = GeneralDevice.Event.TURN_ON;
        this.enabled = true;
    }
    public Schedule(int hour, int minute, GeneralDevice.Event event){
        this.targetHour = hour;
        this.targetMinute = minute;
        this.event = event;
        this.enabled = true;
    }

    public boolean[] getSelectedRepeats() {
        return selectedRepeats;
    }

    public GeneralDevice.Event getEvent() {
        return event;
    }

    public int getTargetHour() {
        return targetHour;
    }

    public int getTargetMinute() {
        return targetMinute;
    }

    public void setEvent(GeneralDevice.Event event) {
        this.event = event;
    }

    public void setTargetHour(int targetHour) {
        this.targetHour = targetHour;
    }

    public void setTargetMinute(int targetMinute) {
        this.targetMinute = targetMinute;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelectedRepeats(boolean[] selectedRepeats) {
        this.selectedRepeats = selectedRepeats;
    }


}
