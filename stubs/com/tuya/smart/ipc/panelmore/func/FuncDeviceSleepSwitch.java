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

/** Puts the camera to sleep (no video) or wakes it. A switch on the camera's datapoint. */
public class FuncDeviceSleepSwitch extends DevFunc {
    private final ITuyaMqttCameraDeviceManager mCamera;

    public FuncDeviceSleepSwitch(ITuyaMqttCameraDeviceManager camera, int requestCode) {
        super(requestCode);
        mCamera = camera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_sleep;
    }

    @Override
    public boolean isSupport() {
        return mCamera.isSupportSleep();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mCamera.isSleepOpen()));
        return items;
    }

    @Override
    public void onOperate(String itemId, OPERATE_TYPE type, boolean isChecked, Handler handler) {
        if (type == OPERATE_TYPE.SWITCH) {
            mCamera.enableSleep(isChecked);
        }
    }
}
