/*
 * Kinds of datapoint. Each constant carries a label equal to its own name, and toString returns
 * that label.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.Support;

public enum ADDatapointType {
    BOOL("BOOL"),
    VALUE("VALUE"),
    ENUMERATE("ENUMERATE"),
    STRING("STRING"),
    TIMER("TIMER"),
    SCHEDULER("SCHEDULER"),
    FB_TIMER("FB_TIMER"),
    FB_WEEK_PROGRAM("FB_WEEK_PROGRAM"),
    COLOR("COLOR");

    private final String type;

    ADDatapointType(String type) {

        this.type = type;
    }

    @Override
    public String toString() {

        return this.type;
    }
}
