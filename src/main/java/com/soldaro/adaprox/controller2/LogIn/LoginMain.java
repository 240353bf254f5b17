/*
 * Shows the entry screen and offers public methods to open LoginLogin or LoginRegister, each of
 * which finishes this activity, and to log the current user out through the Tuya user service.
 * onCreate sets the night or day theme before inflating the layout. ButterKnife.bind runs even
 * though this class declares no bound fields.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class LoginMain extends AppCompatActivity {
    private static final String TAG = "LoginMain";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if(Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        }
        else setTheme(R.style.AppTheme_PopUpWindow);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_main);
        ButterKnife.bind(this);
    }

    public void toLogin() {
        Intent intent = new Intent(LoginMain.this, LoginLogin.class);
        startActivity(intent);
        finish();
    }

    public void toRegister() {
        Intent intent = new Intent(LoginMain.this, LoginRegister.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logout is asynchronous and only reports its outcome as a short message and a log line. The
     * screen stays open either way, and the error code and text are ignored.
     */
    public void logout() {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                Utils.showMessage(LoginMain.this, "Logout succeeded");
                Log.i(TAG, "Logout succeeded");
            }

            @Override
            public void onError(String code, String error) {
                Utils.showMessage(LoginMain.this, "Logout failed");
                Log.i(TAG,"Logout failed");
            }
        });
    }
}
