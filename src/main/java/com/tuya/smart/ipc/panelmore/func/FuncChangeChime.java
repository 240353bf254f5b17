/*
 * Builds a check row for each chime type the camera lists in its chime range, with the current
 * type checked. A tap sets the chime directly on the camera, so no handler message is sent. Each
 * row id is "FuncChangeChime" followed by the ChimeMode constant name, not its dp value. onOperate
 * strips the prefix and turns the rest back into the enum with valueOf.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改铃声类型
 * @see com.tuya.smart.camera.devicecontrol.mode.ChimeMode
 */

public class FuncChangeChime extends DpFunc {
    public FuncChangeChime(ITuyaMqttCameraDeviceManager tuyaSmartCamera) {
        super(tuyaSmartCamera);
    }

    @Override
    public String getId() {
        return "FuncChangeChime";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mITuyaSmartCamera != null && mITuyaSmartCamera.isSupportChime();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> dataList=new ArrayList<>();
        // names and modes are parallel arrays indexed by j.
        int[] names={R.string.ipc_chime_type_without,R.string.ipc_chime_type_mechanical,R.string.ipc_chime_type_digital};
        ChimeMode[] modes={ChimeMode.WITHOUT,ChimeMode.MECHIANEL,ChimeMode.DIGITAL};
        List<String> rangeArray=mITuyaSmartCamera.getChimeRange();
        // The cast fails with ClassCastException if the camera returns a non-String chime value.
        String currentStatus=(String)mITuyaSmartCamera.getChimeValue();
        // A null range produces an empty list.
        if(rangeArray!=null){
            // Rows follow the order of the range list, not the array order. Each range entry adds
            // one row for every mode whose dp value it equals, so a repeated entry adds a repeated
            // row.
            for (int i = 0; i <rangeArray.size() ; i++) {
                for (int j = names.length -1; j >=0; j--) {
                    if(rangeArray.get(i).equals(modes[j].getDpValue())){
                        // A row is checked when its dp value ends with the current value; an exact
                        // match qualifies.
                        if(modes[j].getDpValue().endsWith(currentStatus)){
                            dataList.add(DelegateUtil.generateCheckItem(getId() + modes[j].name(), context.getString(names[j]), NormaItem.LOCATE.MIDDLE, true));
                        }else{
                            dataList.add(DelegateUtil.generateCheckItem(getId() + modes[j].name(), context.getString(names[j]), NormaItem.LOCATE.MIDDLE, false));
                        }
                    }
                }
            }
        }

        return dataList;
    }

    @Override
    public void onOperate(String item, ICameraFunc.OPERATE_TYPE type, boolean on, Handler handler) {
         // For example, "FuncChangeChimeDIGITAL" gives "DIGITAL". valueOf throws
         // IllegalArgumentException for any other name.
         String modeNames=item.substring(getId().length(),item.length());
        // The type, on flag and handler are unused, so every operation on a row applies the mode
        // at once.
        mITuyaSmartCamera.setChimeValue(ChimeMode.valueOf(modeNames));
    }

    @Override
    Object getCurrentValue() {
        return mITuyaSmartCamera.getChimeValue();
    }

    @Override
    public String getDescribe(Context context) {
        return null;
    }
}
