/*
 * Kinds of change passed to ADHomeDelegate.onHomeUpdated, so that one callback can report several
 * at once. toString returns text equal to each constant's name.
 */
package com.soldaro.adaprox.controller2.Home;

public enum ADHomeUpdateType {
    MEMBER("MEMBER"),
    ROOM("ROOM"),
    DEVICE("DEVICE"),
    SCENE("SCENE"),
    DEVICE_REMOVED("DEVICE_REMOVED"),
    DEVICE_ADDED("DEVICE_ADDED"),
    NAME("NAME"),
    REMOVED("REMOVED"),
    ACCEPTED("ACCEPTED");

    private final String type;

    private ADHomeUpdateType(final String type) {
        this.type = type;
    }
    @Override
    public String toString() {
        return type;
    }
}
