// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.devicecontrol;

import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.List;

/**
 * A camera's functions as its datapoints: isSupport* tells whether the camera has the datapoint, the getters read
 * its value, the setters publish a new one.
 */
public interface ITuyaMqttCameraDeviceManager {
    boolean isSupportAntiFlicker();
    boolean isSupportCRYSoundSwitch();
    boolean isSupportCameraMode();
    boolean isSupportChime();
    boolean isSupportDoorBellRingStatus();
    boolean isSupportElectric();
    boolean isSupportFaceRecognition();
    boolean isSupportHumanFilter();
    boolean isSupportMotionDesignateScreenSwitch();
    boolean isSupportMotionMonitor();
    boolean isSupportMotionMonitorAllTimeOpen();
    boolean isSupportMotionMonitorSensitivity();
    boolean isSupportMotionMonitorSeparation();
    boolean isSupportMotionTracking();
    boolean isSupportNightMode();
    boolean isSupportNightVisionMode();
    boolean isSupportObjectOutline();
    boolean isSupportOnvif();
    boolean isSupportPIR();
    boolean isSupportPetFilter();
    boolean isSupportPresetPointSwitch();
    boolean isSupportRecordModel();
    boolean isSupportRemoteUnlock();
    boolean isSupportSDcardStatus();
    boolean isSupportSirenDurationProgress();
    boolean isSupportSirenVolumeProgress();
    boolean isSupportSoundSensitivity();
    boolean isSupportStationIndicatorLight();
    boolean isSupportStationStorageType();
    boolean isSupportTriggerSiren();
    boolean isSupportVideoLayout();
    boolean isSupportSleep();
    boolean isSupportSoundCheck();
    boolean isSupportWifiSignal();
    boolean isSupportVolume();
    boolean isSupportRestart();
    boolean isSupportRestartStation();

    boolean isSoundCheckOpen();

    boolean isSleepOpen();

    boolean isStationIndicatorLightOpen();

    Object getAntiFlicker();

    List<String> getAntiFlickerModeRange();

    Object getCameraModeValue();

    List<String> getChimeRange();

    Object getChimeValue();

    Object getCurrentApModel();

    Object getElectricValue();

    Object getNightModeValue();

    Object getNightVisionModeValue();

    Object getPIR();

    Object getRecordModelValue();

    Object getSDCardStatusValue();

    Object getStationStorageType();

    Object getWifiSignal();

    ITuyaDevice getTuyaDevice();

    void enableSleep(boolean open);

    void enableSoundCheck(boolean open);

    void enableStationIndicatorLight(boolean open);

    void enableMotionTracking(boolean open);

    void enableRestartDevice(boolean restart);

    void enableRestartStationDevice(boolean restart);

    void setAntiFlicker(AntiFlickerMode mode);

    void setCameraMode(CameraWorkMode mode);

    void setChimeValue(ChimeMode mode);

    void setPIR(PIRMode mode);

    void setRecodeMode(RecordMode mode);

    void onDestroy();
}
