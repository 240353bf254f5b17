// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.utils.MessageUtil;
import com.tuya.smart.camera.devicecontrol.CameraOtaManager;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.TuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * The base of the camera panel's "more" models: the camera (its datapoints and firmware) and its device as the
 * cloud holds it. Camera events of the SDK's event bus come to onEventMainThread.
 */
public class BasePanelMoreModel extends BaseModel {
    protected ITuyaMqttCameraDeviceManager mMQTTCamera;
    protected DeviceBean mDeviceBean;
    protected CameraOtaManager mIPCOTAManager;
    /** Set when this panel removes its own device. */
    protected boolean selfRemove;

    public BasePanelMoreModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDeviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        mMQTTCamera = new TuyaMqttCameraDeviceManager(devId);
        mIPCOTAManager = new CameraOtaManager(devId);
        TuyaSmartSdk.getEventBus().register(this);
    }

    public boolean inOnline() {
        return mDeviceBean != null && mDeviceBean.getIsOnline();
    }

    public String getDeviceName() {
        return mDeviceBean == null ? "" : mDeviceBean.getName();
    }

    /** Message what with arg1 1 and the error message. */
    protected void resultError(int what, String errorCode, String errorMessage) {
        mHandler.sendMessage(MessageUtil.getMessage(what, 1, errorMessage));
    }

    /** Message what with arg1 0 and the result. */
    protected void resultSuccess(int what, Object result) {
        mHandler.sendMessage(MessageUtil.getMessage(what, 0, result));
    }

    public void onEventMainThread(CameraNotifyModel notifyModel) {
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        mMQTTCamera.onDestroy();
        mIPCOTAManager.onDestroy();
    }
}
