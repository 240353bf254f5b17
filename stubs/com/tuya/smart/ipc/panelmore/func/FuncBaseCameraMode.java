// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.ipc.panelmore.R;

/** A battery camera's work mode. */
public class FuncBaseCameraMode extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncBaseCameraMode(ITuyaMqttCameraDeviceManager camera, int requestCode) {
        super(requestCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_work_mode;
    }

    @Override
    public boolean isSupport() {
        return mCamera.isSupportCameraMode();
    }

    @Override
    protected String getValue(Context context) {
        return workMode(context);
    }

    private String workMode(Context context) {
        return CameraWorkMode.LOW_POWER.getDpValue().equals(mCamera.getCameraModeValue())
                ? context.getString(R.string.ipc_settings_camera_mode_save) : context.getString(R.string.ipc_settings_camera_mode_continue);
    }
}
