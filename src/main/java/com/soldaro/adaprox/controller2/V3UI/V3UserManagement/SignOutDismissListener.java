/*
 * Starts sign-out when the confirmation popup closes. A close without confirmation returns at
 * once. Otherwise a loading popup appears and ADUser.logout runs with the fragment's activity and
 * a SignOutCallback that carries this listener and that popup.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.BottomConfirmationPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;

import razerdp.basepopup.BasePopupWindow;

class SignOutDismissListener extends BasePopupWindow.OnDismissListener {

    final V3UserInfoFragment fragment;
    final BottomConfirmationPopup confirmationPopup;

    SignOutDismissListener(V3UserInfoFragment fragment, BottomConfirmationPopup confirmationPopup) {
        this.fragment = fragment;
        this.confirmationPopup = confirmationPopup;
    }

    @Override
    public void onDismiss() {
        if (!confirmationPopup.isConfirmed()) {
            return;
        }
        LoadingPopup loadingPopup = Utils.showLoadingPopup();
        ADUser.getInstance().logout(fragment.getActivity(), new SignOutCallback(this, loadingPopup));
    }
}
