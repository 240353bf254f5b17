// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** A device as the cloud keeps it: the cloud holds this very object and updates its dps in place. */
public class DeviceBean {
    public String devId;
    public String name;
    public String productId;
    public String uuid;
    /** Datapoint id to value, e.g. {"1": true, "2": 50}. */
    public Map<String, Object> dps = new LinkedHashMap<>();
    /** Reachable through the cloud: a Wi-Fi device, or a BLE device under an online gateway. */
    private boolean cloudOnline;
    /** Linked over Bluetooth with this phone. */
    private boolean localOnline;

    public String getDevId() { return devId; }
    public String getName() { return name; }
    public String getProductId() { return productId; }
    public String getUuid() { return uuid; }
    public Map<String, Object> getDps() { return dps; }
    public Boolean getIsOnline() { return cloudOnline || localOnline; }
    public boolean isCloudOnline() { return cloudOnline; }
    public void setCloudOnline(boolean online) { cloudOnline = online; }
    public Boolean getIsLocalOnline() { return localOnline; }
    public void setLocalOnline(boolean online) { localOnline = online; }

    // Read by the camera panel. The in-memory cloud keeps no device icons, single-device shares, meshes,
    // custom panel names, capability bits or product categories.
    public String iconUrl;
    public String getIconUrl() { return iconUrl; }
    public Boolean getIsShare() { return false; }
    public String getUiName() { return null; }
    public String getMeshId() { return null; }
    public long getAttribute() { return 0; }
    public ProductBean getProductBean() { return new ProductBean(); }

    public static class ProductBean {
        public String getCategory() { return ""; }
    }
}
