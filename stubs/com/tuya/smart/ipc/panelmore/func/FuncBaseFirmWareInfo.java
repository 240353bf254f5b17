// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.CameraOtaManager;
import com.tuya.smart.ipc.panelmore.R;

/** Entry to the camera's firmware: a tap asks the OTA manager (through the host) for its versions. */
public class FuncBaseFirmWareInfo extends DevFunc {
    public FuncBaseFirmWareInfo(int requestCode, CameraOtaManager otaManager) {
        super(requestCode);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_firmware;
    }
}
