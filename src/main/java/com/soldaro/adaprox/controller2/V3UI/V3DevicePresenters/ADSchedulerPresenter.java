/*
 * Keeps a device's timers and week programs for a UI listener. It receives whole lists through the
 * two scheduler delegate callbacks, stores them and forwards them to the listener given to
 * setListener. Within this class the stored lists change only through those callbacks; UI actions
 * are handed straight to the device's own ui methods. canAddWeekProgram and canAddTimer set the
 * adding limits, and subclasses override them.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADDeviceSchedulerDelegate;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimerModel;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;

import java.util.ArrayList;
import java.util.List;

public class ADSchedulerPresenter implements ADDeviceSchedulerDelegate {
    ADDevice device;
    /**
     * Starts empty and is replaced, not copied, by each callback, so getTimers returns the very
     * list object last passed in.
     */
    List<ADTimer> timers;
    List<ADWeekProgram> weekPrograms;
    ADSchedulerPresenterDelegate listener;
    private String TAG = "ADSchedulerPresenter|";

    public ADSchedulerPresenter(ADDevice device) {
        this.device = device;
        this.timers = new ArrayList<>();
        this.weekPrograms = new ArrayList<>();
        TAG += device.getData().getDeviceId();
    }

    public ADSchedulerPresenterDelegate getListener() {
        return listener;
    }

    public void setListener(ADSchedulerPresenterDelegate listener) {
        // Setting a listener does not replay the current lists; it only receives later callbacks,
        // and a null listener just turns notifications off.
        this.listener = listener;
        if (listener == null) {
            Log.i(TAG, "listener setted, but is null");
        }
        Log.i(TAG, "listener set");
        Log.i(TAG, "current number of week programs: " + weekPrograms.size());
        Log.i(TAG, "current number of timers: " + timers.size());
    }

    public boolean canAddWeekProgram() {
        // Limits timers and week programs together: 10 timers plus 19 programs make 29, still
        // allowed; one more reaches 30 and is refused.
        return timers.size() + weekPrograms.size() < 30;
    }

    public boolean canAddTimer() {
        // Only the Fingerbot category may add, and only while no timer exists.
        return device.getData().getCategoryModel().getCategoryName().equals("Fingerbot") && timers.size() < 1;
    }

    public List<ADWeekProgram> getWeekPrograms() {
        return weekPrograms;
    }

    public List<ADTimer> getTimers() {
        return timers;
    }

    public ADDevice getDevice() {
        return device;
    }

    @Override
    public void onDeviceTimersUpdated(List<ADTimer> timers) {
        // The list must be non-null, since its size is read right after storing it.
        this.timers = timers;
        Log.i(TAG, "number of timers: " + timers.size());
        Log.i(TAG, "listener is null: " + (listener == null));
        if (listener != null) {
            listener.onDeivceTimersUpdated(this.timers, this.device);
            Log.i(TAG, "notifying listener that timer was updated");
        }
    }

    @Override
    public void onDeviceWeekProgramsUpdated(List<ADWeekProgram> weekPrograms) {
        this.weekPrograms = weekPrograms;
        Log.i(TAG, "number of week programs: " + weekPrograms.size());
        Log.i(TAG, "listener is null: " + (listener == null));
        if (listener != null) {
            listener.onDeivceSchedulersUpdated(this.weekPrograms, this.getDevice());
            Log.i(TAG, "notifying listener that scheduler was updated");
        }
    }

    // ui

    public void uiAddTimer(ADTimerModel timer) {
        // Each UI action passes its arguments to the device unchanged and makes no limit check
        // here, so canAddTimer or canAddWeekProgram must be consulted beforehand.
        device.uiAddTimer(timer);
    }

    public void uiRemoveTimer(ADTimer timer) {
        device.uiRemoveTimer(timer);
    }

    public void uiAddWeekProgram(ADWeekProgramModel weekProgram) {
        device.uiAddWeekProgram(weekProgram);
    }

    public void uiUpdateWeekProgram(ADWeekProgram old, ADWeekProgramModel new_) {
        device.uiUpdateWeekProgram(old, new_);
    }

    public void uiSetEnableWeekProgram(ADWeekProgram weekProgram, boolean enable) {
        device.uiSetEnableWeekProgram(weekProgram, enable);
    }

    public void uiRemoveWeekProgram(ADWeekProgram old) {
        device.uiRemoveWeekProgram(old);
    }
}
