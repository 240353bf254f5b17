/*
 * Widget kinds a datapoint can be drawn as, from cards to control blocks. Each label repeats the
 * constant name and toString returns it, so SLIDER_BLOCK prints "SLIDER_BLOCK".
 */
package com.soldaro.adaprox.controller2.ADDatapoint.Support;

public enum ADDatapointUIType {
    CARD_SWITCH("CARD_SWITCH"),
    CARD_BATTERY("CARD_BATTERY"),
    CARD_CHARGE("CARD_CHARGE"),
    TIMER("TIMER"),
    SCHEDULER("SCHEDULER"),
    SLIDER_BLOCK("SLIDER_BLOCK"),
    SWITCH_BLOCK("SWITCH_BLOCK"),
    ENUM_BLOCK("ENUM_BLOCK"),
    MODE_ENUM_BLOCK("MODE_ENUM_BLOCK"),
    LABEL_BLOCK("LABEL_BLOCK"),
    COLOR_BLOCK("COLOR_BLOCK"),
    COLOR_TEMP_BLOCK("COLOR_TEMP_BLOCK"),
    CARD_PARA("CARD_PARA");

    private final String type;

    ADDatapointUIType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
