/*
 * Finishes a nickname change. The loading popup is always closed first. A null error message
 * counts as success and puts the stored new name into the fragment's name row; any other message
 * is shown in an error popup.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;

class NicknameUpdateCallback implements ADCallbackErrorMsg {

    final NicknameDismissListener listener;
    final LoadingPopup popup;
    final String newNickName;

    NicknameUpdateCallback(NicknameDismissListener listener, LoadingPopup popup, String newNickName) {
        this.listener = listener;
        this.popup = popup;
        this.newNickName = newNickName;
    }

    @Override
    public void onResult(String errorMessage) {
        popup.dismiss();
        if (errorMessage == null) {
            listener.fragment.line1Name.getRightLabel().setText(newNickName);
        } else {
            Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), errorMessage, 2000);
        }
    }
}
