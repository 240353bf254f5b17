/*
 * Decides whether a device is reachable by reading its record from the Tuya SDK's shared data
 * instance and its Bluetooth state from the BLE manager. The gateway check reuses the Bluetooth
 * check, so a device counts as gateway-online only when it is not also reachable locally over
 * Bluetooth.
 */
package com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ADConnectionHelper {

    public static String TAG = "ADConnectionHelper";
    public static boolean isBleOnline(String deviceId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        if (deviceBean == null) return false;
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId) == null) return false;
        // True only when the record reports the device online and the BLE manager also reports it
        // locally online; an unknown device id returns false earlier.
        return  TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId).getIsOnline() && TuyaHomeSdk.getBleManager().isBleLocalOnline(deviceId);
    }

    public static boolean isOnlineByGateway(String deviceId) {
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId) == null) return false;
        return TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId).getIsOnline() &&
                TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId).isCloudOnline() && !isBleOnline(deviceId);
    }
}
