/*
 * Builds two check rows, event and continuous recording, with the current record mode checked. A
 * tap sets the mode directly on the camera through setRecodeMode, without a handler message. Row
 * ids are "FuncRecordModel" followed by the RecordMode constant name; onOperate strips the prefix
 * and resolves the rest with RecordMode.valueOf. getDescribe returns the fixed record mode caption
 * rather than the current mode.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.RecordMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置录像模式
 * @see RecordMode
 */

public class FuncChangeRecordModel extends DpFunc {


    public FuncChangeRecordModel( ITuyaMqttCameraDeviceManager tuyaSmartCamera) {
        super(tuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncRecordModel";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera != null && mITuyaSmartCamera.isSupportRecordModel();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList=new ArrayList<>();
        // name, modes and locates are parallel arrays of length 2.
        String[]name={context.getString(R.string.ipc_sdcard_record_mode_ctns),context.getString(R.string.ipc_sdcard_record_mode_event)};
        RecordMode[] modes={RecordMode.CONTINUOUS_RECORD,RecordMode.EVENT};
        NormaItem.LOCATE[] locates={NormaItem.LOCATE.START,NormaItem.LOCATE.END};
        // The cast requires the camera's record mode value to be a String, otherwise it throws
        // ClassCastException.
        String currentModel=(String)getCurrentValue();
        // Iterates backwards so EVENT is added first. Each row takes its locate from its position
        // in the list, so the EVENT row is at START.
        for (int i = name.length-1;i>=0; i--) {
            // For i=1, locates[0] puts EVENT at START; for i=0, locates[1] puts continuous at END.
            // A row is checked when its dp value ends with the current value.
            dataList.add(DelegateUtil.generateCheckItem(getId() + modes[i].name(), name[i], locates[name.length - 1 - i], modes[i].getDpValue().endsWith(currentModel)));

        }

        return dataList;
    }

    @Override
    public void onOperate(String item, ICameraFunc.OPERATE_TYPE type, boolean on, Handler handler) {
        // For example, "FuncRecordModelEVENT" gives "EVENT"; a name that is not a RecordMode
        // constant makes valueOf throw IllegalArgumentException.
        String modeNames=item.substring(getId().length(),item.length());
        mITuyaSmartCamera.setRecodeMode(RecordMode.valueOf(modeNames));
    }

    @Override
    public String getDescribe(Context context) {
        // A fixed caption, independent of the current mode.
        return context.getString(R.string.ipc_sdcard_record_mode_txt);
    }

    @Override
    Object getCurrentValue() {
        // Returns the raw value; getDisplayableItemClassType casts it to String.
        return mITuyaSmartCamera.getRecordModelValue();
    }
}
