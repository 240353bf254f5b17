/*
 * Enumerates a device's connection states; toString returns the stored string, which matches each
 * constant's name.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport;

public enum ADConnectionStatus {
    DISCONNECTED ("DISCONNECTED"),
    CONNECTED ("CONNECTED"),
    CONNECTING ("CONNECTING");

    private final String type;

    ADConnectionStatus(String type) {
        this.type = type;
    }

    public String toString() {
        return this.type;
    }
}
