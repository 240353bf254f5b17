/*
 * Pairs Wi-Fi devices to the current home in EZ mode through the Tuya SDK and reports progress to
 * one delegate. startAddingWifiDevices resets state, starts a one-second progress timer, fetches a
 * pairing token and then starts a multi-device activator. Each success is added to the current
 * home and restarts a short settle window; the window's end, the timeout, an SDK error or a stop
 * call all lead to finishAdding. finishAdding either reports failure at once or runs a fast second
 * timer that carries progress to 100 before reporting success. The listener must be set before
 * starting, since the first timer calls it without a null check.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers;

import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates.ADAddTyDeviceWifiManagerDelegate;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;

public class ADAddTyDeviceWifiManager {
    private static final String TAG = "ADAddTyDeviceWifiManager";
    /**
     * Eager singleton, so session state here is shared by every caller of getInstance.
     */
    private static final ADAddTyDeviceWifiManager ourInstance = new ADAddTyDeviceWifiManager();

    public static ADAddTyDeviceWifiManager getInstance() {
        return ourInstance;
    }

    public ITuyaActivator mTuyaActivator;

    public ADAddTyDeviceWifiManagerDelegate listener = null;
    /**
     * Devices paired in the current session; its size alone decides whether finishAdding reports
     * success, and only reset replaces it.
     */
    public ArrayList<ADDevice> devicesAdded = new ArrayList<>();

    public ADAddTyDeviceWifiManagerDelegate getListener() {
        return listener;
    }

    public void setListener(ADAddTyDeviceWifiManagerDelegate listener) {
        this.listener = listener;
    }

    /**
     * Ticks of the first timer to wait after the latest success before finishing, so further
     * devices can still join.
     */
    int waitingTimerAfterSuccess = 10;

    boolean isAdding = false;
    CountDownTimer timer = null;
    CountDownTimer timer2 = null;
    boolean deviceFound = false;

    /**
     * Counts first-timer ticks (one per second), then climbs by one per 50 ms tick of timer2 until
     * it reaches 100.
     */
    public int progress = 0;
    /**
     * Progress value at the latest successful pairing; -1 means none yet, and the tick check only
     * acts on values above 0.
     */
    public int lastFinishProgress = -1;

    private ADAddTyDeviceWifiManager() {
    }

    public void startAddingWifiDevices(String wifiSSID, String wifiPassword) {
        if (isAdding) return;

        Log.i(TAG, "startAddingWifiDevices");
        // reset must run before isAdding is set, because reset does nothing while a session is
        // active.
        reset();
        isAdding = true;


        // Runs five seconds past the SDK timeout, so the activator's own timeout normally ends the
        // session first.
        timer = new CountDownTimer((GloblalConstants.WIFI_PAIRING_TIMEOUT_SECONDS * 1000) + 5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {  // 1s increments
                progress += 1;
                listener.onWifiDeviceAddingProgressUpdate(progress);

                if (lastFinishProgress > 0) {
                    // Example: success at progress 20 with a window of 10 finishes on the tick
                    // where progress reaches 31.
                    if (lastFinishProgress + waitingTimerAfterSuccess < progress) {
                        cancel();
                        finishAdding();
                    }
                }
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "AD timer says time out");
                // finishAdding returns at once if the session already ended, so a late timeout is
                // harmless.
                cancel();
                finishAdding();
            }
        };
        timer.start();

        TuyaHomeSdk.getActivatorInstance().getActivatorToken(ADHomeManager.getInstance().getCurrentHomeId(), new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                Log.i(TAG, "token fetched: " + token);
                // Stops here if the session ended while the token request was pending, so no
                // activator is built.
                if (!isAdding) return;
                mTuyaActivator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                        .setSsid(wifiSSID)
                        .setContext(ADAddDeviceManager.getInstance().getContext())
                        .setPassword(wifiPassword)
                        .setActivatorModel(ActivatorModelEnum.TY_EZ)
                        .setToken(token)
                        .setTimeOut(GloblalConstants.WIFI_PAIRING_TIMEOUT_SECONDS)
                        .setListener(new ITuyaSmartActivatorListener() {
                            @Override
                            public void onError(String errorCode, String errorMsg) {
                                Log.i(TAG, errorCode + errorMsg);
                                // An error ends the whole session; whether it counts as success
                                // depends on devices already in devicesAdded.
                                finishAdding();
                            }

                            @Override
                            public void onActiveSuccess(DeviceBean devResp) {
                                Log.i(TAG, String.format("Pairing succeeded: %s | %s", devResp.productId, devResp.devId));
                                String devId = devResp.getDevId();
                                // A product id missing from the model map is reported as a null
                                // device and never enters devicesAdded, so such a session alone
                                // finishes as failed.
                                if (!ADProductManager.getInstance().getProductModels().containsKey(devResp.productId)) {
                                    Log.i(TAG, "pairing succeeded, but pid not in json data");
                                    listener.onWifiDeviceAdded(null);

                                    // Still restarts the settle window, so the session ends
                                    // shortly after this pairing.
                                    lastFinishProgress = progress;
                                } else {
                                    ADHomeManager.getInstance().getCurrentHome().addDeviceByDeviceBean(devResp, null, true);
                                    // The device is looked up again by id to get the app's
                                    // ADDevice for the bean just added.
                                    ADDevice newDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);

                                    devicesAdded.add(newDevice);
                                    listener.onWifiDeviceAdded(newDevice);

                                    lastFinishProgress = progress;
                                }
                            }

                            @Override
                            public void onStep(String step, Object data) {
                                Log.i(TAG, step);
                            }
                        }));

                    mTuyaActivator.start();
                }

                @Override
                public void onFailure (String s, String s1){
                    Log.i(TAG, s + s1);
                    // Token failure ends the session with no devices, so the listener gets a
                    // failure.
                    finishAdding();
                }
        });
    }

    /**
     * Unlike stopAdding, this runs even when idle, also cancels timer2 and always reports failure,
     * even when devices were paired.
     */
    public void stopAddingForExternalCall() {
        Log.i(TAG, "stop adding for external call");

        // cleanup tuya activator
        isAdding = false;
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
        }

        if (timer != null) {
            timer.cancel();
        }

        if (timer2 != null) {
            timer2.cancel();
        }

        reset();

        listener.onWifiDeviceAddingFinished(false);
    }

    public void stopAdding() {
        // Routes through finishAdding, so devices already paired still produce a success report.
        if (!isAdding) return;

        Log.i(TAG, "stop adding");
        finishAdding();
    }

    public void finishAdding() {
        if (!isAdding) return;

        Log.i(TAG, "finishAdding");
        // Cleared first so that any later timer tick or SDK callback hits the early return above.
        isAdding = false;

        // cleanup tuya activator
        if (mTuyaActivator != null) {
            mTuyaActivator.stop();
            mTuyaActivator.onDestroy();
        }

        if (timer != null) {
            timer.cancel();
        }

        if (devicesAdded.size() == 0) {
            listener.onWifiDeviceAddingFinished(false);
            // reset works here because isAdding was already cleared.
            reset();
            return;
        }

        // Five seconds of 50 ms ticks is at most 100 steps; from progress 40 it reaches 100 after
        // about 60 ticks (3 s), and onFinish covers a start near 0. State is not reset on this
        // path, so devicesAdded stays readable until the next start.
        timer2 = new CountDownTimer(1000 * 5, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener == null) return;
                if (progress < 100) {
                    progress++;
                    listener.onWifiDeviceAddingProgressUpdate(progress);
                } else {
                    cancel();
                    listener.onWifiDeviceAddingProgressUpdate(100);
                    listener.onWifiDeviceAddingFinished(true);
                }
            }

            @Override
            public void onFinish() {
                if (listener == null) return;
                cancel();
                listener.onWifiDeviceAddingProgressUpdate(100);
                listener.onWifiDeviceAddingFinished(true);
            }
        };
        timer2.start();
    }

    public void reset() {
        // Does nothing during an active session; callers must end the session first.
        if (isAdding) return;

        Log.i(TAG, "reset");

        // Only the first timer is cancelled and cleared here; timer2 is left as it is.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        lastFinishProgress = -1;
        progress = 0;
        isAdding = false;
        devicesAdded = new ArrayList<>();
        deviceFound = false;
    }
}
