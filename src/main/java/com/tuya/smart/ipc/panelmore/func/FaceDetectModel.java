/*
 * A face recognition settings entry built on DevFunc and opened with the given request code; it is
 * supported only when the camera manager reports face recognition.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class FaceDetectModel extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;


    /**
     * The request code goes to DevFunc; the camera manager is kept only for the support check.
     */
    public FaceDetectModel(ITuyaMqttCameraDeviceManager tuyaCamera, int mRequestCode) {
        super(mRequestCode);
        this.mTuyaCamera=tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_ai_fr;
    }

    @Override
    public boolean isSupport() {
        // Has no null check, so the manager passed in must be non-null.
        return mTuyaCamera.isSupportFaceRecognition();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return super.getDisplayableItemClassType(context);
    }
}
