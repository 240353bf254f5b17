/*
 * Enumerates over-the-air update states; toString returns the stored string, which matches each
 * constant's name.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport;

public enum ADConnectionOTAStatus {
    BEGAN ("BEGAN"),
    FAILED ("FAILED"),
    SUCCEEDED ("SUCCEEDED"),
    UPDATING ("UPDATING"),
    NONE ("NONE");

    private final String type;

    ADConnectionOTAStatus(String type) {
        this.type = type;
    }

    public String toString() {
        return this.type;
    }
}
