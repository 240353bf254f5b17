package com.soldaro.adaprox.controller2;

/**
 * Callbacks through which device state is reported for a device id: data point updates, connection
 * changes, operation results and firmware update status.
 */
public interface GeneralDeviceSubscriber {
    void onDpUpdated(String dpId, Object dpValue, String deviceId);
    void onOperateFailed(String operation, String reason, String deviceId);
    void onConnecting(String deviceId);
    void onConnect(String deviceId);
    void onDisconnect(String errorMsg, String deviceId);
    void onDfuStatusChange(String deviceId,int status,String description);
    void onOperateSuccess(String operation, String deviceId);
}
