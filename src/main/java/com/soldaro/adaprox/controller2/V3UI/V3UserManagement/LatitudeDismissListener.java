/*
 * Applies a latitude typed into the input popup to the current home, after the popup closes with
 * confirmation. The longitude is not edited here, so it is read back from the fragment's longitude
 * row and sent with the new latitude in one updateHome call. LatitudeUpdateCallback then shows the
 * accepted latitude.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;

import razerdp.basepopup.BasePopupWindow;

class LatitudeDismissListener extends BasePopupWindow.OnDismissListener {

    final V3UserInfoFragment fragment;
    final InputPopup inputPopup;

    LatitudeDismissListener(V3UserInfoFragment fragment, InputPopup inputPopup) {
        this.fragment = fragment;
        this.inputPopup = inputPopup;
    }

    @Override
    public void onDismiss() {
        if (inputPopup.isConfirmed()) {
            // Empty or non-numeric input makes parseDouble throw NumberFormatException; the entry is
            // then dropped.
            double targetLatitude;
            double targetLongitude;
            try {
                targetLatitude = Double.parseDouble(inputPopup.getInputter().getInputter().getText().toString().trim());
                // The row shows a two-decimal value in the default locale, so a comma decimal
                // separator becomes a dot before parsing; for example, 12,35 parses as 12.35.
                targetLongitude = Double.parseDouble(fragment.line7Longitude.getRightLabel().getText().toString().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return;
            }
            // The current home name fills both name arguments, so only the coordinates take new
            // values.
            String currentHomeName = ADHomeManager.getInstance().getCurrentHome().getName();

            ADHomeManager.getInstance().getCurrentHome().getTyHome().updateHome(currentHomeName,
                    targetLongitude,
                    targetLatitude,
                    currentHomeName,
                    new LatitudeUpdateCallback(this, targetLatitude));
        }
    }
}
