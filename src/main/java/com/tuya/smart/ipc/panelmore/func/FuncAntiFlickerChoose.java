/*
 * Builds one check row for each anti-flicker value the camera lists, labelled off, 50 Hz or 60 Hz,
 * with the current value checked. A tap posts message 1000 to the caller's handler, carrying the
 * chosen value as an Integer; the handler applies it. Each row id is the class's simple name
 * followed by the raw value. onOperate strips that prefix to get the value back, so the ids and
 * the parsing must keep the same prefix.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAntiFlickerChoose extends DpFunc {

    /**
     * Serves as both the function id and the prefix of every row id.
     */
    private static final String TAG = FuncAntiFlickerChoose.class.getSimpleName();


    public FuncAntiFlickerChoose(ITuyaMqttCameraDeviceManager tuyaSmartCamera) {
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
        return mITuyaSmartCamera.isSupportAntiFlicker();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list=new ArrayList<>();
        List<String> modeList=mITuyaSmartCamera.getAntiFlickerModeRange();
        for (int i = 0; i <modeList.size() ; i++) {
            String mode = modeList.get(i);
            // Values matching none of the three modes keep the literal text "None".
            String describeS="None";
            if(AntiFlickerMode.CLOSE.getDpValue().equals(mode)){
                describeS=context.getString(R.string.ipc_settings_status_off);
            }else if(AntiFlickerMode.HZ50.getDpValue().equals(mode)){
                describeS=context.getString(R.string.ipc_settings_anti_flicker_50hz);
            }else if(AntiFlickerMode.HZ60.getDpValue().equals(mode)){
                describeS=context.getString(R.string.ipc_settings_anti_flicker_60hz);
            }

            // A row is checked when its value equals String.valueOf(getAntiFlicker()). For
            // example, if the range is "0","1" and getAntiFlicker returns 1, only the "1" row is
            // checked.
            list.add(DelegateUtil.generateCheckItem(getId()+modeList.get(i), describeS, NormaItem.LOCATE.MIDDLE,modeList.get(i).equals(String.valueOf(mITuyaSmartCamera.getAntiFlicker()))));
        }

        return list;
    }

    @Override
    public void onOperate(String item, ICameraFunc.OPERATE_TYPE type, boolean on, Handler handler) {
        // Strips the id prefix, so "FuncAntiFlickerChoose1" gives "1". The operate type and on
        // flag are ignored, so any operation on a row sends the message.
        String valueS=item.substring(getId().length(),item.length());
        Message message=new Message();
        message.what=1000;
        // parseInt throws NumberFormatException if the stripped value is not a decimal integer.
        message.obj=Integer.parseInt(valueS);

        // The receiver must handle what 1000 and expect an Integer in obj.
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
