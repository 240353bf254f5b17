// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import android.util.Log;

import com.tuya.smart.home.sdk.StandInCloud.Home;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The devices around the phone that wait to be paired, read from the plain data file
 * standin-nearby.json beside this class. Kinds: "ble" (found by BLE scans, paired over BLE),
 * "ble_wifi" (found by BLE scans, paired with Wi-Fi credentials), "wifi" (EZ mode) and "camera"
 * (QR code; a camera's "alerts" are its motion alerts, which the cloud holds while the camera is in
 * a home: time in seconds, text, and an "audio" clip {url, duration in ms, key} or a "photo" url).
 * A device bound to a home is not found again until it is removed from the home.
 * Entries of kind "access_point" are the Wi-Fi networks around, with their passwords; devices
 * paired over Wi-Fi join one of them, or fail to. Entries of kind "adaprox_ble" (uuid: Bluetooth
 * address) are own-brand BLE devices, run by StandInSurroundings. An entry with a "gateway" (its
 * uuid) hangs under that device and joins a home with it (a camera's sub-cameras).
 */
final class StandInNearby {
    static final class Device {
        String uuid;
        String kind;
        String productId;
        String name;
        Map<String, Object> dps;
        String password;
        /** The uuid of the device this one hangs under: it joins a home with that device, never on its own. */
        String gateway;
        JSONArray alerts;
    }

    private static List<Device> devices;

    private StandInNearby() {
    }

    static List<Device> all() {
        if (devices == null) devices = load();
        return devices;
    }

    /** The nearby devices of these kinds that no home has bound. */
    static List<Device> unbound(String... kinds) {
        List<Device> list = new ArrayList<>();
        for (Device d : all()) {
            if (Arrays.asList(kinds).contains(d.kind) && bound(d.uuid) == null) list.add(d);
        }
        return list;
    }

    static Device byUuid(String uuid) {
        for (Device d : all()) {
            if (d.uuid.equals(uuid)) return d;
        }
        return null;
    }

    /** Whether a device can join the Wi-Fi network with this name using this password. */
    static boolean joins(String ssid, String password) {
        for (Device d : all()) {
            if (d.kind.equals("access_point") && d.name.equals(ssid)) return d.password.equals(password);
        }
        return false;
    }

    static DeviceBean bound(String uuid) {
        for (DeviceBean d : StandInCloud.devices.values()) {
            if (uuid.equals(d.uuid)) return d;
        }
        return null;
    }

    /** Binds a nearby device to a home the signed-in user may add devices to; null if not allowed. */
    static DeviceBean bind(Device d, long homeId) {
        Home home = StandInCloud.homeWithRole(homeId, StandInCloud.ROLE_ADMIN);
        if (home == null || bound(d.uuid) != null) return null;
        boolean ble = d.kind.equals("ble");
        DeviceBean bean = StandInCloud.addDevice(homeId, "sd" + StandInCloud.newId(), d.name, d.productId, d.uuid,
                d.dps, ble);
        bean.setLocalOnline(ble);
        for (Device sub : all()) {
            DeviceBean subBean = d.uuid.equals(sub.gateway) ? bind(sub, homeId) : null;
            if (subBean != null) StandInCloud.setGateway(subBean.devId, bean.devId);
        }
        if (d.alerts != null) StandInCloud.cameraAlerts.put(bean.devId, alerts(d));
        return bean;
    }

    /** The device's motion alerts as the cloud records them, each with a new id. */
    private static List<StandInCloud.Alert> alerts(Device d) {
        List<StandInCloud.Alert> list = new ArrayList<>();
        for (int i = 0; i < d.alerts.length(); i++) {
            JSONObject o = d.alerts.optJSONObject(i);
            StandInCloud.Alert alert = new StandInCloud.Alert();
            alert.id = String.valueOf(StandInCloud.newId());
            alert.time = o.optLong("time");
            alert.text = o.optString("text");
            alert.photoUrl = o.optString("photo", null);
            JSONObject audio = o.optJSONObject("audio");
            if (audio != null) {
                alert.audioUrl = audio.optString("url");
                alert.audioMs = audio.optInt("duration");
                alert.audioKey = audio.optString("key");
            }
            list.add(alert);
        }
        return list;
    }

    private static List<Device> load() {
        List<Device> list = new ArrayList<>();
        try (InputStream in = StandInNearby.class.getResourceAsStream("standin-nearby.json")) {
            if (in == null) {
                Log.w(StandInCloud.TAG, "standin-nearby.json is not on the class path: no devices nearby");
                return list;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                Device d = new Device();
                d.uuid = o.getString("uuid");
                d.kind = o.getString("kind");
                d.productId = o.optString("productId");
                d.name = o.getString("name");
                d.password = o.optString("password");
                d.gateway = o.optString("gateway", null);
                d.alerts = o.optJSONArray("alerts");
                d.dps = StandInCloud.toMap(o.optJSONObject("dps") == null ? new JSONObject() : o.getJSONObject("dps"));
                list.add(d);
            }
        } catch (Exception e) {
            Log.e(StandInCloud.TAG, "cannot read standin-nearby.json", e);
        }
        return list;
    }
}
