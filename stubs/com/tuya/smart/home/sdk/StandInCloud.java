// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDeviceStatusListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeStatusListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The one in-memory cloud of the stand-in: accounts, homes with rooms and members, devices and
 * groups with their datapoints, timers, scenes and cameras' motion alerts. Every API call is
 * answered later on the main looper, as the real SDK answers from the network; the state changes
 * when the answer is made.
 * Nothing is stored on disk: TuyaHomeSdk.init starts the cloud empty, once per app process.
 */
public final class StandInCloud {
    static final String TAG = "StandInCloud";

    public static final int ROLE_COMMON = 0;
    public static final int ROLE_ADMIN = 1;
    public static final int ROLE_OWNER = 2;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_ACCEPTED = 2;
    public static final int STATUS_REJECTED = 3;

    static final class Account {
        String password;
        final User user = new User();
    }

    static final class Member {
        long id;
        String uid;
        String nickName;
        int role;
        int status;
    }

    static final class Room {
        long id;
        String name;
        final List<String> devIds = new ArrayList<>();
        final List<Long> groupIds = new ArrayList<>();
    }

    static final class Home {
        long id;
        String name;
        double lat;
        double lon;
        String geoName;
        final List<Room> rooms = new ArrayList<>();
        final List<Member> members = new ArrayList<>();
        final List<String> devIds = new ArrayList<>();
        final List<Long> groupIds = new ArrayList<>();
        final List<SceneBean> scenes = new ArrayList<>();
    }

    /** A camera's motion alert: when (seconds), what, and its audio clip (url, length in ms, key) or photo, if any. */
    public static final class Alert {
        public String id;
        public long time;
        public String text;
        public String photoUrl;
        public String audioUrl;
        public int audioMs;
        public String audioKey;
    }

    static Context context;
    private static Handler handler;
    static final Random random = new Random();
    private static long nextId = 1000;

    /** Accounts by country code and lower-case email, e.g. "1|ann@example.com". */
    static final Map<String, Account> accounts = new LinkedHashMap<>();
    /** The last code sent per purpose, country code and email, e.g. "register|1|ann@example.com". */
    static final Map<String, String> codes = new LinkedHashMap<>();
    static Account current;
    static final Map<Long, Home> homes = new LinkedHashMap<>();
    static final Map<String, DeviceBean> devices = new LinkedHashMap<>();
    static final Map<String, Long> deviceHome = new LinkedHashMap<>();
    static final Map<Long, GroupBean> groups = new LinkedHashMap<>();
    static final Map<Long, Long> groupHome = new LinkedHashMap<>();
    /** Devices that talk Bluetooth LE (linked with the phone, or through a gateway). */
    static final Set<String> bleDevices = new HashSet<>();
    /** The gateway each BLE sub-device hangs under. */
    static final Map<String, String> gatewayOf = new LinkedHashMap<>();
    /** Firmware version per device; the cloud offers LATEST_FIRMWARE to Wi-Fi devices that run "1.0.0". */
    static final Map<String, String> firmware = new LinkedHashMap<>();
    static final String LATEST_FIRMWARE = "1.1.0";
    /** Timers by device id, then by task name. */
    static final Map<String, Map<String, List<Timer>>> timers = new LinkedHashMap<>();
    /** Motion alerts by camera id, oldest first; ids are unique across the cloud. */
    static final Map<String, List<Alert>> cameraAlerts = new LinkedHashMap<>();

    static final List<ITuyaHomeChangeListener> homeChangeListeners = new ArrayList<>();
    static final Map<Long, List<ITuyaHomeStatusListener>> homeStatusListeners = new LinkedHashMap<>();
    static final Map<Long, List<ITuyaHomeDeviceStatusListener>> homeDeviceListeners = new LinkedHashMap<>();
    static final List<StandInDevice> deviceInstances = new ArrayList<>();
    static final List<StandInGroup> groupInstances = new ArrayList<>();

    private StandInCloud() {
    }

    /**
     * Empties the cloud, as a new app process finds it. Ids keep counting and listeners stay, so
     * objects left from an earlier start (same JVM, as under Robolectric) never match new data.
     */
    static void reset(Context appContext) {
        context = appContext;
        handler = new Handler(Looper.getMainLooper());
        accounts.clear();
        codes.clear();
        current = null;
        homes.clear();
        devices.clear();
        deviceHome.clear();
        groups.clear();
        groupHome.clear();
        bleDevices.clear();
        gatewayOf.clear();
        firmware.clear();
        timers.clear();
        cameraAlerts.clear();
        StandInActivator.tokens.clear();
    }

    static long newId() {
        return ++nextId;
    }

    /** Answers later on the main looper. */
    static void post(Runnable r) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(r);
    }

    static void postDelayed(Runnable r, long delayMs) {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(r, delayMs);
    }

    static String key(String countryCode, String email) {
        return countryCode + "|" + (email == null ? "" : email.trim().toLowerCase(Locale.ROOT));
    }

    /** Stands in for the mail: the code is written to the log. */
    static void sendCode(String purpose, String countryCode, String email) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(purpose + "|" + key(countryCode, email), code);
        Log.i(TAG, "verification code for " + email + ": " + code);
    }

    /** True when code is the last one sent for this purpose; a matching code is used up. */
    static boolean takeCode(String purpose, String countryCode, String email, String code) {
        String k = purpose + "|" + key(countryCode, email);
        if (code == null || !code.equals(codes.get(k))) return false;
        codes.remove(k);
        return true;
    }

    static String uid() {
        return current == null ? null : current.user.getUid();
    }

    static Account accountByUid(String uid) {
        for (Account a : accounts.values()) {
            if (a.user.getUid().equals(uid)) return a;
        }
        return null;
    }

    static Member member(Home home, String uid) {
        if (home == null || uid == null) return null;
        for (Member m : home.members) {
            if (m.uid.equals(uid)) return m;
        }
        return null;
    }

    /** The home if the signed-in user is a member of it whose invitation is not rejected. */
    static Home visibleHome(long homeId) {
        Home home = homes.get(homeId);
        Member m = member(home, uid());
        return m != null && m.status != STATUS_REJECTED ? home : null;
    }

    /** The home if the signed-in user has joined it with at least the given role. */
    static Home homeWithRole(long homeId, int minRole) {
        Home home = homes.get(homeId);
        Member m = member(home, uid());
        return m != null && m.status == STATUS_ACCEPTED && m.role >= minRole ? home : null;
    }

    static Room room(long roomId) {
        for (Home home : homes.values()) {
            for (Room room : home.rooms) {
                if (room.id == roomId) return room;
            }
        }
        return null;
    }

    static Home homeOfRoom(long roomId) {
        for (Home home : homes.values()) {
            for (Room room : home.rooms) {
                if (room.id == roomId) return home;
            }
        }
        return null;
    }

    /** A device of a home that the signed-in user has joined, or null. */
    static DeviceBean visibleDevice(String devId) {
        Long homeId = deviceHome.get(devId);
        return homeId != null && homeWithRole(homeId, ROLE_COMMON) != null ? devices.get(devId) : null;
    }

    static GroupBean visibleGroup(long groupId) {
        Long homeId = groupHome.get(groupId);
        return homeId != null && homeWithRole(homeId, ROLE_COMMON) != null ? groups.get(groupId) : null;
    }

    /** The home as the signed-in user sees it; an invitee still pending sees no rooms or devices. */
    static HomeBean homeBean(Home home) {
        Member me = member(home, uid());
        HomeBean bean = new HomeBean();
        bean.setHomeId(home.id);
        bean.setName(home.name);
        bean.setLat(home.lat);
        bean.setLon(home.lon);
        bean.setGeoName(home.geoName);
        bean.setHomeStatus(me == null ? 0 : me.status);
        bean.setRole(me == null ? ROLE_COMMON : me.role);
        if (me == null || me.status != STATUS_ACCEPTED) return bean;
        for (Room room : home.rooms) {
            RoomBean rb = new RoomBean();
            rb.setRoomId(room.id);
            rb.setName(room.name);
            for (String devId : room.devIds) rb.getDeviceList().add(devices.get(devId));
            for (long groupId : room.groupIds) rb.getGroupList().add(groups.get(groupId));
            bean.getRooms().add(rb);
        }
        for (String devId : home.devIds) bean.getDeviceList().add(devices.get(devId));
        for (long groupId : home.groupIds) bean.getGroupList().add(groups.get(groupId));
        return bean;
    }

    static MemberBean memberBean(Home home, Member m) {
        Account a = accountByUid(m.uid);
        MemberBean bean = new MemberBean();
        bean.setMemberId(m.id);
        bean.setHomeId(home.id);
        bean.setUid(m.uid);
        bean.setAccount(a.user.getEmail());
        bean.setNickName(m.nickName != null && !m.nickName.isEmpty() ? m.nickName : a.user.getNickName());
        bean.setHeadPic(a.user.getHeadPic());
        bean.setRole(m.role);
        bean.setMemberStatus(m.status);
        return bean;
    }

    static Home createHome(Account owner, String name, double lon, double lat, String geoName, List<String> roomNames) {
        Home home = new Home();
        home.id = newId();
        home.name = name;
        home.lon = lon;
        home.lat = lat;
        home.geoName = geoName;
        if (roomNames != null) {
            for (String roomName : roomNames) addRoom(home, roomName);
        }
        Member m = new Member();
        m.id = newId();
        m.uid = owner.user.getUid();
        m.role = ROLE_OWNER;
        m.status = STATUS_ACCEPTED;
        home.members.add(m);
        homes.put(home.id, home);
        return home;
    }

    static Room addRoom(Home home, String name) {
        Room room = new Room();
        room.id = newId();
        room.name = name;
        home.rooms.add(room);
        return room;
    }

    /** Dismisses a home: its devices, groups, timers and scenes go with it. */
    static void removeHome(Home home) {
        homes.remove(home.id);
        for (String devId : new ArrayList<>(home.devIds)) removeDevice(devId);
        for (long groupId : new ArrayList<>(home.groupIds)) removeGroup(groupId);
        homeStatusListeners.remove(home.id);
        homeDeviceListeners.remove(home.id);
        for (Member m : home.members) {
            if (m.uid.equals(uid())) tellHomeChange(l -> l.onHomeRemoved(home.id));
        }
    }

    /** Puts a new device into a home (no room), as a finished pairing does. */
    public static DeviceBean addDevice(long homeId, String devId, String name, String productId, String uuid,
                                       Map<String, Object> dps, boolean ble) {
        Home home = homes.get(homeId);
        DeviceBean bean = new DeviceBean();
        bean.devId = devId;
        bean.name = name;
        bean.productId = productId;
        bean.uuid = uuid;
        if (dps != null) bean.dps.putAll(dps);
        bean.setCloudOnline(!ble);
        if (ble) bleDevices.add(devId);
        firmware.put(devId, ble ? LATEST_FIRMWARE : "1.0.0");
        devices.put(devId, bean);
        deviceHome.put(devId, homeId);
        home.devIds.add(devId);
        for (ITuyaHomeStatusListener l : listeners(homeStatusListeners, homeId)) l.onDeviceAdded(devId);
        return bean;
    }

    static void removeDevice(String devId) {
        Long homeId = deviceHome.remove(devId);
        devices.remove(devId);
        timers.remove(devId);
        cameraAlerts.remove(devId);
        bleDevices.remove(devId);
        gatewayOf.remove(devId);
        for (String sub : new ArrayList<>(gatewayOf.keySet())) {
            if (gatewayOf.get(sub).equals(devId)) setGateway(sub, null);
        }
        firmware.remove(devId);
        Home home = homeId == null ? null : homes.get(homeId);
        if (home != null) {
            home.devIds.remove(devId);
            for (Room room : home.rooms) room.devIds.remove(devId);
        }
        for (GroupBean group : groups.values()) group.getDeviceBeans().removeIf(d -> d.devId.equals(devId));
        for (StandInDevice d : new ArrayList<>(deviceInstances)) {
            if (d.devId.equals(devId)) d.tellRemoved();
        }
        if (homeId != null) {
            for (ITuyaHomeStatusListener l : listeners(homeStatusListeners, homeId)) l.onDeviceRemoved(devId);
        }
    }

    static void removeGroup(long groupId) {
        Long homeId = groupHome.remove(groupId);
        groups.remove(groupId);
        timers.remove(String.valueOf(groupId));
        Home home = homeId == null ? null : homes.get(homeId);
        if (home != null) {
            home.groupIds.remove(groupId);
            for (Room room : home.rooms) room.groupIds.remove(groupId);
        }
        for (StandInGroup g : new ArrayList<>(groupInstances)) {
            if (g.groupId == groupId) g.tellRemoved();
        }
        if (homeId != null) {
            for (ITuyaHomeStatusListener l : listeners(homeStatusListeners, homeId)) l.onGroupRemoved(groupId);
        }
    }

    /** The motion alerts the cloud holds for a camera of the user's homes (a copy); none for another device. */
    public static List<Alert> alerts(String devId) {
        List<Alert> list = visibleDevice(devId) == null ? null : cameraAlerts.get(devId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Deletes the alerts with these ids from the user's cameras; false, deleting none, if one is not there. */
    public static boolean deleteAlerts(List<String> ids) {
        List<Alert> found = new ArrayList<>();
        for (String id : ids) {
            Alert alert = null;
            for (String devId : cameraAlerts.keySet()) {
                for (Alert a : alerts(devId)) {
                    if (a.id.equals(id.trim())) alert = a;
                }
            }
            if (alert == null) return false;
            found.add(alert);
        }
        for (List<Alert> list : cameraAlerts.values()) list.removeAll(found);
        return true;
    }

    /** Applies datapoints to a device and reports the change to its listeners. */
    static void applyDps(DeviceBean device, Map<String, Object> dps) {
        device.dps.putAll(dps);
        String json = toJson(dps);
        for (StandInDevice d : new ArrayList<>(deviceInstances)) {
            if (d.devId.equals(device.devId)) d.tellDps(json, dps);
        }
        Long homeId = deviceHome.get(device.devId);
        if (homeId != null) {
            for (ITuyaHomeDeviceStatusListener l : listeners(homeDeviceListeners, homeId)) {
                l.onDeviceDpUpdate(device.devId, json);
            }
        }
    }

    /** Tells a device's listeners that it went online or offline. */
    static void tellStatus(String devId, boolean online) {
        for (StandInDevice d : new ArrayList<>(deviceInstances)) {
            if (d.devId.equals(devId)) d.tellStatus(online);
        }
        Long homeId = deviceHome.get(devId);
        if (homeId != null) {
            for (ITuyaHomeDeviceStatusListener l : listeners(homeDeviceListeners, homeId)) {
                l.onDeviceStatusChanged(devId, online);
            }
        }
    }

    /**
     * Hangs a BLE device under a gateway (null: under none). Under a gateway it is reached through
     * the gateway (cloud-online while the gateway is) instead of a Bluetooth link with the phone.
     */
    static void setGateway(String devId, String gatewayId) {
        DeviceBean d = devices.get(devId);
        boolean before = d.getIsOnline();
        if (gatewayId == null) {
            gatewayOf.remove(devId);
            d.setCloudOnline(false);
        } else {
            gatewayOf.put(devId, gatewayId);
            d.setLocalOnline(false);
            d.setCloudOnline(devices.get(gatewayId).isCloudOnline());
        }
        if (before != d.getIsOnline()) tellStatus(devId, d.getIsOnline());
    }

    /** Tells the app's home-change listeners, which follow the signed-in user. */
    static void tellHomeChange(Consumer<ITuyaHomeChangeListener> event) {
        for (ITuyaHomeChangeListener l : new ArrayList<>(homeChangeListeners)) event.accept(l);
    }

    static <T> List<T> listeners(Map<Long, List<T>> map, long homeId) {
        List<T> list = map.get(homeId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    static String toJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }

    /** Parses a JSON object into plain maps, lists, strings, numbers and booleans. */
    static Map<String, Object> parseObject(String json) throws JSONException {
        return toMap(new JSONObject(json));
    }

    static Map<String, Object> toMap(JSONObject o) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            map.put(k, plain(o.get(k)));
        }
        return map;
    }

    static Object plain(Object v) throws JSONException {
        if (v == JSONObject.NULL) return null;
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(plain(a.get(i)));
            return list;
        }
        return v;
    }
}
