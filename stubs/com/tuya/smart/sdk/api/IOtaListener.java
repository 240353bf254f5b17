// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

public interface IOtaListener {
    void onSuccess(int otaType);
    void onFailure(int otaType, String code, String error);
    void onFailureWithText(int otaType, String code, OTAErrorMessageBean messageBean);
    void onProgress(int otaType, int progress);
    void onTimeout(int otaType);
}
