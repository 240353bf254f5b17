/*
 * Enumerates the routes by which a device or group is reached, such as direct Bluetooth, Wi-Fi or
 * through a gateway; toString returns the stored string, equal to each constant's name.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport;

public enum ADConnectionType {
    UNSPECIFIED("UNSPECIFIED"),
    BLE("BLE"),
    ZIGBEE_WIFI_GATEWAY("ZIGBEE_WIFI_GATEWAY"),
    BLE_WIFI_GATEWAY("BLE_WIFI_GATEWAY"),
    WIFI("WIFI"),
    BLE_BY_GATEWAY ("BLE_BY_GATEWAY"),
    ZIGBEE_BY_GATEWAY ("ZIGBEE_BY_GATEWAY"),
    CAMERA_FOR_PAIRING_USE_ONLY ("CAMERA_FOR_PAIRING_USE_ONLY"),
    GROUP ("GROUP");

    private final String type;

    ADConnectionType(String type) {
        this.type = type;
    }

    public String toString() {
        return this.type;
    }

}
