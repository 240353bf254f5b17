// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/** Sound detection. A switch on the camera's datapoint. */
public class FuncBaseSoundCheck extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncBaseSoundCheck(ITuyaMqttCameraDeviceManager camera) {
        super(-1);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_sound_detection;
    }

    @Override
    public boolean isSupport() {
        return mCamera.isSupportSoundCheck();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mCamera.isSoundCheckOpen()));
        return items;
    }

    @Override
    public void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) {
            mCamera.enableSoundCheck(isChecked);
        }
    }
}
