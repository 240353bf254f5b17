package com.tuya.smart.rnplugin.tyrctblemanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * 低功耗设备与 Android 原生相关方法
 **/
public interface ITYRCTBLEManagerSpec {


    /**
     * 下发蓝牙透传数据
     * @param devId
     * @param hexData hex string
     * @param success callback
     * @param error callback
     */
    void publishBleTransparentData(String devId,String hexData, Callback success, Callback error);


    /**
     * 订阅硬件上报的透传数据
     */
    void subscribeBleTransparentDataReport(String devId);

    /**
     * 透传数据上报
     */
    void bleTransparentDataReport(ReadableMap desc);
    /**
     * Counterpart of subscribeBleTransparentDataReport, keyed by the same devId.
     */
    void unsubscribeBleTransparentDataReport(String devId);

    /**
     * 低功耗设备连接状态监听
     */
    void subscribeBleConnectStatus(String devId);

    /**
     * 连接状态变更
     */
    void bleConnectStatusChange(ReadableMap desc);
    /**
     * Counterpart of subscribeBleConnectStatus, keyed by the same devId.
     */
    void unsubscribeBleConnectStatus(String devId);

    void startConnectBleDevice(String devId);

    /**
     * 低功耗设备在线状态
     */
    void getBLEOnlineState(String devId, Callback callback);

    /**
     * The result comes back through the callback, not as a return value.
     */
    void getEncryptLocalKeyWithDevId(String devId,String data, Callback callback);
}
