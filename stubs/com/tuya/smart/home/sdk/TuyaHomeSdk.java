// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import android.app.Application;
import android.util.Log;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaRoom;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaTimer;

/** Entry point of the SDK; every manager works against the one in-memory {@link StandInCloud}. */
public final class TuyaHomeSdk {
    private static final StandInUser USER = new StandInUser();
    private static final StandInHomeManager HOME_MANAGER = new StandInHomeManager();
    private static final StandInMembers MEMBERS = new StandInMembers();
    private static final StandInData DATA = new StandInData();
    private static final StandInTimer TIMER = new StandInTimer();
    private static final StandInScenes SCENES = new StandInScenes();
    private static final StandInActivator ACTIVATOR = new StandInActivator();
    private static final StandInBle BLE = new StandInBle();
    private static final StandInRequest REQUEST = new StandInRequest();

    private TuyaHomeSdk() {
    }

    /**
     * The SDK's init reads the app key and secret from the manifest before it reaches its cloud,
     * but this one reads no keys.
     */
    public static void init(Application application) {
        StandInCloud.reset(application);
        StandInSurroundings.start(application);
        Log.i(StandInCloud.TAG, "in-memory cloud ready (empty)");
    }

    /**
     * This only logs the flag, while the SDK's setDebugMode switches its own debug logging on or
     * off.
     */
    public static void setDebugMode(boolean debug) {
        Log.i(StandInCloud.TAG, "debug mode: " + debug);
    }

    public static StandInUser getUserInstance() { return USER; }
    public static StandInHomeManager getHomeManagerInstance() { return HOME_MANAGER; }
    public static StandInMembers getMemberInstance() { return MEMBERS; }
    public static StandInData getDataInstance() { return DATA; }
    public static ITuyaTimer getTimerManagerInstance() { return TIMER; }
    public static StandInScenes getSceneManagerInstance() { return SCENES; }
    public static StandInActivator getActivatorInstance() { return ACTIVATOR; }
    public static StandInBle getBleManager() { return BLE; }
    public static StandInBle getBleOperator() { return BLE; }
    public static StandInBle getMeshInstance() { return BLE; }
    public static StandInRequest getRequestInstance() { return REQUEST; }

    public static ITuyaHome newHomeInstance(long homeId) { return new StandInHome(homeId); }
    public static ITuyaRoom newRoomInstance(long roomId) { return new StandInRoom(roomId); }
    public static ITuyaDevice newDeviceInstance(String devId) { return new StandInDevice(devId); }
    public static ITuyaGroup newGroupInstance(long groupId) { return new StandInGroup(groupId); }
    public static ITuyaGateway newGatewayInstance(String devId) { return new StandInGateway(devId); }
    public static ITuyaOta newOTAInstance(String devId) { return new StandInOta(devId); }
    public static ITuyaHomeScene newSceneInstance(String sceneId) { return new StandInScenes.Scene(sceneId); }
}
