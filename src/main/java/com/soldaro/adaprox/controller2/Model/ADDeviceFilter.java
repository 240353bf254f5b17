/*
 * Lists four device filter kinds, and toString returns for each one a string equal to its constant
 * name.
 */
package com.soldaro.adaprox.controller2.Model;

public enum ADDeviceFilter {
    BLE("BLE"),
    BLE_WITH_GATEWAY("BLE_WITH_GATEWAY"),
    BLE_WITHOUT_GATEWAY("BLE_WITHOUT_GATEWAY"),
    COLOR("COLOR");

    private final String type;

    ADDeviceFilter(String type) {
        this.type = type;
    }

    public String toString(){
        return this.type;
    }
}
