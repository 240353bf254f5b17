// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Bluetooth LE: scanning for nearby unpaired devices, pairing them, and linking paired BLE
 * devices with the phone (a device hanging under a gateway is reached through it instead).
 */
public final class StandInBle {
    private static final long STEP_MS = 500;
    /** A BLE pairing (link, keys, cloud registration) takes a few seconds. */
    private static final long CONFIG_MS = 5000;
    private int scan;

    StandInBle() {
    }

    /** Reports each nearby unpaired BLE device, one every 500 ms, until stopped or timed out. */
    public void startLeScan(int timeoutMs, ScanType type, TyBleScanResponse response) {
        int id = ++scan;
        long delay = STEP_MS;
        for (StandInNearby.Device d : StandInNearby.unbound("ble", "ble_wifi")) {
            if (delay > timeoutMs) break;
            ScanDeviceBean bean = new ScanDeviceBean(d.uuid, d.productId,
                    d.kind.equals("ble") ? ScanDeviceBean.CONFIG_TYPE_SINGLE : ScanDeviceBean.CONFIG_TYPE_WIFI);
            StandInCloud.postDelayed(() -> {
                if (scan == id && StandInNearby.bound(bean.getUuid()) == null) response.onResult(bean);
            }, delay);
            delay += STEP_MS;
        }
        StandInCloud.postDelayed(() -> {
            if (scan == id) scan++;
        }, timeoutMs);
    }

    public void stopLeScan() {
        scan++;
    }

    /**
     * Pairs the nearby device with that uuid into the home. A BLE+Wi-Fi device needs "ssid",
     * "password" of a Wi-Fi network around, and a "token" from getActivatorToken in config.
     */
    public void startBleConfig(long homeId, String uuid, Map<String, Object> config, ITuyaBleConfigListener listener) {
        StandInCloud.postDelayed(() -> {
            StandInNearby.Device d = StandInNearby.byUuid(uuid);
            if (d == null || StandInNearby.bound(uuid) != null) {
                listener.onFail("DEVICE_NOT_FOUND", "No unpaired device with uuid " + uuid + " nearby", null);
                return;
            }
            if (d.kind.equals("ble_wifi") && (config == null || config.get("ssid") == null
                    || !StandInActivator.tokenValid(homeId, (String) config.get("token")))) {
                listener.onFail("CONFIG_INVALID", "Wi-Fi name and a valid token are needed", null);
                return;
            }
            if (d.kind.equals("ble_wifi") && !StandInNearby.joins((String) config.get("ssid"), (String) config.get("password"))) {
                listener.onFail("WIFI_JOIN_FAILED", "The device could not join " + config.get("ssid")
                        + ": wrong Wi-Fi name or password", null);
                return;
            }
            DeviceBean bean = StandInNearby.bind(d, homeId);
            if (bean == null) {
                listener.onFail("PERMISSION_DENIED", "Only the owner or an admin can add devices", null);
            } else {
                listener.onSuccess(bean);
            }
        }, CONFIG_MS);
    }

    /** Nothing to stop: a pairing here ends by itself. */
    public void stopBleConfig(String uuid) {
    }

    /** Links the given paired BLE devices (a JSON array of ids) with the phone. */
    public void addScanLinkTaskIds(String devIdsJson) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(devIdsJson);
            for (int i = 0; i < array.length(); i++) ids.add(array.getString(i));
        } catch (JSONException e) {
            return;
        }
        StandInCloud.postDelayed(() -> {
            for (String devId : ids) {
                DeviceBean d = StandInCloud.visibleDevice(devId);
                if (d != null && StandInCloud.bleDevices.contains(devId) && !StandInCloud.gatewayOf.containsKey(devId)
                        && !d.getIsLocalOnline()) {
                    d.setLocalOnline(true);
                    StandInCloud.tellStatus(devId, true);
                }
            }
        }, STEP_MS);
    }

    public void disconnectLinkedIds(List<String> devIds) {
        for (String devId : devIds) {
            DeviceBean d = StandInCloud.devices.get(devId);
            if (d != null && d.getIsLocalOnline()) {
                d.setLocalOnline(false);
                StandInCloud.post(() -> StandInCloud.tellStatus(devId, d.getIsOnline()));
            }
        }
    }

    /**
     * The device's Bluetooth link with the phone drops (it was out of range for a moment, or
     * restarted): it shows offline until a scan-link task links it again.
     */
    public static void dropLink(String devId) {
        TuyaHomeSdk.getBleManager().disconnectLinkedIds(Collections.singletonList(devId));
    }

    public boolean isBleLocalOnline(String devId) {
        DeviceBean d = StandInCloud.visibleDevice(devId);
        return d != null && d.getIsLocalOnline();
    }

    /** Firmware info of a BLE device. */
    public void requestUpgradeInfo(String devId, IRequestUpgradeInfoCallback callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.visibleDevice(devId) == null) {
                callback.onError("DEVICE_NOT_FOUND", "No such device in your homes");
                return;
            }
            ArrayList<BLEUpgradeBean> list = new ArrayList<>();
            UpgradeInfoBean info = StandInOta.info(devId);
            list.add(new BLEUpgradeBean(info.getUpgradeStatus(), info.getUpgradeType(), info.getCurrentVersion(),
                    info.getVersion()));
            callback.onSuccess(list);
        });
    }
}
