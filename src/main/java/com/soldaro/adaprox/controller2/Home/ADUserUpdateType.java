/*
 * Names the user fields a change notice can report; toString returns text equal to each constant's
 * name.
 */
package com.soldaro.adaprox.controller2.Home;

public enum ADUserUpdateType {

    ICON("ICON"),
    NICKNAME("NICKNAME");

    private final String type;

    ADUserUpdateType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
