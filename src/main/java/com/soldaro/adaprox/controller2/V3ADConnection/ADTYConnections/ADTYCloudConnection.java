/*
 * Drives a device through the cloud SDK and forwards its data point, status, name and removal
 * events to the owning ADDevice. It keeps one OTA instance and one device instance per connection.
 * connect rebuilds both instances and pushes the cached dps. sync adds a firmware check on top of
 * the base sync once the device is online. Week programs are SDK timers tagged
 * "ADDeviceWeekProgram", and every add, update, enable or remove call refetches the whole list
 * through getWeekPrograms on both success and error. OTA progress and status are kept in the
 * inherited otaProgress and otaStatus fields and mirrored to the device.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class ADTYCloudConnection extends ADTYConnection {
    /**
     * Created in connect and recreated after an OTA failure; getFirmwareUpgradeInfo does nothing
     * while it is null, and disconnect clears it.
     */
    private ITuyaOta tuyaOta;

    public ADTYCloudConnection(ADDevice device) {
        super(device);
    }

    @Override
    public void sync() {
        super.sync();

        // The base sync already checks the same online flag; this second check keeps the firmware
        // query from running for an offline device.
        if (!isTuyaOnline())
            return;

        // A null callback means nothing is reported back, but a forced upgrade found by the query
        // still starts the OTA.
        getFirmwareUpgradeInfo(null);
    }

    @Override
    public void connect() {
        Log.i(TAG, "connect called");
        // Release the previous OTA instance so a repeated connect does not leave an old one
        // attached to the same device.
        if (tuyaOta != null) {
            tuyaOta.onDestroy();
        }

        tuyaOta = TuyaHomeSdk.newOTAInstance(device.getData().getDeviceId());
        // Also replaces tyDeviceConnection, so data point and status events are wired up before
        // the OTA listener is set.
        registerListener();

        Log.i(TAG, "connecting, tuyaOta is null: " + (tuyaOta == null));

        tuyaOta.setOtaListener(new IOtaListener() {

            @Override
            public void onSuccess(int type) {
                Log.i(TAG, "OTA succeeded");
                tuyaOta.onDestroy();
                otaStatus = ADConnectionOTAStatus.SUCCEEDED;
                // Reports a fixed 100 rather than the last stored otaProgress.
                device.connectionOTAUpdated(ADConnectionOTAStatus.SUCCEEDED, 100);
            }

            @Override
            public void onFailure(int type, String code, String error) {
                Log.i(TAG, "failed to ota update: " + code + error);
                tuyaOta.onDestroy();
                // A failed OTA gets a fresh SDK instance carrying this same listener, so a later
                // upgradeFirmware call starts on a new instance; the last stored progress is
                // reported with the failure.
                tuyaOta = TuyaHomeSdk.newOTAInstance(device.getData().getDeviceId());
                tuyaOta.setOtaListener(this);
                otaStatus = ADConnectionOTAStatus.FAILED;
                device.connectionOTAUpdated(ADConnectionOTAStatus.FAILED, otaProgress);
            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean error) {
                Log.i(TAG, "failed to ota update: " + code + error.text);
                // Same recovery as onFailure, with the message taken from the error bean.
                tuyaOta.onDestroy();
                tuyaOta = TuyaHomeSdk.newOTAInstance(device.getData().getDeviceId());
                tuyaOta.setOtaListener(this);
                otaStatus = ADConnectionOTAStatus.FAILED;
                device.connectionOTAUpdated(ADConnectionOTAStatus.FAILED, otaProgress);
            }

            @Override
            public void onProgress(int type, int progress) {
                Log.i(TAG, "ota progress updated, progress: " + progress);
                // Stored so the failure and timeout paths can report how far the update got; for
                // example, a timeout after progress 40 reports FAILED with 40.
                otaProgress = progress;
                otaStatus = ADConnectionOTAStatus.UPDATING;
                device.connectionOTAUpdated(ADConnectionOTAStatus.UPDATING, progress);
            }

            @Override
            public void onTimeout(int type) {
                Log.i(TAG, "ota progress timeout");
                // Unlike the failure paths, the OTA instance is kept as it is.
                otaStatus = ADConnectionOTAStatus.FAILED;
                device.connectionOTAUpdated(ADConnectionOTAStatus.FAILED, otaProgress);
            }
        });

        syncDps();
    }

    @Override
    public void getWeekPrograms() {
        // Fetches every timer task of the device and rebuilds the week program map from scratch,
        // replacing the device's previous set in one call.
        TuyaHomeSdk.getTimerManagerInstance().getAllTimerWithDeviceId(device.getData().getDeviceId(), new IGetAllTimerWithDevIdCallback() {
            @Override
            public void onSuccess(ArrayList<TimerTask> arrayList) {
                Map<String, ADWeekProgramModel> newWeekProgramModels = new HashMap<>();
                Log.i(TAG, "device has " + arrayList.size() + " tasks");
                for (TimerTask task : arrayList) {
                    // Only tasks named ADDeviceWeekProgram count; timers made by addTimer under
                    // ADDeviceTimer are skipped here.
                    if (task.getTimerTaskStatus() == null || !"ADDeviceWeekProgram".equals(task.getTimerTaskStatus().getTimerName())) {
                        continue;
                    }
                    ArrayList<Timer> timerList = task.getTimerList();
                    if (timerList == null)
                    {
                        Log.i(TAG, "task has no timer");
                        continue;
                    }

                    Log.i(TAG, "device has " + timerList.size() + " timers");
                    for (Timer timer : timerList) {
                        String id = timer.getTimerId();
                        boolean enabled = timer.isOpen();
                        String loopString = timer.getLoops();
                        String timeString = timer.getTime();
                        // Time comes as "HH:mm"; for example, "07:30" gives hour 7 and minute 30.
                        String[] components = timeString.split(":");
                        int hour = Integer.parseInt(components[0]);
                        int minute = Integer.parseInt(components[1]);
                        Gson gson = new Gson();
                        java.lang.reflect.Type type = new TypeToken<Map<String, Object>>(){}.getType();
                        // The timer value is parsed as a JSON object that maps dp ids to target
                        // values.
                        Map<String,Object> targetDpMap = gson.fromJson(timer.getValue(), type);
                        ArrayList<ADTargetOperation> targetOperations = new ArrayList<>();

                        Log.i(TAG, "device has dps: " + device.getDataPoints().keySet());
                        Log.i(TAG, "targetDpMap: " + targetDpMap);
                        Log.i(TAG, "timer.value = " + timer.getValue());

                        // When the parsed map has exactly one key and that key contains a colon,
                        // the key text itself is taken as a JSON object of dp ids to values and
                        // parsed again to replace the map.
                        if (targetDpMap.keySet().size() == 1 && targetDpMap.keySet().iterator().next().contains(":")) {
                            String dpsJson = (String) targetDpMap.keySet().toArray()[0];
                            targetDpMap = (Map<String,Object>) gson.fromJson(dpsJson, type);
                        }

                        for (String dpid : targetDpMap.keySet()){
                            Log.i(TAG, "Target operation dpid: " + dpid);
                            Object targetValue = targetDpMap.get(dpid);
                            // Dp ids the device does not know are dropped, so a program can hold
                            // fewer operations than the timer; each value is turned into UI form
                            // by its data point.
                            ADDatapoint dp = device.getDataPoints().get(dpid);
                            if (dp == null) {
                                continue;
                            }
                            targetOperations.add(new ADTargetOperation(dp, dp.convert2UiValue(targetValue), null));
                        }

                        // One flag per character of the loop string, with '1' meaning active; for
                        // example, "1000001" sets days[0] and days[6], and a shorter string leaves
                        // the rest false.
                        boolean[] days = {false, false, false, false, false, false, false};

                        for (int i=0; i<loopString.length(); i++) {
                            days[i] = loopString.charAt(i) == '1';
                        }

                        // Keyed by timer id, which is the id that update, enable and remove take;
                        // the third time argument is fixed at 0.
                        newWeekProgramModels.put(id, new ADWeekProgramModel(hour, minute, 0, days, enabled, targetOperations));
                    }
                }

                Log.i(TAG, "device has " + newWeekProgramModels.size() + " week programs");
                device.connectionWeekProgramsUpdated(newWeekProgramModels);
            }


            @Override
            public void onError(String s, String s1) {
            }
        });
    }

    @Override
    public void addTimer(Calendar cal, Map<String, Object> onTargetDpsMap) {
        // Only the hour and minute of the calendar are used, and Locale.US keeps the digits ASCII,
        // as in "14:05".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
        String time = sdf.format(cal.getTime());
        // Loop string "0000000" sets no weekday, and the ADDeviceTimer tag keeps this timer out of
        // the week program list.
        TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("ADDeviceTimer", device.getData().getDeviceId(), "0000000", onTargetDpsMap, time, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Successfully create timer: " + time);
                getWeekPrograms();
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, "Failed to create timer: " + time);
                getWeekPrograms();
            }
        });
    }

    @Override
    public void removeTimer(String id) {
        // Uses the ADDeviceTimer tag, so it targets timers made by addTimer, not week programs.
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask("ADDeviceTimer", device.getData().getDeviceId(), id, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Successfully removed timer with Id " + id);
                getWeekPrograms();
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, "Failed to remove timer with Id " + id);
                getWeekPrograms();
            }
        });
    }

    @Override
    public void addWeekProgram(String loops, int hour, int minute, Map<String, Object> onTargetDpsMap) {
        // Zero-padded so that, for example, hour 7 and minute 5 become "07:05", the form
        // getWeekPrograms splits.
        String time = String.format(Locale.US, "%02d:%02d", hour, minute);
        // loops is passed as given; getWeekPrograms reads it back one character per weekday.
        TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("ADDeviceWeekProgram", device.getData().getDeviceId(), loops, onTargetDpsMap, time, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Successfully create week program: " + time);
                getWeekPrograms();
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, "Failed to create week program: " + time);
                getWeekPrograms();
            }
        });
    }

    @Override
    public void setEnableWeekProgram(String id, boolean enable) {
        // Changes only the open flag of an existing week program; its time, days and dps stay as
        // they are.
        TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("ADDeviceWeekProgram", device.getData().getDeviceId(), id, enable, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Successfully switched week program: " + id + " to " + enable);
                getWeekPrograms();
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, "Failed to switch week program: " + id + " to " + enable);
                getWeekPrograms();
            }
        });
    }

    @Override
    public void updateWeekProgram(String timerId, String loops, int hour, int minute, Map<String, Object> dps, boolean enabled) {
        Log.i(TAG, "updating week program");
        String time = String.format(Locale.US, "%02d:%02d", hour, minute);
        Gson gson = new Gson();
        // dpMapJson is only logged; the dps map itself is nested into the instruction built below.
        String dpMapJson = gson.toJson(dps);
        Log.i(TAG, "dps map:" + dps);
        Log.i(TAG, "gson converted map: " + dpMapJson);

        Map<String, Object> weekProgramMap = new HashMap<>();
        weekProgramMap.put("time", time);
        weekProgramMap.put("dps", dps);
        String instructJson = gson.toJson(weekProgramMap);
        Log.i(TAG, "final instruct contains slash: " + instructJson.contains("\\"));
        // Removes every backslash from the serialized instruction; after the brackets are added,
        // the result is a one-element JSON array such as [{"time":"07:30","dps":{"1":true}}].
        instructJson = instructJson.replace("\\", "");
        instructJson = "[" + instructJson + "]";
        Log.i(TAG, "final instruct: " + instructJson);

        // Argument order differs from the add and remove calls: loops comes before the device id
        // here.
        TuyaHomeSdk.getTimerManagerInstance().updateTimerWithTask("ADDeviceWeekProgram", loops, device.getData().getDeviceId(), timerId, instructJson, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Successfully updated weekProgram: " + timerId);
                getWeekPrograms();
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, String.format("Failed to update weekProgram: %s, error: %s %s", timerId, s, s1));
                getWeekPrograms();
            }
        });
    }

    @Override
    public void removeWeekProgram(String id) {
        TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask("ADDeviceWeekProgram", device.getData().getDeviceId(), id, new IResultStatusCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "Successfully removed weekProgram with Id " + id);
                getWeekPrograms();
            }

            @Override
            public void onError(String s, String s1) {
                Log.i(TAG, "Failed to remove weekProgram with Id " + id);
                getWeekPrograms();
            }
        });
    }

    @Override
    public void disconnect() {
        // Both SDK instances are released; connect rebuilds them afterwards.
        tyDeviceConnection.onDestroy();
        if (tuyaOta != null) {
            tuyaOta.onDestroy();
            tuyaOta = null;
        }
    }

    @Override
    public void getFirmwareUpgradeInfo(ADCallbackErrorMsg callback) {
        Log.i(TAG, "getting firmwareUpdateInfo");
        // Cleared before the query so a failed or skipped check leaves no stale upgrade offer; if
        // tuyaOta is null, the method returns here without calling the callback.
        hasAvailableOTA = false;
        upgradeInfoBean = null;
        if (tuyaOta == null) return;
        tuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                boolean hasAvailableUpgrade = false;
                boolean forceUpgrade = false;
                for (UpgradeInfoBean bean : upgradeInfoBeans){
                    // Overwritten for each bean, so the last bean's version is the one kept.
                    currentVersion = bean.getCurrentVersion();
                    Log.i(TAG, "currentVersion: " + currentVersion);
                    //有可升级固件
                    if (bean.getUpgradeStatus() == 1) {
                        //0 不强制 1 App端强制 2 设备端强制
                        if (bean.getUpgradeType() == 1 || bean.getUpgradeType() == 2) {
                            forceUpgrade = true;
                        }

                        // Only the first upgradable bean is kept as upgradeInfoBean, while
                        // forceUpgrade is set if any upgradable bean is forced.
                        if (!hasAvailableOTA) {
                            hasAvailableOTA = true;
                            upgradeInfoBean = bean;
                        }
                        hasAvailableUpgrade = true;
                    }
                }

                if (hasAvailableUpgrade && forceUpgrade){
                    // A forced upgrade starts at once, before the callback reports success.
                    upgradeFirmware();
                }

                if (callback != null) {
                    callback.onResult(null);
                }
                Log.i(TAG, String.format("Has available OTA upgrade: %b, force to upgrade: %b", hasAvailableUpgrade, forceUpgrade));
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.i(TAG, "failed to fetch ota upgrade info: " + s + s1);
                if (callback != null) {
                    // Only the second error string reaches the caller; the first is only logged.
                    callback.onResult(s1);
                }
            }
        });
    }

    @Override
    public void upgradeFirmware() {
        Log.i(TAG, "firmware update started");
        // Progress is reset and UPDATING is announced before startOta, so the device shows 0
        // before the first onProgress arrives.
        otaProgress = 0;
        otaStatus = ADConnectionOTAStatus.UPDATING;
        device.connectionOTAUpdated(ADConnectionOTAStatus.UPDATING, 0);
        tuyaOta.startOta();
    }

    @Override
    public void registerListener() {
        // Replaces any earlier device instance, so only one listener per connection receives
        // events.
        if (tyDeviceConnection != null) {
            tyDeviceConnection.onDestroy();
        }
        tyDeviceConnection = TuyaHomeSdk.newDeviceInstance(device.getData().getDeviceId());
        tyDeviceConnection.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                // Events for other device ids are ignored.
                if (!devId.equals(device.getData().getDeviceId())) {
                    Log.i(TAG, "onDpUpdate, but deviceId dose not match");
                    return;
                }

                Type type = new TypeToken<HashMap<String,Object>>(){}.getType();
                // The payload is a JSON object of dp id to value, such as {"1":true}, and is
                // passed to the device as it is.
                Map<String,Object> dpMap  = new Gson().fromJson(dpStr, type);
                Log.i(TAG, String.format("onDpUpdate, devId: %s, dpMap: %s ", devId, dpStr));
                device.connectionDpsUpdated(dpMap);
                // For the BLE_WIFI_GATEWAY type, a dp update leaves the connection status
                // unchanged; every other type marks the connection CONNECTED.
                if (!connectionType.equals(ADConnectionType.BLE_WIFI_GATEWAY)) {
                    setConnectionStatus(ADConnectionStatus.CONNECTED);
                }
            }

            @Override
            public void onRemoved(String devId) {
                device.connectionRemoved();
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                Log.i(TAG, "connection status changed, online: " + online);
                // Coming online from any other state triggers a full resync before the status
                // field changes; the base sync may set CONNECTED itself, and the assignment below
                // sets it again and notifies the device.
                if (!connectionStatus.equals(ADConnectionStatus.CONNECTED) && online) {
                    ADTYCloudConnection.this.sync();
                }
                connectionStatus = online ? ADConnectionStatus.CONNECTED : ADConnectionStatus.DISCONNECTED;
                device.connectionStatusUpdated(connectionStatus);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                // The new name is read from the SDK's cached device bean, not from the event.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                Log.i(TAG, "Device info updated, current device name: " + deviceBean.getName());
                device.connectionNameUpdated(deviceBean.getName());
            }
        });
        Log.i(TAG, "listener registered");
    }
}
