// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.panel.base.data;

import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.HashMap;
import java.util.Map;

/** The offline notices that the in-memory cloud keeps: any device of the user's homes can have one; off at first. */
public class OfflineStatusRepositoryImpl {
    private static final Map<String, Boolean> NOTICES = new HashMap<>();

    public boolean isSupported(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId) != null;
    }

    public boolean isOpen(String devId) {
        return Boolean.TRUE.equals(NOTICES.get(devId));
    }

    /** False if the device is not one of the user's. */
    public boolean setOpen(String devId, boolean open) {
        if (!isSupported(devId)) return false;
        NOTICES.put(devId, open);
        return true;
    }
}
