// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Timers of devices and groups (a group by its id in decimal), kept per task name. A timer sets
 * its datapoints at "HH:mm" on the days of its loops ("0000000": once).
 */
final class StandInTimer implements ITuyaTimer {
    StandInTimer() {
    }

    @Override
    public void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time,
                                 IResultStatusCallback callback) {
        String value = StandInCloud.toJson(dps);
        // Checks and stores the timer in the in-process StandInCloud maps through post, whereas
        // the Tuya SDK sends the timer to its cloud, which keeps it and runs it on the device.
        StandInCloud.post(() -> {
            String error = check(devId, loops, time);
            if (error != null) {
                callback.onError("TIMER_INVALID", error);
                return;
            }
            Timer timer = new Timer();
            timer.setTimerId(String.valueOf(StandInCloud.newId()));
            timer.setLoops(loops);
            timer.setTime(time);
            timer.setValue(value);
            StandInCloud.timers.computeIfAbsent(devId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(taskName, k -> new ArrayList<>()).add(timer);
            callback.onSuccess();
        });
    }

    @Override
    public void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        StandInCloud.post(() -> {
            Timer timer = find(taskName, devId, timerId, callback);
            if (timer == null) return;
            StandInCloud.timers.get(devId).get(taskName).remove(timer);
            callback.onSuccess();
        });
    }

    @Override
    public void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen,
                                          IResultStatusCallback callback) {
        StandInCloud.post(() -> {
            Timer timer = find(taskName, devId, timerId, callback);
            if (timer == null) return;
            timer.setOpen(isOpen);
            callback.onSuccess();
        });
    }

    /** instruct is a JSON array of one {"time": "HH:mm", "dps": {...}}. */
    @Override
    public void updateTimerWithTask(String taskName, String loops, String devId, String timerId, String instruct,
                                    IResultStatusCallback callback) {
        StandInCloud.post(() -> {
            Timer timer = find(taskName, devId, timerId, callback);
            if (timer == null) return;
            try {
                JSONObject o = new JSONArray(instruct).getJSONObject(0);
                String time = o.getString("time");
                String error = check(devId, loops, time);
                if (error != null) {
                    callback.onError("TIMER_INVALID", error);
                    return;
                }
                timer.setLoops(loops);
                timer.setTime(time);
                timer.setValue(o.getJSONObject("dps").toString());
                callback.onSuccess();
            } catch (JSONException e) {
                callback.onError("TIMER_INVALID", "Not a timer instruction: " + instruct);
            }
        });
    }

    @Override
    public void getAllTimerWithDeviceId(String devId, IGetAllTimerWithDevIdCallback callback) {
        // Answers from the StandInCloud timer map in this process; the Tuya SDK fetches the
        // device's timer list from its cloud.
        StandInCloud.post(() -> {
            if (!visible(devId)) {
                callback.onError("DEVICE_NOT_FOUND", "No such device in your homes");
                return;
            }
            ArrayList<TimerTask> tasks = new ArrayList<>();
            Map<String, List<Timer>> byTask = StandInCloud.timers.get(devId);
            if (byTask != null) {
                for (Map.Entry<String, List<Timer>> e : byTask.entrySet()) {
                    tasks.add(new TimerTask(e.getKey(), new ArrayList<>(e.getValue())));
                }
            }
            callback.onSuccess(tasks);
        });
    }

    private static boolean visible(String devId) {
        if (StandInCloud.visibleDevice(devId) != null) return true;
        try {
            return StandInCloud.visibleGroup(Long.parseLong(devId)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String check(String devId, String loops, String time) {
        if (!visible(devId)) return "No such device in your homes";
        if (loops == null || !loops.matches("[01]{7}")) return "Loops must be 7 digits 0 or 1: " + loops;
        if (time == null || !time.matches("([01]\\d|2[0-3]):[0-5]\\d")) return "Time must be HH:mm: " + time;
        return null;
    }

    private static Timer find(String taskName, String devId, String timerId, IResultStatusCallback callback) {
        Map<String, List<Timer>> byTask = visible(devId) ? StandInCloud.timers.get(devId) : null;
        List<Timer> list = byTask == null ? null : byTask.get(taskName);
        if (list != null) {
            for (Timer t : list) {
                if (t.getTimerId().equals(timerId)) return t;
            }
        }
        callback.onError("TIMER_NOT_FOUND", "No such timer");
        return null;
    }
}
