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

/** The base station's indicator light. A switch on the camera's datapoint. */
public class FuncStationIndicatorLight extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncStationIndicatorLight(ITuyaMqttCameraDeviceManager camera) {
        super(-1);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_indicator;
    }

    @Override
    public boolean isSupport() {
        return mCamera.isSupportStationIndicatorLight();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mCamera.isStationIndicatorLightOpen()));
        return items;
    }

    @Override
    public void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) {
            mCamera.enableStationIndicatorLight(isChecked);
        }
    }
}
