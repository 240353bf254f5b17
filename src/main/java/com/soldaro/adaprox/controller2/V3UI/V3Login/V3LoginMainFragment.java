/*
 * Shows the login landing screen. ButterKnife binds the two text links and the animated background
 * from login_main. One shared click listener sends each tap, by view id, to the navigation action
 * for the login screen or the register screen. Each time the view is created, the hosting
 * activity's status bar is recoloured to the theme's main colour. A separate logout method asks
 * the Tuya user service to log out and reports the result with a short message and a log line.
 */
package com.soldaro.adaprox.controller2.V3UI.V3Login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class V3LoginMainFragment extends Fragment {
    private static final String TAG = "LoginMain";
    // This fragment includes the corresponding XML
    // 1. Slideable image background
    // 2. Two text views that go to the register or login page
    @BindView(R.id.login_main_register)
    TextView registerText;

    @BindView(R.id.login_main_login)
    TextView loginText;

    @BindView(R.id.login_main_kenburns)
    KenBurnsView kenBurnsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get the corresponding login main page
        View view = inflater.inflate(R.layout.login_main, container,false);

        // Binding must come before the listeners are attached below, because registerText and
        // loginText stay null until this call fills them.
        ButterKnife.bind(this,view);

        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both links share one listener, so the tapped view's id picks the destination; a
                // view whose id matches neither link does nothing.
                if(v.getId() == R.id.login_main_login)
                    toLogin(v);
                else if(v.getId() == R.id.login_main_register)
                    toRegister(v);
            }
        };

        registerText.setOnClickListener(l);
        loginText.setOnClickListener(l);

        // Set the status bar color
        Window window = getActivity().getWindow();
        // Translucent status is cleared and system-bar background drawing is enabled first,
        // because otherwise the colour set next has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour is resolved from the activity's theme attribute, so it follows whichever
        // theme that activity uses.
        window.setStatusBarColor(Utils.getColorFromAttr(getActivity(),R.attr.v2_mainColor1));

        return view;
    }

    // To login page
    public void toLogin(View v){
        // The NavController is found from the clicked view, so v must sit inside a hierarchy
        // hosted by a navigation graph that contains this action.
        Navigation.findNavController(v).navigate(R.id.action_v3LoginMainFragment_to_v3LoginLoginFragment);
    }

    // To register page
    public void toRegister(View v){
        Navigation.findNavController(v).navigate(R.id.action_v3LoginMainFragment_to_v3LoginRegisterFragment);
    }

    public void logout(){
        // Both callbacks call getActivity() when the result arrives, not when logout is called;
        // neither shows the SDK's error code or text to the user.
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                Utils.showMessage(getActivity(),"Logout succeeded");
                Log.i(TAG, "Logout succeeded");

            }

            @Override
            public void onError(String errorCode, String error) {
                Utils.showMessage(getActivity(),"Logout failed");
                Log.i(TAG, "Logout failed");

            }
        });
    }
}
