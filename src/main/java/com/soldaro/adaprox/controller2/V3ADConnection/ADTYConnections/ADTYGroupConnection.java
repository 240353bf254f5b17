/*
 * Links one ADDevice to a Tuya cloud group. Commands, renames, member changes and weekly timers go
 * out through the Tuya SDK, and results come back through the device's connection…Updated methods.
 * The constructor registers a group listener that pushes datapoint, name and removal events to the
 * device. sync pulls the cached GroupBean and then refreshes member ids and week programs.
 * Week-program edits are asynchronous, and each success or error callback re-reads all of the
 * device's timers through refreshWeekPrograms. That call rebuilds the full map of
 * ADWeekProgramModel keyed by timer id.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections;

import com.alibaba.fastjson.JSONObject;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Constants.ErrorMessages;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V3ADConnection.ADConnection;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADWeekProgramModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetAllTimerWithDevIdCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.IResultStatusCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaTimer;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;
import com.tuya.smart.sdk.bean.TimerTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ADTYGroupConnection extends ADConnection {

	/**
	 * Numeric group id, parsed once in the constructor from the device id; refreshGroupDevices
	 * looks the group up by this value.
	 */
	long groupID;
	private ITuyaGroup mITuyaGroup;
	private ITuyaTimer mITuyaTimer;

	/**
	 * The device id must be a decimal long, or Long.parseLong throws NumberFormatException before
	 * the listener is registered. The status is CONNECTED from construction on.
	 */
	public ADTYGroupConnection(ADDevice device, ITuyaGroup iTuyaGroup) {
		super(device);
		groupID = Long.parseLong(device.getData().getDeviceId());
		mITuyaGroup = iTuyaGroup;
		setConnectionStatus(ADConnectionStatus.CONNECTED);
		connectionType = ADConnectionType.GROUP;

		TAG = "ADTYGroupConnection|"+groupID;

		//init interfaces
		mITuyaTimer = TuyaHomeSdk.getTimerManagerInstance();

		//register group listener
		mITuyaGroup.registerGroupListener(new IGroupListener() {
			@Override
			public void onDpUpdate(long l, String dps) {
				// The anonymous TypeToken subclass keeps the generic type for Gson. Gson maps JSON
				// numbers under Object to Double, so {"1":true,"2":25} arrives as {1=true,
				// 2=25.0}.
				Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
				Map<String, Object> newDps = new Gson().fromJson(dps, type);
				device.connectionDpsUpdated(newDps);
			}
			@Override
			public void onDpCodeUpdate(long g, Map<String, Object> dps) {
				// Copied into a fresh HashMap, so the device gets its own mutable map rather than
				// the one passed in by the listener.
				Map<String, Object> newDps = new HashMap<>(dps);
				device.connectionDpsUpdated(newDps);
			}
			
			@Override
			public void onGroupInfoUpdate(long l) {
				// Group info is not read while no user is logged in.
				if (!TuyaHomeSdk.getUserInstance().isLogin()){
					return;
				}
				GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(l);
				// Skips a null name or one equal to the current name, so only a real rename
				// reaches the device.
				if (groupBean.getName() == null || device.getData().getDeviceName().equals(groupBean.getName())){
					return;
				}
				device.connectionNameUpdated(groupBean.getName());
			}

			@Override
			public void onGroupRemoved(long l) {
				device.connectionRemoved();
			}
		});
	}

	@Override
	public void sync() {
		setConnectionStatus(ADConnectionStatus.CONNECTED);
		GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(device.getData().getDeviceId()));
		// A group no longer in the SDK's cache (e.g. dismissed) has nothing to sync.
		if (groupBean == null) return;
		Map<String,Object> dpsMap= groupBean.getDps();
		// Datapoints go to the device before the name and member list; week programs arrive later,
		// because that refresh is asynchronous.
		device.connectionDpsUpdated(dpsMap);
		device.connectionNameUpdated(groupBean.getName());
		//update children
		refreshGroupDevices();
		refreshWeekPrograms();
	}

	@Override
	public void connect() {
		sync();
	}

	@Override
	public void disconnect() {
	}

	@Override
	public void remove(ADCallbackErrorMsg callbackErrorMsg) {
		mITuyaGroup.dismissGroup(new IResultCallback() {
			@Override
			public void onError(String code, String error) {
				// Any error code containing 1501 is reported to the caller as success (null
				// message). Every other code becomes CONNECTION_ERROR.
				if (code.contains("1501")){
					callbackErrorMsg.onResult(null);
				} else {
					callbackErrorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
				}
			}

			@Override
			public void onSuccess() {
				callbackErrorMsg.onResult(null);
			}
		});
	}

	@Override
	public void addTimer(Calendar calendar, Map<String, Object> datapoints) {
	}

	@Override
	public void removeTimer(String timerId) {
	}

	@Override
	public void addSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg callbackErrorMsg) {

	}

	@Override
	public void removeSubdevices(List<ADDevice> subdevices, ADCallbackErrorMsg callbackErrorMsg) {

	}

	@Override
	public void setName(String name, ADCallbackErrorMsg errorMsg) {
		mITuyaGroup.renameGroup(name, new IResultCallback() {
			@Override
			public void onError(String s, String s1) {
				// The SDK's code and text are dropped. The caller only sees CONNECTION_ERROR, and
				// the local name stays as it was.
				errorMsg.onResult(ErrorMessages.CONNECTION_ERROR);
			}

			@Override
			public void onSuccess() {
				// The local name changes only after the cloud confirms, and before the caller's
				// callback runs.
				device.connectionNameUpdated(name);
				errorMsg.onResult(null);
			}
		});
	}

	@Override
	public void getDatapoints(List<String> list) {
	}

	@Override
	public void setDatapoints(Map<String, Object> datapoints) {
		// Serialized with fastjson. The result is only logged and no device state is touched here,
		// so the device's values change only through the group listener.
		mITuyaGroup.publishDps(JSONObject.toJSONString(datapoints), new IResultCallback() {
			@Override
			public void onError(String code, String error) {
				Log.i(TAG, "publish dp failed: " + code + error);
			}

			@Override
			public void onSuccess() {
				Log.i(TAG, "publish dp succeeded");
			}
		});
	}

	@Override
	public void setDatapoint(String dpCode, Object value) {
		Map<String, Object> map = new HashMap<>();
		map.put(dpCode, value);
		// Wraps one pair as a map, e.g. ("1", true) publishes {"1":true}.
		setDatapoints(map);
	}

	@Override
	public void getFirmwareUpgradeInfo(ADCallbackErrorMsg callbackErrorMsg) {

	}

	@Override
	public void upgradeFirmware() {

	}

	@Override
	public void addWeekProgram(String loops, int hour, int minute, Map<String, Object> target){
		// Zero-padded 24-hour time: hour 7, minute 5 gives "07:05". Locale.US keeps ASCII digits.
		String targetTimeString = String.format(Locale.US, "%02d:%02d", hour, minute);
		// The task name "ADDeviceWeekProgram" is the same in add, update, status and remove calls
		// for this device id.
		TuyaHomeSdk.getTimerManagerInstance().addTimerWithTask("ADDeviceWeekProgram",
				device.getData().getDeviceId(),
				loops,
				target,
				targetTimeString, new IResultStatusCallback() {
			@Override
			public void onSuccess() {
				Log.i(TAG, "Successfully create week program: " + targetTimeString);
				// Refreshes on both outcomes, so the device's week programs follow the cloud
				// whether or not the call succeeded.
				refreshWeekPrograms();
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				Log.i(TAG, "Failed to create week program: " + targetTimeString);
				refreshWeekPrograms();
			}
		});
	}

	@Override
	public void setEnableWeekProgram(String weekProgramId, boolean enable){
		TuyaHomeSdk.getTimerManagerInstance().updateTimerStatusWithTask("ADDeviceWeekProgram",
				device.getData().getDeviceId(),
				weekProgramId,
				enable,
				new IResultStatusCallback() {
					@Override
					public void onSuccess() {
						Log.i(TAG, "Successfully switched week program: " + weekProgramId + " to " + enable);
						// getWeekPrograms only delegates to refreshWeekPrograms.
						getWeekPrograms();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						Log.i(TAG, "Failed to switch week program: " + weekProgramId + " to " + enable);
						getWeekPrograms();
					}
				});
	}

	@Override
	public void updateWeekProgram(String timerId, String loops, int hour,
								  int minute, Map<String, Object> datapoints, boolean isEnabled){
		Log.i(TAG, "updating week program");
		String timeString = String.format(Locale.US, "%02d:%02d", hour, minute);
		// Used only for the log line below.
		String gsonDpString = new Gson().toJson(datapoints);
		Log.i(TAG, "dps map:" + datapoints);
		Log.i(TAG, "gson converted map: " + gsonDpString);
		Map<String, Object> timeOperationMap = new HashMap<String, Object>();
		timeOperationMap.put("time", timeString);
		timeOperationMap.put("dps", datapoints);
		String instruct = new Gson().toJson(timeOperationMap);
		Log.i(TAG, "final instruct contains slash: " + instruct.contains("\\"));
		// Strips every backslash from the serialized text, then wraps the single object in a JSON
		// array. Key order follows HashMap iteration, giving e.g.
		// [{"time":"07:05","dps":{"1":true}}].
		instruct = instruct.replace("\\", "");
		instruct = "[" + instruct + "]";
		Log.i(TAG, "final instruct: " + instruct);

		//update
		TuyaHomeSdk.getTimerManagerInstance()
				.updateTimerWithTask("ADDeviceWeekProgram", loops,
						device.getData().getDeviceId(), timerId, instruct, new IResultStatusCallback() {
					@Override
					public void onSuccess() {
						Log.i(TAG, "Successfully updated weekProgram: " + timerId);
						getWeekPrograms();
					}

					@Override
					public void onError(String errorCode, String errorMessage) {
						Log.i(TAG, String.format("Failed to update weekProgram: %s, error: %s %s",
								timerId, errorCode, errorMessage));
						getWeekPrograms();
					}
				});
	}

	@Override
	public void removeWeekProgram(String weekProgramID){
		TuyaHomeSdk.getTimerManagerInstance().removeTimerWithTask("ADDeviceWeekProgram",
				device.getData().getDeviceId(), weekProgramID, new IResultStatusCallback() {
			@Override
			public void onSuccess() {
				Log.i(TAG, "Successfully removed weekProgram with Id " + weekProgramID);
				getWeekPrograms();
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				Log.i(TAG, "Failed to remove weekProgram with Id " + weekProgramID);
				getWeekPrograms();
			}
		});
	}

	@Override
	public void syncDp(String datapointCode) {
		sync();
	}
	
	/**
	 * Replaces the group's whole member list with deviceIds. On error, errorMessage goes to the
	 * caller unchanged and local members stay as they were. On success, the caller is told before
	 * the device's member ids change.
	 */
	public void updateGroupDevices(List<String> deviceIds, ADCallbackErrorMsg callbackErrorMsg) {
		mITuyaGroup.updateDeviceList(deviceIds, new IResultCallback() {
			@Override
			public void onError(String errorCode, String errorMessage) {
				callbackErrorMsg.onResult(errorMessage);

				Log.i(TAG, errorCode + "|" + errorMessage);
			}

			@Override
			public void onSuccess() {
				callbackErrorMsg.onResult(null);
				Log.i(TAG, "update group devices succeeded");
				device.setGroupedDeviceIds(deviceIds); //update group first
				device.connectionGroupDeviceIdsUpdated(deviceIds);
			}
		});
	}

	public void refreshGroupDevices() {
		// Reads the SDK's cached group, so it makes no network call and runs synchronously.
		GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupID);
		List<String> groupDeviceIDs = new ArrayList<>();
		// A missing group or device list leaves the device's member ids untouched instead of
		// clearing them.
		if (groupBean == null){
			return;
		}
		if (groupBean.getDeviceBeans() == null){
			return;
		}
		for (DeviceBean deviceBean : groupBean.getDeviceBeans()) {
			groupDeviceIDs.add(deviceBean.getDevId());
		}
		device.setGroupedDeviceIds(groupDeviceIDs); //update group first
		device.connectionGroupDeviceIdsUpdated(groupDeviceIDs);
	}

	//refresh wrapper
	public void getWeekPrograms(){
		refreshWeekPrograms();
	}

	/**
	 * Fetches all timer tasks for the device id and flattens every timer into one week program.
	 * The device then gets the complete map, replacing the previous one. Errors leave the device's
	 * programs as they were.
	 */
	public void refreshWeekPrograms(){
		TuyaHomeSdk.getTimerManagerInstance().getAllTimerWithDeviceId(
				device.getData().getDeviceId(), new IGetAllTimerWithDevIdCallback() {
					@Override
					public void onSuccess(ArrayList<TimerTask> arrayList) {
						// Keyed by timer id; a repeated id overwrites the earlier entry.
						Map<String, ADWeekProgramModel> weekPrograms = new HashMap<>();
						Log.i(TAG, "device has " + arrayList.size() + " tasks");
						for (TimerTask task: arrayList){
							ArrayList<Timer> timers = task.getTimerList();
							if (timers == null){
								Log.i(TAG, "task has no timer");
								continue;
							}
							Log.i(TAG, "device has " + timers.size() + " timers");
							for (Timer timer : timers){
								String timerId = timer.getTimerId();
								boolean isEnable = timer.isOpen();
								String loops = timer.getLoops();
								String timeString = timer.getTime();
								// Expects "HH:mm", e.g. "07:05" gives hour 7 and minute 5.
								String[] timeStuffs = timeString.split(":");
								int hourOfDay = Integer.parseInt(timeStuffs[0]);
								int minuteOfHour = Integer.parseInt(timeStuffs[1]);

								Type type = new TypeToken<Map<String, Object>>() {}.getType();
								Map<String, Object> dpMap = new Gson().fromJson(timer.getValue(), type);

								ArrayList<ADTargetOperation> targetOperations = new ArrayList<>();

								Log.i(TAG, "device has dps: " + device.getDataPoints().keySet());
								Log.i(TAG, "targetDpMap: " + dpMap);
								Log.i(TAG, "timer.value = " + timer.getValue());
								//the dp map may arrive wrapped as the single key of an outer map
								if (dpMap.keySet().size() == 1 && dpMap.keySet().iterator().next().contains(":")){
									dpMap = new Gson().fromJson((String)dpMap.keySet().toArray()[0], type);
								}
								for (String dpId : dpMap.keySet()){
									Log.i(TAG, "Target operation dpid: " + dpId);
									Object value = dpMap.get(dpId);
									ADDatapoint datapoint = device.getDataPoints().get(dpId);
									// Datapoint ids the device does not know are skipped, so they
									// produce no target operation.
									if (datapoint == null){
										continue;
									}
									// Converted to the UI form the device's datapoint expects
									// before being stored in the operation.
									Object uiValue = datapoint.convert2UiValue(value);
									targetOperations.add(new ADTargetOperation(datapoint, uiValue, null));
								}

								// Each '1' in loops switches on the day at the same index, e.g.
								// "1000001" sets indexes 0 and 6; days beyond the string stay
								// false.
								boolean[] weekDaysIsOn = new boolean[]{false, false, false, false, false, false, false};
								for (int i = 0; i < loops.length(); i ++){
									weekDaysIsOn[i] = loops.charAt(i) == '1';
								}

								ADWeekProgramModel weekProgramModel = new ADWeekProgramModel(
										hourOfDay,
										minuteOfHour,
										0,
										weekDaysIsOn,
										isEnable,
										targetOperations
								);
								weekPrograms.put(timerId, weekProgramModel);
							}
						}
						Log.i(TAG, "device has " + weekPrograms.size() + " week programs");
						device.connectionWeekProgramsUpdated(weekPrograms);
					}

					@Override
					public void onError(String s, String s1) {

					}
				}
		);
	}
}
