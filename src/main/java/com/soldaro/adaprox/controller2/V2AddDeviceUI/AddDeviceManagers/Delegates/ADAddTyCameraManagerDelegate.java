/*
 * Callbacks for camera adding: progress updates, each camera added, the final outcome, and a
 * generated QR code URL.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates;

import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public interface ADAddTyCameraManagerDelegate {
    void onCameraAddingProgressUpdate(int progress);
    void onCameraAdded(ADDevice newDevice);
    void onCameraAddingFinished(boolean success);
    void onQRCodeUrlGenerated(String qrCodeUrl);

}
