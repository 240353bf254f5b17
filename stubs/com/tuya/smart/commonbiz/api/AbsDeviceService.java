// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.commonbiz.api;

/** The host's device service, told when a panel removed a device. */
public abstract class AbsDeviceService {
    public abstract void onDeviceRemoved(String devId);
}
