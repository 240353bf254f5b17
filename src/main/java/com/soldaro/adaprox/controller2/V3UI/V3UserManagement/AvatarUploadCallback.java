/*
 * Receives the result of the Tuya avatar upload started by AvatarSelectionDismissListener. Success
 * closes the shared loading popup and logs. An error only logs the code and message, joined with
 * no separator.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.tuya.smart.android.user.api.IBooleanCallback;

class AvatarUploadCallback implements IBooleanCallback {

    final AvatarSelectionDismissListener listener;
    final LoadingPopup popup;

    AvatarUploadCallback(AvatarSelectionDismissListener listener, LoadingPopup popup) {
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public void onSuccess() {
        popup.dismiss();
        Log.i("UserInfoActivity", "File upload success");
    }

    @Override
    public void onError(String code, String error) {
        Log.i("UserInfoActivity", "File upload failed: " + code + error);
    }
}
