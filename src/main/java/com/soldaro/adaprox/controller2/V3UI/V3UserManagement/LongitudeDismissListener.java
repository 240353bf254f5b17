/*
 * Applies a longitude typed into the input popup to the current home, after a confirmed close. The
 * latitude is read back from the fragment's latitude row, so both coordinates go together in one
 * updateHome call. LongitudeUpdateCallback then shows the accepted longitude.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;

import razerdp.basepopup.BasePopupWindow;

class LongitudeDismissListener extends BasePopupWindow.OnDismissListener {

    final V3UserInfoFragment fragment;
    final InputPopup inputPopup;

    LongitudeDismissListener(V3UserInfoFragment fragment, InputPopup inputPopup) {
        this.fragment = fragment;
        this.inputPopup = inputPopup;
    }

    @Override
    public void onDismiss() {
        if (inputPopup.isConfirmed()) {
            // Empty or non-numeric input makes parseDouble throw NumberFormatException; the entry is
            // then dropped.
            double targetLongitude;
            double targetLatitude;
            try {
                targetLongitude = Double.parseDouble(inputPopup.getInputter().getInputter().getText().toString().trim());
                // The latitude row holds a locale-formatted two-decimal value, so commas become
                // dots before parsing; for example, 7,50 becomes 7.50.
                targetLatitude = Double.parseDouble(fragment.line6Latitude.getRightLabel().getText().toString().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return;
            }
            // The current home name fills both name arguments, leaving only the coordinates
            // changed.
            String currentHomeName = ADHomeManager.getInstance().getCurrentHome().getName();
            ADHomeManager.getInstance().getCurrentHome().getTyHome().updateHome(currentHomeName,
                    targetLongitude,
                    targetLatitude,
                    currentHomeName,
                    new LongitudeUpdateCallback(this, targetLongitude));
        }
    }
}
