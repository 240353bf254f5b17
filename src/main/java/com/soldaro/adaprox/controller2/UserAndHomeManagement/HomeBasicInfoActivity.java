/*
 * Shows the current home's name in a row and lets the user rename it. Tapping the row opens an
 * input popup filled with the current name. If the popup was confirmed when it closes, the trimmed
 * text is sent to the Tuya home service. The local home object and the row label change only when
 * that call succeeds; on failure the error is logged and shown as a toast. The home is read once
 * from ADHomeManager in onCreate, and every listener uses that same instance.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelLabelClickableBlock;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import razerdp.basepopup.BasePopupWindow;

public class HomeBasicInfoActivity extends AppCompatActivity {
    private static final String TAG = "HomeBasicInfoActivity";
    @BindView(R.id.home_basic_info_line1_home_name_input_block) LabelLabelClickableBlock homeNameBlock;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is picked before super.onCreate and setContentView, so the layout inflates
        // with the day or night popup style.
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme_PopUpWindow);
        } else {
            setTheme(R.style.AppTheme_PopUpWindow);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_info_activity);

        // Binding must follow setContentView, because the bound view is looked up in the inflated
        // content.
        ButterKnife.bind(this);

        ADHomeManager homeManager = ADHomeManager.getInstance();
        // This is the manager's current home, not one chosen by an intent extra; the label, the
        // popup default and the update call all use it.
        ADHome currentHome = homeManager.getCurrentHome();



        homeNameBlock.getRightLabel().setText(currentHome.getName());
        homeNameBlock.getLayout().setOnClickListener(view -> {
            // The popup opens with the home's current name, so after an earlier successful rename
            // it shows the new name.
            InputPopup popup = new InputPopup(this,
                                getString(R.string.change_home_name),
                                getString(R.string.home_name),
                                currentHome.getName());

            popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup without confirming leaves both the name and the label as
                    // they were.
                    if (popup.isConfirmed()) {
                        String name = popup.getInputter().getInputter().getText().toString().trim();
                        // Only the name comes from the user; the coordinates 0, 0 and the fixed
                        // city string are sent with every rename.
                        TuyaHomeSdk.newHomeInstance(currentHome.getHomeId()).updateHome(
                                name,
                                0,
                                0,
                                "My City",
                                new IResultCallback() {
                                    @Override
                                    public void onError(String errorCode, String errorMsg) {
                                        Log.i(TAG, String.format("Change home name of %d failed: %s (%s: %s)",
                                                currentHome.getHomeId(), name, errorCode, errorMsg));
                                        Toast.makeText(HomeBasicInfoActivity.this, errorMsg,
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.i(TAG, String.format("Change home name of %d success: %s",
                                                currentHome.getHomeId(), name));
                                        // The model and the label are updated only after the
                                        // server accepts the change, so the screen never shows a
                                        // name the server rejected.
                                        currentHome.setName(name);
                                        homeNameBlock.getRightLabel().setText(name);
                                    }
                                });
                    }
                }
            });

            popup.showPopupWindow();
        });
    }
}
