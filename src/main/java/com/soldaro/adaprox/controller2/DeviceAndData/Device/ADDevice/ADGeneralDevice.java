/*
 * Base for the MAC-addressed Bluetooth devices: it stores the address from the data object at
 * construction and holds an information checklist map that subclasses fill in.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Device.ADDevice;

import android.os.Handler;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.ADConnectionEntities.ADGeneralBluetoothEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.GeneralConnectionEntity;
import com.soldaro.adaprox.controller2.DeviceAndData.Data.ADDeviceData.ADGeneralDeviceData;
import com.soldaro.adaprox.controller2.DeviceAndData.Device.GeneralDevice;

import java.util.HashMap;

public class ADGeneralDevice extends GeneralDevice {

    protected String mAddress;
    /**
     * Null until a subclass or setInformationCheckList assigns it.
     */
    protected HashMap<String, Boolean> informationCheckList;


    public ADGeneralDevice(ADGeneralDeviceData data, Handler handler){
        super(data, handler);
        this.mAddress = data.getMACAddress();

    }

    @Override
    public void setConnectionEntity(GeneralConnectionEntity connectionEntity) {
        // The cast throws ClassCastException for any entity that is not an
        // ADGeneralBluetoothEntity; subclasses that accept other types must override this.
        this.connectionEntity = (ADGeneralBluetoothEntity) connectionEntity;
    }

    public HashMap<String, Boolean> getInformationCheckList() {
        return informationCheckList;
    }

    public void setInformationCheckList(HashMap<String, Boolean> informationCheckList) {
        this.informationCheckList = informationCheckList;
    }


    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }


}
