// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.panelmore.R;

/** Entry to motion detection. */
public class FuncBaseMotionMonitor extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncBaseMotionMonitor(int requestCode, ITuyaMqttCameraDeviceManager camera) {
        super(requestCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_motion_detection;
    }

    @Override
    public boolean isSupport() {
        return mCamera.isSupportMotionMonitor();
    }
}
