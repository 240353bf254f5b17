/*
 * Declares the native camera operations that a React Native bridge module exposes to JavaScript:
 * device setup and connection, preview, recording and snapshots, pan-tilt moves, talk and mute,
 * definition, status queries, opening other panels, and local and cloud playback. Results go back
 * through React Native Callback arguments, either one resolve callback or a success and error
 * pair, so each call answers asynchronously. The interface holds no state and fixes no call order.
 */
package com.tuya.smart.rnplugin.tyrctcameramanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * 摄像头类与 Android 原生相关方法
 **/
public interface ITYRCTCameraManagerSpec {

    /**
     * Takes two device identifiers; no other method here takes a device id.
     */
    void createDevice(String devId,String ipcDevId);

    void getIpcTimeZoneId(Callback resolve);

    void showTip(String msg);

    void connect(Callback success,Callback error);

    void connectIPC(Callback success,Callback error);

    void disconnect();

    void destoryDevice();

    // Config
    void configCloudData(String jsonStr);

    /**
     * Unlike configCloudData, this variant reports its outcome through success and error
     * callbacks.
     */
    void configCloudDataV2(String jsonStr, Callback success, Callback error);

    void ipcRNOperatorLog(String log);

    // Device
    void updateName(String name,Callback success,Callback error);

    /**
     * status bar height
     */
    void getStatusBarHeight(Callback resolve);

    /**
     * The orientation is a plain int; which values are accepted is left to the implementation.
     */
    void setScreenOrientation(int type);

    void isSupportedCloudStorage(Callback resolve);

    /* preview */
    void startPreview(Callback success,Callback error);

    /**
     * Same callback pair as startPreview, plus an int definition value chosen by the caller.
     */
    void startPreviewWithDefinition(int definitionValue,Callback success,Callback error);

    void stopPreview(Callback success,Callback error);

    void snapShoot(Callback success,Callback error);

    void tuyaSnapShoot(Callback success,Callback error);

    void tuyaStartRecord(Callback success,Callback error);

    void tuyaStopRecord(Callback success,Callback error);

    void tuyaIsRecording(Callback resolve);

    /**
     * get video bit rate
     */
    void getVideoBitRateKBPS(Callback resolve);

    /* ptz command */
    void startPtzUp();

    void startPtzDown();

    void startPtzLeft();

    void startPtzRight();

    /**
     * The four start calls take no duration or step argument, and this is the only stop call
     * declared for them.
     */
    void stopPtz();

    /* talk command */
    void supportedAudioMode(Callback resolve);

    void isSupportedSound(Callback resolve);

    void startTalk(Callback success,Callback error);

    void stopTalk(Callback success, Callback error);

    void enableMute(boolean isMute, Callback success,Callback error);

    void alarm();

    void photos();

    /**
     * 当前是否在清晰度的状状
     * YES is HD
     * NO is 流畅
     */
    void isHDOn(Callback isHDOnCallBack);

    /**
     * Takes the wanted state as a boolean, while isHDOn reports the current one through its
     * callback.
     */
    void enableHd(boolean isHd,Callback success,Callback error);

    /*talk*/
    void isSupportedTalk(Callback resolve);

    void isTalkBacking(Callback resolve);

    void isMuting(Callback resolve);

    void isConnected(Callback resolve);

    void isPreviewOn(Callback resolve);

    void isRecording(Callback resolve);

    /**
     * 是否是移动数据网络
     */
    void isMobileDataNetworkType(Callback success);

    void obtainCameraConfigInfo(Callback resolve);

    void obtainWifiSignal(Callback resolve);

    void getCloudRequestInfo(Callback resolve);

    void gotoCameraApmodelPanel();

    void gotoCameraPanelMore();

    void gotoCameraMessageCenterPanel();

    void gotoCameraMessageCenterPanelWithParams(ReadableMap customBundle);

    /**
     * The day is given as separate int year, month and day values, and the slice data comes back
     * through one resolve callback.
     */
    void requestPlaybackTimeSliceDataByDay(int year, int month, int day, Callback resolve);

    void gotoCameraNewPlaybackPanel();

    void gotoCameraNewPlaybackPanelWithParams(ReadableMap customBundle);

    void gotoCloudStoragePanel();

    void gotoCloudStoragePanelWithParams(ReadableMap customBundle);

    void gotoMediaPlayer(ReadableMap params);

    void gotoCameraAlbumPanelWithParams(ReadableMap params);

    void gotoPhotoLibrary();

    void wakeUpDoorBell();

    /**
     * The range is two int values, and success and error callbacks report the result.
     */
    void getBackDataByMonth(int startTime, int endTime, Callback success, Callback error);

    void gotoMultiCameraPanel();

    void gotoHybridContainer(String hybridPanelUrl);

    void isPlaybackStarting(Callback resolve);

    /**
     * Playback Function
     */
    void playbackStart(String appKey ,String token,String PlaybackUrl,Callback success,Callback error);

    void playbackStop(Callback success,Callback error);

    void playbackPause(Callback success,Callback error);

    void playbackResume(Callback success,Callback error);

    /**
     * Takes the same appKey, token and URL arguments as playbackStart rather than a position.
     */
    void playbackSeek(String appKey ,String token,String PlaybackUrl,Callback success,Callback error) ;

    /**
     * 云录制
     */
    void cloudPlaybackStart(String startTime, String endTime, boolean playSound, String playToken, String downloadToken, Callback success, Callback error);

    /**
     * Stop, pause and resume mirror the local playback calls with the same success and error pair;
     * enableCloudMute is the cloud counterpart of enableMute.
     */
    void cloudPlaybackStop(Callback success,Callback error);

    void cloudPlaybackPause(Callback success,Callback error);

    void cloudPlaybackResume(Callback success,Callback error);

    void enableCloudMute(boolean isMute,Callback success,Callback error);

    void startRecord(Callback success,Callback error);

    /**
     * startRecord and stopRecord sit beside tuyaStartRecord and tuyaStopRecord with the same
     * callback pair.
     */
    void stopRecord(Callback success,Callback error);
}
