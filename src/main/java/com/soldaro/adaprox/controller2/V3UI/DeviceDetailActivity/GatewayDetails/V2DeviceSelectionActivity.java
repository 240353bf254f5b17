/*
 * Lets the user pick devices to add to a gateway. onCreate finds the gateway from the
 * ARG_DEVICE_ID extra and lists the current home's BLE_WITHOUT_GATEWAY devices, leaving out those
 * with no data or of the provider_adaprox provider, in a three-column grid. The header's left area
 * closes the screen without changes. The right area gathers the ticked devices, checks the
 * four-device limit and asks the gateway's connection to add them, closing only on success.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.GridSpacingItemDecoration;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADDeviceFilter;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;
import java.util.List;

public class V2DeviceSelectionActivity extends AppCompatActivity  {
    @BindView(R.id.device_selection_activity_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.device_selection_activity_header)
    HeaderBlock headerBlock;
    String devId;
    ADDevice device;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Entry transition; the finish override plays the matching exit pair.
        this.overridePendingTransition(R.anim.bottom_to_mid_enter, R.anim.stay_still);
        // The theme is chosen before super.onCreate and setContentView so the inflated views use
        // it.
        if (Utils.isNightMode(this)) {
            this.setTheme(R.style.AppDarkTheme);
        } else {
            this.setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_device_selection_activity);
        ButterKnife.bind(this);

        devId = getIntent().getStringExtra("ARG_DEVICE_ID");
        device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);

        List<ADDevice> devices = ADHomeManager.getInstance().getCurrentHome().getDevicesByFilter(ADDeviceFilter.BLE_WITHOUT_GATEWAY);
        // Removing from the list being walked shifts later items down by one, so i steps back to
        // visit the item that moved into slot i; removing index 2 of 5 makes old index 3 the new
        // index 2.
        for (int i = 0; i < devices.size(); i++) {
            ADDevice d = devices.get(i);
            if (d.getData() == null || d.getData().getCategoryModel().getProvider().equals(getString(R.string.provider_adaprox))) {
                devices.remove(d);
                i--;
            }
        }

        // The adapter is given this same filtered list, so grid positions and list indexes match
        // one for one, which the save handler relies on.
        V2DeviceSelectionAdapter adapter = new V2DeviceSelectionAdapter(this, devices, recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        float pixels = Utils.dpToPixels(this, 15);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, (int) pixels, false));
        recyclerView.setAdapter(adapter);
        Utils.removeActionBar(this);

        headerBlock.getLeftInvisibleView().setOnClickListener(clickedView -> {
            finish();
        });

        headerBlock.getRightInvisibleView().setOnClickListener(clickedView -> {
            List<ADDevice> selectedDevices = new ArrayList<>();
            // Walks every adapter position, not just the cards on screen.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                V2DeviceSelectionViewHolder holder = (V2DeviceSelectionViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                // A device scrolled out of view has no holder; the adapter keeps its tick.
                if (holder != null ? holder.selected : adapter.selectedDevices.contains(devices.get(i))) {
                    selectedDevices.add(devices.get(i));
                }
            }

            if (selectedDevices.size() == 0) {
                finish();
                return;
            }

            // At most four sub-devices per gateway: with 2 already attached, picking 2 passes (4)
            // but picking 3 fails (5), which shows the error and keeps the screen open.
            if (selectedDevices.size() + device.getSubDevices().size() > 4) {
                Utils.showErrorPopup(String.format(getString(R.string.can_only_have_x_devices), 4), 3000);
                return;
            }

            LoadingPopup popup = Utils.showLoadingPopup();
            // The loading popup is dismissed in both outcomes. A null error means success and
            // closes the screen; any other text is shown and the picks stay for another try.
            device.getConnection().addSubdevices(selectedDevices, new ADCallbackErrorMsg() {
                @Override
                public void onResult(String error) {
                    popup.dismiss();
                    if (error == null) {
                        finish();
                    } else {
                        Utils.showErrorPopup(error, 2000);
                    }

                }
            });
        });
    }

    @Override
    public void finish() {
        // Overridden so every exit, whether from the left header area, an empty pick or a
        // successful add, plays the mid_to_bottom_exit transition.
        super.finish();
        this.overridePendingTransition(R.anim.stay_still, R.anim.mid_to_bottom_exit);

    }
}
