// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.android.blemesh.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

public class BLEUpgradeBean extends UpgradeInfoBean {
    public BLEUpgradeBean(int upgradeStatus, int upgradeType, String currentVersion, String version) {
        super(upgradeStatus, upgradeType, currentVersion, version);
    }
}
