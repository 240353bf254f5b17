// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Pairing tokens and Wi-Fi pairing sessions. A session started with a valid token binds the
 * nearby unpaired devices of its kind to the token's home, one every 1.5 s, and reports an error
 * when its time-out passes. The devices first join the given Wi-Fi network (for a camera: the one
 * in the QR code it read); with a wrong name or password none joins and the session reports an
 * error after a while.
 */
public final class StandInActivator {
    private static final long STEP_MS = 1500;
    private static final long JOIN_MS = 10000;
    static final Map<String, Long> tokens = new LinkedHashMap<>();

    StandInActivator() {
    }

    public void getActivatorToken(long homeId, ITuyaActivatorGetToken callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN) == null) {
                callback.onFailure("PERMISSION_DENIED", "Only the owner or an admin can add devices");
                return;
            }
            // The token is eight hex digits drawn from an in-process random int, with no request
            // to the cloud; the real SDK asks the Tuya cloud for its pairing token.
            String token = String.format(Locale.ROOT, "%08x", StandInCloud.random.nextInt());
            // Tokens stay in this static map for the life of the process and never expire. A real
            // pairing token stops being valid after a time limit, so here a session started long
            // after getActivatorToken still finds its home and binds devices.
            tokens.put(token, homeId);
            callback.onSuccess(token);
        });
    }

    static boolean tokenValid(long homeId, String token) {
        Long home = token == null ? null : tokens.get(token);
        return home != null && home == homeId;
    }

    public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
        Session s = new Session("wifi", builder.getSsid(), builder.getToken(), builder.getTimeOut(), builder.getListener(),
                null);
        s.password = builder.getPassword();
        return s;
    }

    public ITuyaCameraDevActivator newCameraDevActivator(TuyaCameraActivatorBuilder builder) {
        Session s = new Session("camera", builder.getSsid(), builder.getToken(), builder.getTimeOut(), null,
                builder.getListener());
        s.password = builder.getPassword();
        return s;
    }

    private static final class Session implements ITuyaActivator, ITuyaCameraDevActivator {
        private final String kind;
        private final String ssid;
        private final String token;
        private final long timeOutSeconds;
        private ITuyaSmartActivatorListener listener;
        private ITuyaSmartCameraActivatorListener cameraListener;
        private String password;
        private boolean running;
        private int run;

        Session(String kind, String ssid, String token, long timeOutSeconds, ITuyaSmartActivatorListener listener,
                ITuyaSmartCameraActivatorListener cameraListener) {
            this.kind = kind;
            this.ssid = ssid;
            this.token = token;
            this.timeOutSeconds = timeOutSeconds;
            this.listener = listener;
            this.cameraListener = cameraListener;
        }

        /** The code the camera reads: the Wi-Fi name, its password and the token, as JSON. */
        @Override
        public void createQRCode() {
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("s", ssid);
            code.put("p", password);
            code.put("t", token);
            String text = new JSONObject(code).toString();
            StandInCloud.post(() -> {
                if (cameraListener != null) cameraListener.onQRCodeSuccess(text);
            });
        }

        @Override
        public void start() {
            if (running) return;
            running = true;
            int id = ++run;
            Long homeId = tokens.get(token);
            if (ssid == null || ssid.isEmpty() || homeId == null) {
                StandInCloud.post(() -> error("CONFIG_INVALID", "Wi-Fi name and a valid token are needed"));
                return;
            }
            if (!StandInNearby.joins(ssid, password)) {
                StandInCloud.postDelayed(() -> {
                    if (running && run == id) error("WIFI_JOIN_FAILED", "The devices could not join " + ssid
                            + ": wrong Wi-Fi name or password");
                }, JOIN_MS);
                return;
            }
            long delay = STEP_MS;
            for (StandInNearby.Device d : StandInNearby.unbound(kind)) {
                StandInCloud.postDelayed(() -> {
                    if (!running || run != id) return;
                    if (listener != null) listener.onStep("device_find", d.uuid);
                    DeviceBean bean = StandInNearby.bind(d, homeId);
                    if (bean == null) return;
                    if (listener != null) {
                        listener.onStep("device_bind_success", bean);
                        listener.onActiveSuccess(bean);
                    }
                    if (cameraListener != null) cameraListener.onActiveSuccess(bean);
                }, delay);
                delay += STEP_MS;
            }
            StandInCloud.postDelayed(() -> {
                if (running && run == id) error("TIMEOUT", "No more devices answered before the time-out");
            }, timeOutSeconds * 1000);
        }

        private void error(String code, String msg) {
            running = false;
            if (listener != null) listener.onError(code, msg);
            if (cameraListener != null) cameraListener.onError(code, msg);
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public void onDestroy() {
            running = false;
            listener = null;
            cameraListener = null;
        }
    }
}
