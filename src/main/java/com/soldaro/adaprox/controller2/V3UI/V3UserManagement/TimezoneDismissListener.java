/*
 * Sends a confirmed timezone entry to the Tuya user service. The popup text is trimmed, logged and
 * passed to updateTimeZone. TimezoneUpdateCallback keeps the same string to show in the timezone
 * row on success. The text is not checked locally, so any string reaches the SDK.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import razerdp.basepopup.BasePopupWindow;

class TimezoneDismissListener extends BasePopupWindow.OnDismissListener {

    final V3UserInfoFragment fragment;
    final InputPopup inputPopup;

    TimezoneDismissListener(V3UserInfoFragment fragment, InputPopup inputPopup) {
        this.fragment = fragment;
        this.inputPopup = inputPopup;
    }

    @Override
    public void onDismiss() {
        if (inputPopup.isConfirmed()) {
            String targetTimezone = inputPopup.getInputter().getInputter().getText().toString().trim();
            Log.i("UserInfoActivity", "target timezone: " + targetTimezone);
            TuyaHomeSdk.getUserInstance().updateTimeZone(targetTimezone, new TimezoneUpdateCallback(this, targetTimezone));
        }
    }
}
