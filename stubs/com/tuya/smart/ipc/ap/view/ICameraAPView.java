// Stand-in for the Tuya camera panel framework (not served by any registry): only the members that its panel classes
// in src/main/java/com/tuya call, doing the real work in memory.
package com.tuya.smart.ipc.ap.view;

/** The access-point mode screen. */
public interface ICameraAPView {
    void showLoading();

    void hideLoading();

    void showDeviceAPModel();

    void showDeviceUnAPModel(String ssid);

    void showUnDeviceStatus();

    void showStartDeviceAPModelSuccess();

    void showStartDeviceAPModelFail();

    void showStopDeviceAPModelSuccess();

    void showStopDeviceAPModelFail();

    void showAPSyncTimeDialog(String ssid, String pwd);
}
