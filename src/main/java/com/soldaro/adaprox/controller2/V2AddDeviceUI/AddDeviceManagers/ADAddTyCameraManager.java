/*
 * Pairs a camera through the Tuya SDK using a QR code. startAddingCamera fetches an activator
 * token for the current home, builds an activator and asks it for a QR code URL, which goes to the
 * listener. The activator only starts when startProgressTimer is called, so that call must come
 * after the token succeeds. A one-second timer raises progress until a timeout, an error, or ten
 * ticks after the last pairing, and then finishAdding ramps progress to 100 and reports success if
 * any device paired. isAdding blocks overlapping sessions, and reset does nothing while it is set.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers;

import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyCameraManagerDelegate;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class ADAddTyCameraManager {

    private static final String TAG = "ADAddTyCameraManager";

    private static final ADAddTyCameraManager ourInstance = new ADAddTyCameraManager();

    public static ADAddTyCameraManager getInstance() {
        return ourInstance;
    }

    /**
     * Created only once the token fetch succeeds, so it is null before then.
     */
    public ITuyaCameraDevActivator mTuyaActivator;

    public ADAddTyCameraManagerDelegate listener = null;
    public ArrayList<ADDevice> devicesAdded = new ArrayList<>();
    /**
     * Ticks (one per second) to wait after the most recent pairing before finishing.
     */
    int waitingTimerAfterSuccess = 10;

    public ADAddTyCameraManagerDelegate getListener() {
        return listener;
    }

    public void setListener(ADAddTyCameraManagerDelegate listener) {
        this.listener = listener;
    }

    boolean isAdding = false;

    CountDownTimer timer = null;

    boolean deviceFound = false;

    public int progress = 0;
    /**
     * Progress value at the most recent pairing; -1 means none yet.
     */
    public int lastFinishProgress = -1;

    public void startProgressTimer() {
        // Runs WIFI_PAIRING_TIMEOUT_SECONDS plus five seconds in one-second ticks, and each tick
        // adds one to progress.
        timer = new CountDownTimer(GloblalConstants.WIFI_PAIRING_TIMEOUT_SECONDS * 1000 + 5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress++;
                listener.onCameraAddingProgressUpdate(progress);

                // Example: a pairing at progress 30 finishes on the tick where progress reaches
                // 41, since 30 + 10 < 41; a pairing recorded at progress 0 never triggers this, so
                // only the timeout ends that session.
                if (lastFinishProgress > 0 && lastFinishProgress + waitingTimerAfterSuccess < progress) {
                    cancel();
                    finishAdding();
                }

            }

            @Override
            public void onFinish() {
                Log.i(TAG, "AD timer says time out");
                cancel();
                finishAdding();
            }
        };
        timer.start();
        mTuyaActivator.start();
    }

    private ADAddTyCameraManager() {

    }

    public void startAddingCamera(String ssid, String password) {

        Log.i(TAG,"startAddingCamera called, isAdding:" + isAdding);

        // A second call during a session returns with no callback.
        if (isAdding) return;

        Log.i(TAG,"startAddingCamera");

        // reset runs before isAdding is set, since reset is a no-op while adding.
        reset();

        isAdding = true;

        TuyaHomeSdk.getActivatorInstance().getActivatorToken(ADHomeManager.getInstance().getCurrentHomeId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Log.i(TAG,"token fetch succeeded");
                // Drops the token if the session was stopped while the fetch was pending.
                if (!isAdding) return;

                TuyaCameraActivatorBuilder builder = new TuyaCameraActivatorBuilder()
                        .setContext(ADAddDeviceManager.getInstance().getContext())
                        .setSsid(ssid)
                        .setPassword(password)
                        .setToken(token)
                        .setTimeOut(100)
                        .setListener(new ITuyaSmartCameraActivatorListener() {
                            @Override
                            public void onQRCodeSuccess(String qrcodeUrl) {
                                Log.i(TAG,"qr code successfully generated: " + qrcodeUrl);
                                if (listener !=null) listener.onQRCodeUrlGenerated(qrcodeUrl);
                            }

                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                //errorCode error code
                                //errorMsg Description of the error
                                Log.i(TAG,errorCode + "|" + errorMsg);
                                // With nothing paired, finishAdding reports failure and resets.
                                finishAdding();
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean bean) {
                                Log.i(TAG,String.format("Pairing succeeded: %s | %s", bean.productId, bean.devId));
                                String deviceId = bean.getDevId();
                                // The bean is added to the current home first, so the ADDevice
                                // wrapper can then be fetched by its id.
                                ADHomeManager.getInstance().getCurrentHome().addDeviceByDeviceBean(bean, null, true);
                                ADDevice wifiDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
                                devicesAdded.add(wifiDevice);
                                listener.onCameraAdded(wifiDevice);
                                // Restarts the ten-tick wait from this pairing.
                                lastFinishProgress = progress;

                            }
                        });
                //Create an activator
                mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newCameraDevActivator(builder);
                //Generate the pairing QR code
                mTuyaActivator.createQRCode();
            }

            // Clears isAdding so later startAddingCamera calls can run, and reports failure.
            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.i(TAG,"token fetch failed");
                isAdding = false;
                if (listener != null) listener.onCameraAddingFinished(false);
            }
        });
    }

    public void stopAddingForExternalCall() {
        Log.i(TAG,"stop adding for external call");
        // isAdding is cleared first so that reset below actually runs; failure is reported even if
        // cameras had paired.
        isAdding = false;
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
        }
        if (timer != null) timer.cancel();

        reset();

        listener.onCameraAddingFinished(false);
    }

    public void stopAdding() {
        if (!isAdding) return;
        Log.i(TAG,"stop adding");
        finishAdding();
    }

    public void finishAdding() {

        // The isAdding guard means a timeout, an error and an early stop can together finish the
        // session only once.
        if (!isAdding) return;
        Log.i(TAG,"finishAdding");

        isAdding = false;
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
        }
        if (timer != null) timer.cancel();

        if (devicesAdded.size() == 0){
            listener.onCameraAddingFinished(false);
            reset();
            return;
        }


        // Ramps progress by one every 50 ms; from 70 it reaches 100 after about 1.5 s, then
        // reports success. If 100 is not reached within five seconds, onFinish reports it anyway.
        timer = new CountDownTimer(5000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (ADAddTyCameraManager.getInstance().listener == null) return;

                if (progress < 100) {
                    progress += 1;
                    ADAddTyCameraManager.getInstance().listener.onCameraAddingProgressUpdate(progress);
                } else {
                    cancel();
                    ADAddTyCameraManager.getInstance().listener.onCameraAddingProgressUpdate(100);
                    ADAddTyCameraManager.getInstance().listener.onCameraAddingFinished(true);


                }
            }

            @Override
            public void onFinish() {
                if (ADAddTyCameraManager.getInstance().listener == null) return;

                cancel();
                ADAddTyCameraManager.getInstance().listener.onCameraAddingProgressUpdate(100);
                ADAddTyCameraManager.getInstance().listener.onCameraAddingFinished(true);
            }
        }.start();

    }

    public void reset() {
        // Callers must clear isAdding first; otherwise no state is cleared.
        if (isAdding) return;
        Log.i(TAG,"reset");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        lastFinishProgress = -1;
        progress = 0;
        isAdding = false;
        devicesAdded = new ArrayList<>();
        deviceFound = false;
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
        }

    }
}
