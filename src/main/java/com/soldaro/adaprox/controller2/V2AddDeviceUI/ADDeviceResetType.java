/*
 * Three device reset types, each rendered by toString as a string equal to its constant name.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

public enum ADDeviceResetType {
    SWITCH_3("SWITCH_3"),
    BUTTON("BUTTON"),
    POWER_ON("POWER_ON");


    private final String type;
    private ADDeviceResetType(String s) {
        type = s;
    }

    public String toString(){
        return this.type;
    }
}
