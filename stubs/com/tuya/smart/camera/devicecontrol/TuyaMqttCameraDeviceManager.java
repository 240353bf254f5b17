// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.devicecontrol;

import android.util.Log;

import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's functions on its datapoints in the in-memory cloud (TuyaHomeSdk): reads come from the device as
 * the cloud holds it, writes are published to the device, which reports them back to its listeners.
 */
public class TuyaMqttCameraDeviceManager implements ITuyaMqttCameraDeviceManager {
    private static final String TAG = "CameraDeviceManager";
    /** All the camera's datapoints start so. */
    public static final String DP_PREFIX = "ipc_";
    public static final String DP_SLEEP = "ipc_sleep";
    public static final String DP_NIGHT_VISION = "ipc_night_vision";
    public static final String DP_NIGHT_MODE = "ipc_night_mode";
    public static final String DP_ANTI_FLICKER = "ipc_anti_flicker";
    public static final String DP_CAMERA_MODE = "ipc_camera_mode";
    public static final String DP_CHIME = "ipc_chime";
    public static final String DP_RECORD_MODE = "ipc_record_mode";
    public static final String DP_SD_STATUS = "ipc_sd_status";
    public static final String DP_STATION_STORAGE = "ipc_station_storage";
    public static final String DP_STATION_INDICATOR = "ipc_station_indicator";
    public static final String DP_PIR = "ipc_pir";
    public static final String DP_MOTION_TRACKING = "ipc_motion_tracking";
    public static final String DP_SOUND_CHECK = "ipc_sound_check";
    public static final String DP_ELECTRIC = "ipc_electric";
    public static final String DP_WIFI_SIGNAL = "ipc_wifi_signal";
    public static final String DP_RESTART = "ipc_restart";
    public static final String DP_STATION_RESTART = "ipc_station_restart";
    /** The access-point mode as JSON: is_ap, ap_enable, ap_ssid, ap_status. */
    public static final String DP_AP = "ipc_ap";

    private final String devId;
    private final ITuyaDevice device;

    public TuyaMqttCameraDeviceManager(String devId) {
        this.devId = devId;
        this.device = TuyaHomeSdk.newDeviceInstance(devId);
    }

    private Object value(String dp) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        return bean == null ? null : bean.getDps().get(dp);
    }

    private boolean has(String dp) {
        return value(dp) != null;
    }

    private void publish(String dp, Object value) {
        try {
            device.publishDps(new JSONObject().put(dp, value).toString(), new IResultCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String code, String error) {
                    Log.w(TAG, "cannot set " + dp + " of " + devId + ": " + error);
                }
            });
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean isSupportAntiFlicker() {
        return has(DP_ANTI_FLICKER);
    }

    @Override
    public boolean isSupportCRYSoundSwitch() {
        return has("ipc_cry_sound");
    }

    @Override
    public boolean isSupportCameraMode() {
        return has(DP_CAMERA_MODE);
    }

    @Override
    public boolean isSupportChime() {
        return has(DP_CHIME);
    }

    @Override
    public boolean isSupportDoorBellRingStatus() {
        return has("ipc_doorbell_ring");
    }

    @Override
    public boolean isSupportElectric() {
        return has(DP_ELECTRIC);
    }

    @Override
    public boolean isSupportFaceRecognition() {
        return has("ipc_face_recognition");
    }

    @Override
    public boolean isSupportHumanFilter() {
        return has("ipc_human_filter");
    }

    @Override
    public boolean isSupportMotionDesignateScreenSwitch() {
        return has("ipc_motion_area");
    }

    @Override
    public boolean isSupportMotionMonitor() {
        return has("ipc_motion_switch");
    }

    @Override
    public boolean isSupportMotionMonitorAllTimeOpen() {
        return has("ipc_motion_all_day");
    }

    @Override
    public boolean isSupportMotionMonitorSensitivity() {
        return has("ipc_motion_sensitivity");
    }

    @Override
    public boolean isSupportMotionMonitorSeparation() {
        return has("ipc_motion_schedule");
    }

    @Override
    public boolean isSupportMotionTracking() {
        return has(DP_MOTION_TRACKING);
    }

    @Override
    public boolean isSupportNightMode() {
        return has(DP_NIGHT_MODE);
    }

    @Override
    public boolean isSupportNightVisionMode() {
        return has(DP_NIGHT_VISION);
    }

    @Override
    public boolean isSupportObjectOutline() {
        return has("ipc_object_outline");
    }

    @Override
    public boolean isSupportOnvif() {
        return has("ipc_onvif");
    }

    @Override
    public boolean isSupportPIR() {
        return has(DP_PIR);
    }

    @Override
    public boolean isSupportPetFilter() {
        return has("ipc_pet_filter");
    }

    @Override
    public boolean isSupportPresetPointSwitch() {
        return has("ipc_preset_point");
    }

    @Override
    public boolean isSupportRecordModel() {
        return has(DP_RECORD_MODE);
    }

    @Override
    public boolean isSupportRemoteUnlock() {
        return has("ipc_remote_unlock");
    }

    @Override
    public boolean isSupportSDcardStatus() {
        return has(DP_SD_STATUS);
    }

    @Override
    public boolean isSupportSirenDurationProgress() {
        return has("ipc_siren_duration");
    }

    @Override
    public boolean isSupportSirenVolumeProgress() {
        return has("ipc_siren_volume");
    }

    @Override
    public boolean isSupportSoundSensitivity() {
        return has("ipc_sound_sensitivity");
    }

    @Override
    public boolean isSupportStationIndicatorLight() {
        return has(DP_STATION_INDICATOR);
    }

    @Override
    public boolean isSupportStationStorageType() {
        return has(DP_STATION_STORAGE);
    }

    @Override
    public boolean isSupportTriggerSiren() {
        return has("ipc_siren_switch");
    }

    @Override
    public boolean isSupportVideoLayout() {
        return has("ipc_video_layout");
    }

    @Override
    public boolean isSupportSleep() {
        return has(DP_SLEEP);
    }

    @Override
    public boolean isSupportSoundCheck() {
        return has(DP_SOUND_CHECK);
    }

    @Override
    public boolean isSupportWifiSignal() {
        return has(DP_WIFI_SIGNAL);
    }

    @Override
    public boolean isSupportVolume() {
        return has("ipc_volume");
    }

    @Override
    public boolean isSupportRestart() {
        return has(DP_RESTART);
    }

    @Override
    public boolean isSupportRestartStation() {
        return has(DP_STATION_RESTART);
    }

    @Override
    public boolean isSoundCheckOpen() {
        return Boolean.TRUE.equals(value(DP_SOUND_CHECK));
    }

    @Override
    public boolean isSleepOpen() {
        return Boolean.TRUE.equals(value(DP_SLEEP));
    }

    @Override
    public boolean isStationIndicatorLightOpen() {
        return Boolean.TRUE.equals(value(DP_STATION_INDICATOR));
    }

    @Override
    public Object getAntiFlicker() {
        return value(DP_ANTI_FLICKER);
    }

    /** The camera takes every anti-flicker setting. */
    @Override
    public List<String> getAntiFlickerModeRange() {
        List<String> range = new ArrayList<>();
        for (AntiFlickerMode mode : AntiFlickerMode.values()) range.add(mode.getDpValue());
        return range;
    }

    @Override
    public Object getCameraModeValue() {
        return value(DP_CAMERA_MODE);
    }

    /** The camera takes every chime type. */
    @Override
    public List<String> getChimeRange() {
        List<String> range = new ArrayList<>();
        for (ChimeMode mode : ChimeMode.values()) range.add(mode.getDpValue());
        return range;
    }

    @Override
    public Object getChimeValue() {
        return value(DP_CHIME);
    }

    @Override
    public Object getCurrentApModel() {
        return value(DP_AP);
    }

    @Override
    public Object getElectricValue() {
        return value(DP_ELECTRIC);
    }

    @Override
    public Object getNightModeValue() {
        return value(DP_NIGHT_MODE);
    }

    @Override
    public Object getNightVisionModeValue() {
        return value(DP_NIGHT_VISION);
    }

    @Override
    public Object getPIR() {
        return value(DP_PIR);
    }

    @Override
    public Object getRecordModelValue() {
        return value(DP_RECORD_MODE);
    }

    @Override
    public Object getSDCardStatusValue() {
        return value(DP_SD_STATUS);
    }

    @Override
    public Object getStationStorageType() {
        return value(DP_STATION_STORAGE);
    }

    @Override
    public Object getWifiSignal() {
        return value(DP_WIFI_SIGNAL);
    }

    @Override
    public ITuyaDevice getTuyaDevice() {
        return device;
    }

    @Override
    public void enableSleep(boolean open) {
        publish(DP_SLEEP, open);
    }

    @Override
    public void enableSoundCheck(boolean open) {
        publish(DP_SOUND_CHECK, open);
    }

    @Override
    public void enableStationIndicatorLight(boolean open) {
        publish(DP_STATION_INDICATOR, open);
    }

    @Override
    public void enableMotionTracking(boolean open) {
        publish(DP_MOTION_TRACKING, open);
    }

    @Override
    public void enableRestartDevice(boolean restart) {
        publish(DP_RESTART, restart);
    }

    @Override
    public void enableRestartStationDevice(boolean restart) {
        publish(DP_STATION_RESTART, restart);
    }

    @Override
    public void setAntiFlicker(AntiFlickerMode mode) {
        publish(DP_ANTI_FLICKER, mode.getDpValue());
    }

    @Override
    public void setCameraMode(CameraWorkMode mode) {
        publish(DP_CAMERA_MODE, mode.getDpValue());
    }

    @Override
    public void setChimeValue(ChimeMode mode) {
        publish(DP_CHIME, mode.getDpValue());
    }

    @Override
    public void setPIR(PIRMode mode) {
        publish(DP_PIR, mode.getDpValue());
    }

    @Override
    public void setRecodeMode(RecordMode mode) {
        publish(DP_RECORD_MODE, mode.getDpValue());
    }

    @Override
    public void onDestroy() {
        device.onDestroy();
    }
}
