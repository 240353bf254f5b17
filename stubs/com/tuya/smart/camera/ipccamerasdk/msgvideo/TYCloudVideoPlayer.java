// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.ipccamerasdk.msgvideo;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationCallBack;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.StandInCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * The cloud media player, bound to a camera of the user's homes. It plays the audio clip of one of the camera's
 * motion alerts (as the in-memory cloud holds them) through to its end: every TICK_MS the position moves on and is
 * reported to the listener, until the clip's length is reached and the finish callback hears. Unknown clips fail
 * with NO_MEDIA, a wrong key with WRONG_KEY; pause and stop with nothing playing fail with NOT_PLAYING, resume with
 * nothing paused with NOT_PAUSED. Answers come on the main looper.
 */
public class TYCloudVideoPlayer implements ITYCloudVideo {
    public static final int DEVICE_NOT_FOUND = -1;
    public static final int NO_MEDIA = -2;
    public static final int NOT_PLAYING = -3;
    public static final int WRONG_KEY = -4;
    public static final int NOT_PAUSED = -5;
    static final int TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private String devId;
    private OnP2PCameraListener listener;
    /** The clip being played (or paused), its position in ms, and who hears its end. */
    private StandInCloud.Alert clip;
    private int position;
    private boolean paused;
    private OperationCallBack finish;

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

    /** Plays the clip from startTime (ms); a start outside the clip plays it from its beginning. */
    @Override
    public void playAudio(String url, int startTime, String encryptKey, OperationCallBack callBack, OperationCallBack finishCallBack) {
        main.post(() -> {
            StandInCloud.Alert found = null;
            for (StandInCloud.Alert a : StandInCloud.alerts(devId)) {
                if (a.audioUrl != null && a.audioUrl.equals(url)) found = a;
            }
            int error = devId == null ? DEVICE_NOT_FOUND : found == null ? NO_MEDIA : found.audioKey.equals(encryptKey) ? 0 : WRONG_KEY;
            if (error != 0) {
                callBack.onFailure(0, 0, error, null);
                return;
            }
            audioClose();
            clip = found;
            position = startTime < 0 || startTime >= found.audioMs ? 0 : startTime;
            finish = finishCallBack;
            callBack.onSuccess(0, 0, url, null);
            main.postDelayed(tick, TICK_MS);
        });
    }

    private void tick() {
        position = Math.min(position + TICK_MS, clip.audioMs);
        if (listener != null) listener.onReceiveAudioBufferData(8000, 1, 16, position, position, clip.audioMs);
        if (position < clip.audioMs) {
            main.postDelayed(tick, TICK_MS);
        } else {
            OperationCallBack done = finish;
            String url = clip.audioUrl;
            audioClose();
            done.onSuccess(0, 0, url, null);
        }
    }

    @Override
    public void pauseAudio(OperationCallBack callBack) {
        main.post(() -> {
            if (clip == null || paused) {
                callBack.onFailure(0, 0, NOT_PLAYING, null);
                return;
            }
            main.removeCallbacks(tick);
            paused = true;
            callBack.onSuccess(0, 0, clip.audioUrl, null);
        });
    }

    @Override
    public void resumeAudio(OperationCallBack callBack) {
        main.post(() -> {
            if (!paused) {
                callBack.onFailure(0, 0, NOT_PAUSED, null);
                return;
            }
            paused = false;
            callBack.onSuccess(0, 0, clip.audioUrl, null);
            main.postDelayed(tick, TICK_MS);
        });
    }

    @Override
    public void stopAudio(OperationCallBack callBack) {
        main.post(() -> {
            if (clip == null) {
                callBack.onFailure(0, 0, NOT_PLAYING, null);
                return;
            }
            String url = clip.audioUrl;
            audioClose();
            if (listener != null) listener.onStopAudio();
            callBack.onSuccess(0, 0, url, null);
        });
    }

    /** Lets go of the clip, played out or not. */
    @Override
    public void audioClose() {
        main.removeCallbacks(tick);
        clip = null;
        finish = null;
        paused = false;
    }

    @Override
    public void deinitCloudVideo() {
        audioClose();
        devId = null;
        listener = null;
    }
}
