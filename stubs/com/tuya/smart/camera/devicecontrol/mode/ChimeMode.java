// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.devicecontrol.mode;

/** Doorbell chime type, by its datapoint value. */
public enum ChimeMode {
    WITHOUT("0"),
    MECHIANEL("1"),
    DIGITAL("2");

    private final String dpValue;

    ChimeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
