// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Entry to the devices under a camera that is also a gateway; shown once the camera is found to have some. */
public class FuncIPCGatewyModel extends DevFunc {
    private boolean hasSubDevices;

    public FuncIPCGatewyModel(String devId, int requestCode) {
        super(requestCode);
        TuyaHomeSdk.newGatewayInstance(devId).getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> subDevices) {
                hasSubDevices = !subDevices.isEmpty();
            }

            @Override
            public void onError(String code, String error) {
            }
        });
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_sub_devices;
    }

    @Override
    public boolean isSupport() {
        return hasSubDevices;
    }
}
