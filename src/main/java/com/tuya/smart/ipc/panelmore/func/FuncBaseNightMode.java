/*
 * A single clickable settings row for infrared night vision, with the current mode shown as its
 * summary. A click sends the empty message mMsgWhat to the caller's handler, so choosing a new
 * mode is left to whoever receives it. The summary is built by getDescribe: it reads the camera's
 * night mode value and compares it with the dp values of NightStatusMode AUTO, OPEN and CLOSE,
 * giving the auto, on or off string.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseNightMode extends DpFunc {

    /**
     * The message code given by the creator; it is sent as-is on click, so it must match what the
     * handler expects.
     */
    private int mMsgWhat;


    /**
     * 设置红外线
     * @param ituyaSmartCamera
     * @param msgWhat
     */
    public FuncBaseNightMode(ITuyaMqttCameraDeviceManager ituyaSmartCamera,int msgWhat) {
        super(ituyaSmartCamera);
        this.mMsgWhat=msgWhat;
    }

    @Override
    public String getId() {
        // The id is the name of the IR_NIGHT_VISION_MODE action constant.
        return CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportNightMode();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList=new ArrayList<>();
        // The summary is computed when the row is built, so the list must be rebuilt to show a
        // changed mode.
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),getDescribe(context), NormaItem.LOCATE.MIDDLE,CheckClickItem.CHECK_STATUS.NONE, true));
        return dataList;
    }

    @Override
    public void onOperate(String item, ICameraFunc.OPERATE_TYPE type, boolean on, Handler handler) {
        // Only CLICK sends the message; other operation types do nothing.
        if(type== ICameraFunc.OPERATE_TYPE.CLICK){
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getNightModeValue();
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf lets values of any type, including null, be compared as text with the dp
        // values.
        String valueS=String.valueOf(getCurrentValue());
        // Values matching no mode keep the literal text "None".
        String describe="None";
        if(NightStatusMode.AUTO.getDpValue().equals(valueS)){
            describe=context.getString(R.string.ipc_basic_night_vision_auto);
        }else if(NightStatusMode.OPEN.getDpValue().equals(valueS)){
            describe=context.getString(R.string.ipc_basic_night_vision_on);
        }else if(NightStatusMode.CLOSE.getDpValue().equals(valueS)){
            describe=context.getString(R.string.ipc_basic_night_vision_off);
        }


        return describe;
    }
}
