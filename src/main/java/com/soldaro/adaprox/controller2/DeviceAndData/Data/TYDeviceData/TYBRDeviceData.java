/*
 * TY device record that adds no state and only replaces the base default image.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData;

import com.soldaro.adaprox.controller2.R;

public class TYBRDeviceData extends TYGeneralDeviceData {
    public TYBRDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
        this.imageCode = R.drawable.adsr_real;
    }
}
