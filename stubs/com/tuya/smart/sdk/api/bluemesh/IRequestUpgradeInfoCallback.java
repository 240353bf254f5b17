// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api.bluemesh;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import java.util.ArrayList;

public interface IRequestUpgradeInfoCallback {
    void onSuccess(ArrayList<BLEUpgradeBean> bleUpgradeBeans);
    void onError(String code, String error);
}
