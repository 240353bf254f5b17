/*
 * Reports the Tuya timezone update result. An error is only logged, with code and message joined.
 * Success logs and writes the requested timezone string into the fragment's timezone row, reached
 * through the listener's fragment reference.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.tuya.smart.sdk.api.IResultCallback;

class TimezoneUpdateCallback implements IResultCallback {

    final TimezoneDismissListener listener;
    final String newTimezone ;

    TimezoneUpdateCallback(TimezoneDismissListener listener, String newTimezone) {
        this.listener = listener;
        this.newTimezone = newTimezone;
    }

    @Override
    public void onError(String code, String error) {
        Log.i("UserInfoActivity","timezone change failed: "+code+error);
    }

    @Override
    public void onSuccess() {
        Log.i("UserInfoActivity","timezone successfully changed to " + newTimezone);
        listener.fragment.line5Timezone.getRightLabel().setText(newTimezone);
    }
}
