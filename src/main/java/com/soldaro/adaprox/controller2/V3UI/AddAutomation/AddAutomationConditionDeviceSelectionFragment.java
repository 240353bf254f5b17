/*
 * Lists the home's devices that may serve as an automation condition, leaving out any device
 * already used as the entity of a chosen task. It reads eligibleDeviceBeansForCondition and tasks
 * straight from the hosting AddAutomationActivity, looks up the home's ADDevice for each remaining
 * bean and hands the rows to a DeviceRowAdapter in automation-condition mode. The header's left
 * view goes back to the condition type selection screen.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.AddScene.DeviceRowAdapter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddAutomationConditionDeviceSelectionFragment extends Fragment {
    @BindView(R.id.add_scene_select_device_fragment_headerblock)
    HeaderBlock header;

    @BindView(R.id.add_scene_select_device_fragment_recyclerview)
    RecyclerView deviceRowRecyclerView;

    private static final String TAG = "AddSceneDeviceSelectionFragment";

    DeviceRowAdapter dra;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_scene_select_device_fragment, container, false);
        ButterKnife.bind(this, view);

        deviceRowRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                        .sizeResId(R.dimen.divider_width)
                        .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                        .build());
        // Turns off reuse of pooled rows of view type 0.
        deviceRowRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        // The cast requires the host to be AddAutomationActivity; any other host throws
        // ClassCastException.
        List<DeviceBean> deviceBeans = ((AddAutomationActivity)getActivity()).eligibleDeviceBeansForCondition;
        List<ADDevice> deviceList = new ArrayList<>();
        // selectedDeviceIds is a list, so duplicate task entities do no harm and each contains
        // check is a linear scan.
        List<String> selectedDeviceIds = new ArrayList<>();
        for(SceneTask st : ((AddAutomationActivity)getActivity()).tasks) {
            selectedDeviceIds.add(st.getEntityId());
        }
        // With eligible beans A, B and C and one task whose entity id is B, rows are built for A
        // and C, provided the current home knows both ids; a bean whose id has no ADDevice in the
        // home is skipped rather than shown.
        for(DeviceBean d : deviceBeans) {
            if(selectedDeviceIds.contains(d.getDevId()))
                continue;
            ADDevice deviceToAdd = ADHomeManager.getInstance().getCurrentHome().getDeviceById(d.getDevId());
            if(deviceToAdd != null)
                deviceList.add(deviceToAdd);

        }
        dra = new DeviceRowAdapter(deviceList, getActivity(), "TYPE_AUTOMATION_CONDITION");
        deviceRowRecyclerView.setAdapter(dra);

        header.getLeftInvisibleView().setOnClickListener((v) -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationconditiondeviceselectionfragment_to_adaprox_addautomationconditiontypeselectionfragment);
        });

        return view;
    }
}
