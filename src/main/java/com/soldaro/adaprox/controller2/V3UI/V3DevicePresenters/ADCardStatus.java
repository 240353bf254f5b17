/*
 * Card display states; toString returns a string identical to each constant's name, so it matches
 * name().
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters;

public enum ADCardStatus {
    DISCONNECTED("DISCONNECTED"),
    CONNECTING("CONNECTING"),
    POSITIVE("POSITIVE"),
    NEGATIVE("NEGATIVE"),
    UPGRADING("UPGRADING")
    ;

    private final String type;

    ADCardStatus(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
