/*
 * Handles the Tuya result of a latitude update. On success the latitude row shows the new value
 * with two decimals, so 45.678 appears as 45.68. Errors are ignored.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.tuya.smart.sdk.api.IResultCallback;

class LatitudeUpdateCallback implements IResultCallback {

    final LatitudeDismissListener listener;
    final double newLat;

    LatitudeUpdateCallback(LatitudeDismissListener listener, double newLat) {
        this.listener = listener;
        this.newLat = newLat;
    }

    @Override
    public void onSuccess() {
        listener.fragment.line6Latitude.getRightLabel().setText(String.format("%.2f", newLat));
    }

    @Override
    public void onError(String code, String error) { }
}
