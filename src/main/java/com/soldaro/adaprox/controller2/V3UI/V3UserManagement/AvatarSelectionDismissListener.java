/*
 * Runs when the avatar picker closes and acts only if the user confirmed. It writes the chosen
 * bitmap as a PNG file in the app's files directory, then hands that file both to ADUser and to
 * the Tuya avatar upload. One loading popup is shared by AvatarSaveCallback and
 * AvatarUploadCallback, and each of them dismisses it. The fields stay package-visible so those
 * callbacks can reach the fragment's avatar view and the chosen drawable.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.IconSelectionPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.io.File;
import java.io.FileOutputStream;

import razerdp.basepopup.BasePopupWindow;

class AvatarSelectionDismissListener extends BasePopupWindow.OnDismissListener {

    final V3UserInfoFragment fragment;
    final IconSelectionPopup iconPopup;

    AvatarSelectionDismissListener(V3UserInfoFragment fragment, IconSelectionPopup iconPopup) {
        this.fragment = fragment;
        this.iconPopup = iconPopup;
    }

    @Override
    public void onDismiss() {
        if (iconPopup.confirmed) {
            LoadingPopup popup = Utils.showLoadingPopup();
            Log.i("UserInfoActivity", "Changing avatar");
            Bitmap bitmap = ((BitmapDrawable) iconPopup.iconDrawable).getBitmap();
            File filesDirectory = fragment.getActivity().getFilesDir();
            File imageFile = new File(filesDirectory, "tempAvatar.png");

            FileOutputStream os;
            try {
                os = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
                Log.i("UserInfoActivity", e.toString());
                // If writing the file fails, the loading popup is closed here, because no callback
                // has been created yet to close it.
                popup.dismiss();
                return;
            }

            ADUser.getInstance().uiSetIcon(bitmap, imageFile, new AvatarSaveCallback(this, popup));
            TuyaHomeSdk.getUserInstance().uploadUserAvatar(imageFile, new AvatarUploadCallback(this, popup));
        }
    }
}
