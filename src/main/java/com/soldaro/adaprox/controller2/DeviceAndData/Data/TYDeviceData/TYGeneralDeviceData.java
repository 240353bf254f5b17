/*
 * Concrete TY base that adds nothing and passes product id, serial number and provider straight to
 * the shared base, which keeps the default logo image.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.Data.TYDeviceData;

import com.soldaro.adaprox.controller2.DeviceAndData.Data.GeneralDeviceData;

public class TYGeneralDeviceData extends GeneralDeviceData {
    public TYGeneralDeviceData(String productId, String serialNumber, String provider) {
        super(productId, serialNumber, provider);
    }

}
