// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.camera.devicecontrol;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

/** A camera's firmware: a check posts FIRMWARE_UPGRADE / REQUEST_STATUS with the firmware list on the event bus. */
public class CameraOtaManager {
    private final ITuyaOta ota;

    public CameraOtaManager(String devId) {
        ota = TuyaHomeSdk.newOTAInstance(devId);
    }

    public void checkFirmwareVersionUpdate() {
        ota.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                TuyaSmartSdk.getEventBus().post(new CameraNotifyModel(CameraNotifyModel.ACTION.FIRMWARE_UPGRADE,
                        CameraNotifyModel.SUB_ACTION.REQUEST_STATUS, 0, upgradeInfoBeans, 0));
            }

            @Override
            public void onFailure(String code, String error) {
            }
        });
    }

    public void onDestroy() {
        ota.onDestroy();
    }
}
