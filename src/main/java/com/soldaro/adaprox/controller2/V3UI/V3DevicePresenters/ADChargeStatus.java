/*
 * Battery charge states whose toString returns a string equal to the constant's own name.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

public enum ADChargeStatus {
    NONE("NONE"),
    CHARGING("CHARGING"),
    CHARGE_DONE("CHARGE_DONE")
    ;

    private final String type;

    ADChargeStatus(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
