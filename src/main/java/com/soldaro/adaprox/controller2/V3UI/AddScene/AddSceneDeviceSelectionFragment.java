/*
 * Lists the devices and groups of the current home that the Tuya scene manager reports as usable
 * for scene actions, so the user can pick one. onCreateView styles the list, shows a loading popup
 * and starts the asynchronous fetch. The success callback matches each reported device or group to
 * the home's own ADDevice objects and hands the matches to a DeviceRowAdapter. The header's back
 * area returns to the choice of action type.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTaskGroupDevice;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddSceneDeviceSelectionFragment extends Fragment {
    private static final String TAG = "AddSceneDeviceSelectionFragment";

    @BindView(R.id.add_scene_select_device_fragment_recyclerview) RecyclerView deviceRowRecyclerView;
    @BindView(R.id.add_scene_select_device_fragment_headerblock) HeaderBlock header;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_scene_select_device_fragment, container, false);
        ButterKnife.bind(this, v);

        deviceRowRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build());
        // A pool size of zero for view type 0 stops rows of that type from being kept for reuse,
        // so each row is built new.
        deviceRowRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        // The popup is dismissed in both callbacks, so it stays up until the fetch ends, whether
        // it succeeds or fails.
        LoadingPopup loadingPopup = Utils.showLoadingPopup();

        TuyaHomeSdk.getSceneManagerInstance().getTaskDevAndGoupList(ADHomeManager.getInstance().getCurrentHomeId(),
                new ITuyaResultCallback<SceneTaskGroupDevice>() {
                    @Override
                    public void onSuccess(SceneTaskGroupDevice sceneTaskGroupDevice) {
                        loadingPopup.dismiss();
                        List<ADDevice> filteredDevices = new ArrayList<>();
                        for (DeviceBean deviceBean : sceneTaskGroupDevice.getDevices()) {
                            // Entries that the local home model does not know are dropped rather
                            // than shown.
                            ADDevice adDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceBean.getDevId());
                            if (adDevice != null) filteredDevices.add(adDevice);
                        }
                        for (GroupBean groupBean : sceneTaskGroupDevice.getGoups()) {
                            // Groups are looked up by their numeric id written as a string, the
                            // same key form used for devices.
                            ADDevice adDevice = ADHomeManager.getInstance().getCurrentHome().getDeviceById(String.valueOf(groupBean.getId()));
                            if (adDevice != null) filteredDevices.add(adDevice);
                        }
                        // Kept in a field so the adapter outlives this callback.
                        dra = new DeviceRowAdapter(filteredDevices, getActivity(), "TYPE_SCENE");
                        deviceRowRecyclerView.setAdapter(dra);
                    }

                    @Override
                    public void onError(String code, String error) {
                        loadingPopup.dismiss();
                        Log.i(TAG, code + error);
                        // On failure the list stays empty and only a message is shown.
                        Utils.showErrorPopup("Failed to fetch eligible devices", 3000);
                    }
                });

        header.getLeftInvisibleView().setOnClickListener(v1 -> {
            Navigation.findNavController(v1).navigate(R.id
                    .adaprox_action_adaprox_addscenedeviceselectionfragment_to_adaprox_addsceneselecttargetactiontypefragment);
        });

        return v;
    }

    DeviceRowAdapter dra;
}
