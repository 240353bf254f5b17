// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.panelmore.model;

import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/** The camera "more settings" list and its actions, for the settings screen. */
public interface ICameraSettingModel {
    List<IDisplayableItem> getListShowData();

    void onOperateClickItem(String itemId);

    void onOperateSwitchItem(String itemId, boolean isChecked);

    void renameTitle(String title);

    void updateDeviceName();

    void updateDevicePosition();

    int getPIRValue();

    void setPIRValue(PIRMode mode);

    void publishPIR();

    void restartDevice();

    void restartStationDevice();

    void enableMotionTracking(boolean isOpen);

    void removeDevice();

    void removeShareDevice();

    void checkVersion();

    void setOfflineNotice(boolean open);

    String getProductId();

    String getDevId();

    String getUUID();
}
