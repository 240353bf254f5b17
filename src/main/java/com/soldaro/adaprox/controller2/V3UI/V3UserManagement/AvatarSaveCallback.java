/*
 * Handles the outcome of saving a chosen avatar through ADUser. A null error message counts as
 * success and copies the drawable held by the icon picker into the fragment's avatar view; any
 * other message is shown in an error popup. Both paths close the loading popup first.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;

class AvatarSaveCallback implements ADCallbackErrorMsg {

    final AvatarSelectionDismissListener listener;
    final LoadingPopup popup;

    AvatarSaveCallback(AvatarSelectionDismissListener listener, LoadingPopup popup) {
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public void onResult(String errorMessage) {
        popup.dismiss();
        if (errorMessage == null) {
            Log.i("UserInfoActivity", "File upload success");
            listener.fragment.userAvatar.setImageDrawable(listener.iconPopup.iconDrawable);
        } else {
            Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMessage, 2000);
        }
    }


}
