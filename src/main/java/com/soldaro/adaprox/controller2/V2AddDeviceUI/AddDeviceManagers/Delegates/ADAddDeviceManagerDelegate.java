/*
 * Callbacks for overall adding progress, a generated QR code URL, and the final outcome.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.Delegates;

public interface ADAddDeviceManagerDelegate {
    void onDeviceAddingProgressUpdate(int progress);
    void onQRCodeUrlGenerated(String qrCodeUrl);
    void onDeviceAddingFinished(boolean success);
}
