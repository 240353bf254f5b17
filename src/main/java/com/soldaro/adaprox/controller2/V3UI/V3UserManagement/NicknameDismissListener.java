/*
 * Saves a new nickname after the name popup closes with confirmation. The trimmed text goes to
 * ADUser while a loading popup is shown. NicknameUpdateCallback later closes that popup and
 * updates the name row. A cancelled popup changes nothing.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;

import razerdp.basepopup.BasePopupWindow;

class NicknameDismissListener extends BasePopupWindow.OnDismissListener{

    final V3UserInfoFragment fragment;
    final InputPopup nameInputPopup;

    NicknameDismissListener(V3UserInfoFragment fragment, InputPopup nameInputPopup) {
        this.fragment = fragment;
        this.nameInputPopup = nameInputPopup;
    }

    @Override
    public void onDismiss() {
        if (nameInputPopup.isConfirmed()) {
            String newNickName = nameInputPopup.getInputter().getInputter().getText().toString().trim();
            LoadingPopup loadingPopup = Utils.showLoadingPopup();
            ADUser.getInstance().uiSetNickName(newNickName, new NicknameUpdateCallback(this, loadingPopup, newNickName));
        }
    }
}
