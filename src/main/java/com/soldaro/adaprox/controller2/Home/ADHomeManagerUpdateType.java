/*
 * Kinds of change the home manager reports to its delegates. toString returns text equal to each
 * constant's name.
 */
package com.soldaro.adaprox.controller2.Home;

public enum ADHomeManagerUpdateType {
    HOME_ADDED("HOME_ADDED"),
    HOME_REMOVED("HOME_REMOVED"),
    CURRENT_HOME_UPDATED("CURRENT_HOME_UPDATED");

    private final String type;

    private ADHomeManagerUpdateType(final String type) {
        this.type = type;
    }
    @Override
    public String toString() {
        return type;
    }
}
