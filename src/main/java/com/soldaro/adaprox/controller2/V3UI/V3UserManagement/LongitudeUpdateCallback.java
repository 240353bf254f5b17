/*
 * Handles the Tuya result of a longitude update. On success the longitude row shows the new value
 * with two decimals, so -3.14159 appears as -3.14. Errors are ignored.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.tuya.smart.sdk.api.IResultCallback;

class LongitudeUpdateCallback implements IResultCallback {

    final LongitudeDismissListener listener;
    final double newLon;

    LongitudeUpdateCallback(LongitudeDismissListener listener, double newLon) {
        this.listener = listener;
        this.newLon = newLon;
    }

    @Override
    public void onSuccess() {
        listener.fragment.line7Longitude.getRightLabel().setText(String.format("%.2f", newLon));
    }

    @Override
    public void onError(String code, String error) { }
}
