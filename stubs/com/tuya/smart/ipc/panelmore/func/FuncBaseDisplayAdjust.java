// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/** Entry to the image settings (anti-flicker). */
public class FuncBaseDisplayAdjust extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncBaseDisplayAdjust(ITuyaMqttCameraDeviceManager camera, int requestCode) {
        super(requestCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_image;
    }

    @Override
    public boolean isSupport() {
        return mCamera.isSupportAntiFlicker();
    }
}
