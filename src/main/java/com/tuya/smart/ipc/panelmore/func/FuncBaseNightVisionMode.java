/*
 * A single clickable settings row for choosing the night vision mode, with the current mode as its
 * summary. A click sends the empty message mMsgWhat to the caller's handler; the receiver opens
 * the choice or applies it. The summary is built by getDescribe from the camera's night vision
 * mode value, matched against the dp values of NightVisionMode AUTO, IR and COLOR to give the
 * auto, infrared or color string.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightVisionMode;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置红外模式选择
 * @see com.tuya.smart.camera.devicecontrol.mode.NightVisionMode
 */
public class FuncBaseNightVisionMode extends DpFunc {

    /**
     * The handler message code, supplied by the creator and sent unchanged on each click.
     */
    private int mMsgWhat;

    public FuncBaseNightVisionMode(ITuyaMqttCameraDeviceManager tuyaSmartCamera, int msgWhat) {
        super(tuyaSmartCamera);
        this.mMsgWhat = msgWhat;
    }

    @Override
    public String getId() {
        // The id is the name of the NIGHT_VISION_MODE action constant.
        return CameraNotifyModel.ACTION.NIGHT_VISION_MODE.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_nightvision_mode;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera.isSupportNightVisionMode();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList=new ArrayList<>();
        // The summary is fixed when the row is built, so the list must be rebuilt after the mode
        // changes.
        dataList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),getDescribe(context), NormaItem.LOCATE.MIDDLE,CheckClickItem.CHECK_STATUS.NONE, true));
        return dataList;
    }

    @Override
    public void onOperate(String item, ICameraFunc.OPERATE_TYPE type, boolean on, Handler handler) {
        // Only CLICK sends the message; any other type is ignored.
        if(type== ICameraFunc.OPERATE_TYPE.CLICK){
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getNightVisionModeValue();
    }

    @Override
    String getDescribe(Context context) {
        // Converts the raw value to text so it can be compared with the dp value strings; null
        // becomes "null".
        String valueS=String.valueOf(getCurrentValue());
        // Values that match none of the three modes show "None".
        String describe="None";
        if(NightVisionMode.AUTO.getDpValue().equals(valueS)){
            describe=context.getString(R.string.ipc_settings_nightvision_auto);
        }else if(NightVisionMode.IR.getDpValue().equals(valueS)){
            describe=context.getString(R.string.ipc_settings_nightvision_ir);
        }else if(NightVisionMode.COLOR.getDpValue().equals(valueS)){
            describe=context.getString(R.string.ipc_settings_nightvision_color);
        }
        return describe;
    }
}
