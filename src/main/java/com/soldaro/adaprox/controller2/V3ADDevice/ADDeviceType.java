/*
 * Device kinds, each printing as its own uppercase name through toString.
 */
package com.soldaro.adaprox.controller2.V3ADDevice;

public enum ADDeviceType {
    GATEWAY("GATEWAY"),
    APPLIANCE("APPLIANCE"),
    SENSOR("SENSOR"),
    CAMERA("CAMERA"),
    ;

    private final String type;

    private ADDeviceType(String s) {
        type = s;
    }

    @Override
    public String toString() {
        // Returns the stored string, which equals the constant's name.
        return type;
    }
}
