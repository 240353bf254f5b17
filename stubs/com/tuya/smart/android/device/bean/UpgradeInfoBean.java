// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.android.device.bean;

/** Firmware state of one module of a device. */
public class UpgradeInfoBean {
    private int upgradeStatus;
    private int upgradeType;
    private String currentVersion;
    private String version;

    public UpgradeInfoBean() {
    }

    public UpgradeInfoBean(int upgradeStatus, int upgradeType, String currentVersion, String version) {
        this.upgradeStatus = upgradeStatus;
        this.upgradeType = upgradeType;
        this.currentVersion = currentVersion;
        this.version = version;
    }

    /** 0 up to date, 1 an upgrade is available, 2 upgrading. */
    public int getUpgradeStatus() { return upgradeStatus; }
    /** 0 optional, 1 forced by the app, 2 forced by the device. */
    public int getUpgradeType() { return upgradeType; }
    public String getCurrentVersion() { return currentVersion; }
    public String getVersion() { return version; }
}
