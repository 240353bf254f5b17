/*
 * Completes sign-out once ADUser reports back, always closing the loading popup first. On success,
 * every device of the current home is told to disconnect, a success message is shown and the
 * hosting activity is finished. A non-null error message only logs the failure and leaves the
 * screen open.
 */
package com.soldaro.adaprox.controller2.V3UI.V3UserManagement;

import android.app.Activity;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;

class SignOutCallback implements ADCallbackErrorMsg {

    final SignOutDismissListener listener;
    final LoadingPopup popup;

    SignOutCallback(SignOutDismissListener listener, LoadingPopup popup) {
        this.listener = listener;
        this.popup = popup;
    }

    @Override
    public void onResult(String errorMessage) {
        popup.dismiss();
        if (errorMessage == null) {
            ArrayList<ADDevice> tempList = new ArrayList<>();
            // The devices are copied into a separate list, so the loop runs over a snapshot that
            // later changes to the home's own collection cannot affect.
            tempList.addAll(ADHomeManager.getInstance().getCurrentHome().getDevices());

            for (ADDevice adDevice : tempList) {
                adDevice.uiDisconnect();
            }

            Utils.showMessage(ContextManager.getSharedInstance().getContext(), "Logout succeeded");
            Log.i("UserInfoActivity", "Logout succeeded");
            // Finishing the account screen opens the login screen: its finish() re-runs
            // initializeServices, which starts V3LoginActivity once logged out.
            Activity activity = listener.fragment.getActivity();
            // getActivity returns null once the fragment is detached, so finish is called only
            // while an activity is still attached.
            if (activity != null) {
                activity.finish();
            }
        } else {
            Log.i("UserInfoActivity", "Logout failed");
        }
    }
}
