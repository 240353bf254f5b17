// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The cloud media player, bound to a camera of the user's homes. The in-memory cloud keeps no message media, so
 * there is never anything to play: playing fails with NO_MEDIA and pause, resume and stop with NOT_PLAYING.
 * Answers come on the main looper.
 */
public class TYCloudVideoPlayer implements ITYCloudVideo {
    public static final int DEVICE_NOT_FOUND = -1;
    public static final int NO_MEDIA = -2;
    public static final int NOT_PLAYING = -3;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String devId;
    private OnP2PCameraListener listener;

    @Override
    public void createCloudDevice(String cacheDir, String devId, OperationDelegateCallBack callBack) {
        main.post(() -> {
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                callBack.onFailure(0, 0, DEVICE_NOT_FOUND);
            } else {
                this.devId = devId;
                callBack.onSuccess(0, 0, devId);
            }
        });
    }

    @Override
    public void registorOnP2PCameraListener(OnP2PCameraListener listener) {
        this.listener = listener;
    }

    @Override
    public void removeOnDelegateP2PCameraListener() {
        listener = null;
    }

    @Override
    public void playAudio(String url, int startTime, String encryptKey, OperationCallBack callBack, OperationCallBack finishCallBack) {
        main.post(() -> callBack.onFailure(0, 0, devId == null ? DEVICE_NOT_FOUND : NO_MEDIA, null));
    }

    @Override
    public void pauseAudio(OperationCallBack callBack) {
        main.post(() -> callBack.onFailure(0, 0, NOT_PLAYING, null));
    }

    @Override
    public void resumeAudio(OperationCallBack callBack) {
        main.post(() -> callBack.onFailure(0, 0, NOT_PLAYING, null));
    }

    @Override
    public void stopAudio(OperationCallBack callBack) {
        main.post(() -> callBack.onFailure(0, 0, NOT_PLAYING, null));
    }

    @Override
    public void audioClose() {
    }

    @Override
    public void deinitCloudVideo() {
        devId = null;
        listener = null;
    }
}
