/*
 * Scheduler presenter for a device whose timer and week programs are stored in datapoints: one
 * timer datapoint and a list of week-program datapoints given at construction. When the device
 * reports changed datapoints, onDeviceDatapointsUpdated rereads the affected kind from those
 * stored datapoints and replaces the inherited timers or weekPrograms list, then notifies the
 * listener. UI actions do not edit the lists; they write a new ADTimer or ADWeekProgram, or null,
 * into the matching datapoint's UI value and push it with device.uiUpdateDatapoint, replacing the
 * base class's device-level calls.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimer;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTimerModel;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgram;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ADFBSchedulerPresenter extends ADSchedulerPresenter implements ADDeviceDatapointSubscriber {
    /**
     * The constructor replaces this initial list with its argument, so the order of the given
     * datapoints decides which empty slot uiAddWeekProgram fills first.
     */
    List<ADDatapoint> weekProgramDatapoints = new ArrayList<>();
    /**
     * Holds at most one timer; uiRemoveTimer clears it by setting its UI value to null.
     */
    ADDatapoint timerDatapoint;
    private String TAG = "ADFBSchedulerPresenter|";
    public ADFBSchedulerPresenter(ADDevice device, ADDatapoint timerDatapoint, List<ADDatapoint> weekProgramDatapoints) {
        super(device);
        this.timerDatapoint = timerDatapoint;
        this.weekProgramDatapoints = weekProgramDatapoints;
        // Appends the device id so log lines from presenters of different devices can be told
        // apart.
        TAG += device.getData().getDeviceId();
    }

    @Override
    protected void finalize() throws Throwable {
        // Drops this presenter's datapoint subscription when it is garbage-collected; finalize
        // runs at an unspecified time, so updates can still arrive until then.
        device.removeDpSubscriber(this);
        super.finalize();
    }

    /**
     * Returns the position of the first week program with this id, or null when none matches; the
     * boxed Integer return type is what allows null.
     */
    private Integer getWeekProgramIndexById(String weekProgramId) {
        for (int i = 0; i < weekPrograms.size(); i++) {
            if (weekPrograms.get(i).getWeekProgramId().equals(weekProgramId)) {
                return i;
            }
        }
        return null;
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> datapoints, ADDevice device) {
        Log.i(TAG, "On datapoint updated");
        Log.i(TAG, "timer connectionValue: " + timerDatapoint.getConnectionValue());
        boolean timerDpChanged = false;
        boolean schedulerDpChanged = false;
        // Only records which kinds changed; values are then reread from this presenter's own
        // datapoints, not from the passed list.
        for (ADDatapoint datapoint: datapoints) {
            if (datapoint.getType().equals(ADDatapointType.FB_TIMER)) {
                timerDpChanged = true;
                continue;
            }
            if (datapoint.getType().equals(ADDatapointType.FB_WEEK_PROGRAM)) {
                schedulerDpChanged = true;
                continue;
            }
        }
        Log.i(TAG, "timer datapoint is null: " + (timerDatapoint == null));
        Log.i(TAG, "number of week program datapoints: " + weekProgramDatapoints.size());
        Log.i(TAG, "timer datapoint changed: " + timerDpChanged + " scheduler datapoint changed: " + schedulerDpChanged);
        // A timer change always yields a fresh list for onDeviceTimersUpdated: one element when
        // the value parses, empty when it parses to null or throws.
        if (timerDpChanged) {
            try {
                ADTimer timer = timerDatapoint.uiValueAsFormattedADTimer();
                if (timer != null) {
                    List<ADTimer> timerList = new ArrayList<>();
                    timerList.add(timer);
                    onDeviceTimersUpdated(timerList);
                } else {
                    Log.i(TAG, "timer is null");
                    onDeviceTimersUpdated(new ArrayList<ADTimer>());
                }
            } catch (Exception e) {
                onDeviceTimersUpdated(new ArrayList<ADTimer>());
            }
        }
        if (schedulerDpChanged) {
            List<ADWeekProgram> schedulerList = new ArrayList<>();
            // Every week-program datapoint is reread, not only the changed ones, so the list is
            // rebuilt in datapoint order with empty or failing slots dropped; four datapoints with
            // two set give a list of two.
            for (ADDatapoint datapoint: weekProgramDatapoints) {
                try {
                    ADWeekProgram scheduler = datapoint.uiValueAsFormattedADScheduler();
                    if (scheduler != null) {
                        schedulerList.add(scheduler);
                    } else {
                        Log.i(TAG, "scheduler is null, dpid: " + datapoint.getDpId());
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            Log.i(TAG, "number of schedulers: " + schedulerList.size());
            // Assigned directly because onDeviceWeekProgramsUpdated is overridden empty in this
            // class, so calling it would neither store nor notify.
            weekPrograms = schedulerList;
            if (this.getListener() != null) {
                this.getListener().onDeivceSchedulersUpdated(this.weekPrograms, device);
                Log.i(TAG, "notifying listener that scheduler was updated");
            }
        }
    }

    @Override
    public boolean canAddWeekProgram() {
        // Refused for the SwitchRobot category and otherwise capped at four, replacing the base
        // limit of 30 combined; three programs give true, four give false.
        return !device.getData().getCategoryModel().getCategoryName().equals("SwitchRobot") && weekPrograms.size() < 4;
    }

    @Override
    public boolean canAddTimer() {
        // One timer at most, matching the single timer datapoint; unlike the base version, no
        // category is checked.
        return timers.size() == 0;
    }

    @Override
    public void onDeviceWeekProgramsUpdated(List<ADWeekProgram> weekPrograms) {

    }

    public void uiAddTimer(ADTimerModel timer) {
        if (!canAddTimer()) return;
        // Wraps the model with the timer datapoint's id and the device, stores it as the UI value
        // and pushes it; the timers list is left unchanged here.
        timerDatapoint.setUiValue(new ADTimer(timerDatapoint.getDpId(), timer, device));
        device.uiUpdateDatapoint(timerDatapoint);
    }

    public void uiRemoveTimer(ADTimer timer) {
        // SwitchRobot devices remove through the connection with a fixed id, whatever timer is
        // passed, and skip the datapoint path.
        if (device.getData().getCategoryModel().getCategoryName().equals("SwitchRobot")) {
            device.getConnection().removeTimer("4");
            return;
        }
        // Otherwise the datapoint is cleared only when the timer is in the current list, which
        // relies on ADTimer equality.
        if (this.timers.contains(timer)) {
            timerDatapoint.setUiValue(null);
            device.uiUpdateDatapoint(timerDatapoint);
        }
    }

    public void uiAddWeekProgram(ADWeekProgramModel weekProgram) {
        if (!canAddWeekProgram()) return;
        // Writes into the first slot whose value parses to null: with slots A set, B empty, C
        // empty, the program goes to B; with no empty slot nothing is written.
        for (ADDatapoint dp: weekProgramDatapoints) {
            if (dp.uiValueAsFormattedADScheduler() == null) {
                dp.setUiValue(new ADWeekProgram(dp.getDpId(), weekProgram, device));
                device.uiUpdateDatapoint(dp);
                return;
            }
        }
    }

    public void uiUpdateWeekProgram(ADWeekProgram old, ADWeekProgramModel new_) {
        // Programs created in this class take their datapoint's id, so a matching id finds the
        // slot to overwrite; with no match nothing is written.
        for (ADDatapoint dp: weekProgramDatapoints) {
            if (dp.getDpId().equals(old.getWeekProgramId())) {
                dp.setUiValue(new ADWeekProgram(dp.getDpId(), new_, device));
                device.uiUpdateDatapoint(dp);
                break;
            }
        }
    }

    public void uiSetEnableWeekProgram(ADWeekProgram weekProgram, boolean enable) {
        for (ADDatapoint dp: weekProgramDatapoints) {
            if (dp.getDpId().equals(weekProgram.getWeekProgramId())) {
                ADWeekProgramModel model = weekProgram.getModel();
                // Copies every field of the current model except the enabled flag, which takes the
                // new value, then writes it back to the same slot.
                ADWeekProgramModel dpModel = new ADWeekProgramModel(
                    model.getHour(),
                    model.getMinute(),
                    model.getSecond(),
                    model.getWeekRepeats(),
                        enable,
                    model.getTargetOperations()
                );
                dp.setUiValue(new ADWeekProgram(dp.getDpId(), dpModel, device));
                device.uiUpdateDatapoint(dp);
                break;
            }
        }
    }

    public void uiRemoveWeekProgram(ADWeekProgram old) {
        for (ADDatapoint dp: weekProgramDatapoints) {
            if (dp.getDpId().equals(old.getWeekProgramId())) {
                // A null UI value empties the slot, which also makes it a candidate for the next
                // uiAddWeekProgram.
                dp.setUiValue(null);
                device.uiUpdateDatapoint(dp);
                break;
            }
        }
    }
}
