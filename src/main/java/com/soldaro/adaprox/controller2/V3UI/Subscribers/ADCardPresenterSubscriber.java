/*
 * Callback contract through which a device card's view is told about its presenter's state. The
 * state covers the busy flag, a status with display text plus animation and icon names, connection
 * type and info, device name, battery presence, level and charge state, OTA progress, and removal.
 * Two methods carry no data: one battery callback and syncStatusWithPresenter.
 */
package com.soldaro.adaprox.controller2.V3UI.Subscribers;

import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

public interface ADCardPresenterSubscriber {
    void onCardNotifyBatteryNotIdeal();
    void onCardBusyUpdated(boolean busy);
    void onCardStatusUpdated(ADCardStatus status, String statusText, String animationName, String iconName);
    void onConnectionUpdated(ADConnectionType type, String info);
    void onDeviceNameUpdated(String deviceName);
    void onBatteryUpdated(boolean batteryExists, int level, ADChargeStatus chargeStatus);
    void onDeviceOTAUpdated(String otaServer, ADConnectionOTAStatus otaStatus, int otaProgress, ADDevice device);
    void onDeviceRemoved(ADDevice device);
    void onCardBatteryAction();
    void syncStatusWithPresenter();
}
