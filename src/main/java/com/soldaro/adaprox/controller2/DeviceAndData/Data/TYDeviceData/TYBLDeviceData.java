/*
 * TY device record with a single on/off flag, off by default, that sets the bulb image in place of
 * the base default logo.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData;

import com.soldaro.adaprox.controller2.R;

public class TYBLDeviceData extends TYGeneralDeviceData {
    public TYBLDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
        this.imageCode = R.drawable.v2_bulb_real;
    }

    private boolean on  = false;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
