// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.devicecontrol.mode;

/** Battery camera work mode, by its datapoint value. */
public enum CameraWorkMode {
    LOW_POWER("0"),
    CONTINUOUS("1");

    private final String dpValue;

    CameraWorkMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
