/*
 * Builds two check rows, low-power and continuous camera work mode, each with a title and a hint.
 * The row is checked whose dp value equals the camera's current mode. A tap posts message 1000 to
 * the caller's handler, carrying the chosen dp value as a String; the anti-flicker rows send an
 * Integer for the same code. Row ids are the class's simple name plus the dp value, and onOperate
 * removes that prefix to get the value back.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraWorkMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncCameraWorkModeChoose extends DpFunc {
    private static final String TAG = FuncCameraWorkModeChoose.class.getSimpleName();

    public FuncCameraWorkModeChoose(ITuyaMqttCameraDeviceManager tuyaSmartCamera) {
        super(tuyaSmartCamera);
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        // A null camera manager counts as unsupported instead of throwing.
        if(mITuyaSmartCamera!=null){
            return mITuyaSmartCamera.isSupportCameraMode();
        }
        return false;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list=new ArrayList<>();
        // titleArrays, describeArrays, modes and locates are parallel arrays indexed by i. They
        // must keep the same length and order, since the loop runs over titleArrays.length.
        String []titleArrays={context.getString(R.string.ipc_settings_camera_mode_save), context.getString(R.string.ipc_settings_camera_mode_continue)};
        String []describeArrays={context.getString(R.string.ipc_settings_camera_mode_save_hint),context.getString(R.string.ipc_settings_camera_mode_continue_hint)};
        CameraWorkMode[] modes={CameraWorkMode.LOW_POWER,CameraWorkMode.CONTINUOUS};
        // The first row is placed at START and the second at END.
        NormaItem.LOCATE[] locates={NormaItem.LOCATE.START,NormaItem.LOCATE.END};
        for (int i = 0; i <titleArrays.length ; i++) {
            // The dp value is compared on the left, so a null current mode leaves both rows
            // unchecked.
            list.add(DelegateUtil.generateCheckItem(getId()+modes[i].getDpValue(), titleArrays[i], describeArrays[i], locates[i], modes[i].getDpValue().equals(mITuyaSmartCamera.getCameraModeValue())));

        }
        return list;
    }

    @Override
    public void onOperate(String item, ICameraFunc.OPERATE_TYPE type, boolean on, Handler handler) {
        // For example, TAG followed by the low-power dp value gives back just that dp value.
        String valueS=item.substring(getId().length());
        Message message=new Message();
        // This is the same what code as the anti-flicker rows, so the receiver tells them apart by
        // the type of obj or by context.
        message.what= 1000;
        message.obj=valueS;
        handler.sendMessage(message);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }
}
