// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.android.ble.api;

/** A device found by a BLE scan. */
public class ScanDeviceBean {
    public static final String CONFIG_TYPE_SINGLE = "config_type_single";
    public static final String CONFIG_TYPE_WIFI = "config_type_wifi";
    private final String uuid;
    private final String productId;
    private final String configType;

    public ScanDeviceBean(String uuid, String productId, String configType) {
        this.uuid = uuid;
        this.productId = productId;
        this.configType = configType;
    }

    public String getUuid() { return uuid; }
    public String getProductId() { return productId; }
    /** CONFIG_TYPE_SINGLE for a BLE-only device, CONFIG_TYPE_WIFI for one that joins Wi-Fi. */
    public String getConfigType() { return configType; }
}
