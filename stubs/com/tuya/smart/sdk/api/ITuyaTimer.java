// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface ITuyaTimer {
    void addTimerWithTask(String taskName, String devId, String loops, Map<String, Object> dps, String time, IResultStatusCallback callback);
    void removeTimerWithTask(String taskName, String devId, String timerId, IResultStatusCallback callback);
    void updateTimerStatusWithTask(String taskName, String devId, String timerId, boolean isOpen, IResultStatusCallback callback);
    void updateTimerWithTask(String taskName, String loops, String devId, String timerId, String instruct, IResultStatusCallback callback);
    void getAllTimerWithDeviceId(String devId, IGetAllTimerWithDevIdCallback callback);
}
