/*
 * Tracks the user signed in to the Tuya home SDK. When nobody is signed in, init opens the login
 * screen. Otherwise it caches the SDK's current user and logs the user's details, and
 * getCurrentUser then returns that cached value.
 */
package com.soldaro.adaprox.controller2.MyUtils;

import android.content.Context;
import android.content.Intent;

import com.soldaro.adaprox.controller2.MainStream.MainActivity;
import com.soldaro.adaprox.controller2.V3UI.V3Login.V3LoginActivity;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * A manager class for keeping track of user information
 */
public class UserManager {
    private static final String TAG = "UserManager";

    private static final UserManager ourInstance = new UserManager();
    /**
     * Null until init finds a signed-in user or setCurrentUser runs. init does not clear it when
     * nobody is signed in, so an older value can remain.
     */
    private static User currentUser;

    public static UserManager getInstance() {
        return ourInstance;
    }

    private UserManager() {
    }

    public static void init(Context context) {
        if (!TuyaHomeSdk.getUserInstance().isLogin()) {
            Intent intent = new Intent(context, V3LoginActivity.class);
            // Sets MainActivity's spawnedOtherActivity flag before leaving it for the login
            // screen.
            if (context instanceof MainActivity) {
                ((MainActivity)context).spawnedOtherActivity = true;
            }
            // No login result is handled here, so currentUser stays unchanged after this branch
            // until something else sets it.
            context.startActivity(intent);
        } else {
            currentUser = TuyaHomeSdk.getUserInstance().getUser();
            Log.i(TAG, "User email: " + currentUser.getEmail());
            Log.i(TAG, "User nickname: " + currentUser.getNickName());
            Log.i(TAG, "User name: " + currentUser.getUsername());
        }
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void setCurrentUser(User currentUser) {
        UserManager.currentUser = currentUser;
    }
}
