/*
 * Shows the devices just added and saves the current home. Before super.onCreate, onCreate sets
 * the enter animation and a night or day theme, starts a refresh of the home's details with an
 * empty callback, and reads the new device ids from the intent. It then inflates the layout, binds
 * the views and copies the added devices from ADAddDeviceManager into the list the adapter
 * displays. Finally it saves the home and shows the count. Confirm saves again and closes the
 * activity.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V2AddDeviceUI.AddDeviceManagers.ADAddDeviceManager;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;

public class V2AddDeviceSuccessActivity extends AppCompatActivity {
    @BindView(R.id.add_device_success_confirm_button) Button confirmButton;
    @BindView(R.id.add_device_success_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.add_device_success_n_devices_found_text) TextView nDeviceFoundText;

    /**
     * Replaced from the intent in onCreate and used only for the count shown.
     */
    private ArrayList<String> newDeivceIds = new ArrayList<>();
    private ArrayList<ADDevice> newDevices = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.right_to_mid_enter, R.anim.stay_still);

        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        if (Utils.isNightMode(this)) {
            setTheme(R.style.AppDarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        ADHomeManager.getInstance().getCurrentHome().refreshDetails(new ADCallbackErrorMsg() {
            @Override
            public void onResult(String errorMsg) {

            }
        });

        // The launching intent must carry extras with a string list under exactly this key.
        newDeivceIds = getIntent().getExtras().getStringArrayList("ARF_NEW_DEVICE_IDS");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_add_device_successful_activity);
        ButterKnife.bind(this);
        Utils.removeActionBar(this);

        // addAll copies the manager's device references into this activity's own list, which is
        // the list given to the adapter.
        newDevices.addAll(ADAddDeviceManager.getInstance().getAddedDevices());
        ADHomeManager.getInstance().getCurrentHome().save();

        // The count comes from the id list, not the device list. For example, two ids give "2 "
        // followed by the new-devices text.
        nDeviceFoundText.setText(String.format("%d " + getString(R.string.new_devices_added), newDeivceIds.size()));
        V2AddDeviceSuccessDeviceAdapter mAdapter = new V2AddDeviceSuccessDeviceAdapter(this, recyclerView, newDevices);
        recyclerView.setAdapter(mAdapter);

        confirmButton.setOnClickListener(v->confirmButtonClicked());

    }

    private void confirmButtonClicked(){
        ADHomeManager.getInstance().getCurrentHome().save();
        finish();
    }
}
