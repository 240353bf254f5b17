/*
 * Builds the list of devices and groups that can be chosen as an automation action, reading the
 * candidate DeviceBeans, GroupBeans and the already chosen conditions from the hosting activity,
 * which must be an AddAutomationActivity or the casts fail. Any id already used by a condition is
 * skipped, and each remaining id is resolved to an ADDevice in the current home, with ids that
 * resolve to nothing dropped. The rows are shown through DeviceRowAdapter in
 * "TYPE_AUTOMATION_ACTION" mode, and the header's left view navigates back to the action type
 * selection screen.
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
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddAutomationActionDeviceSelectionFragment extends Fragment {
    private static final String TAG = "AddAutomationActionDeviceSelectionFragment";

    @BindView(R.id.add_scene_select_device_fragment_recyclerview)
    RecyclerView deviceRowRecyclerView;

    @BindView(R.id.add_scene_select_device_fragment_headerblock)
    HeaderBlock header;

    DeviceRowAdapter dra;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_scene_select_device_fragment, container, false);
        ButterKnife.bind(this, rootView);

        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build();
        // The divider uses the theme's divider color and dimension resources, so it follows the
        // active theme.
        deviceRowRecyclerView.addItemDecoration(divider);

        // Zero recycled views are kept for view type 0, so rows of that type are inflated fresh
        // rather than reused from the pool.
        deviceRowRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        // devices already used in conditions are not offered as actions
        List<String> scheduler_And_Running_devices =  new ArrayList<>();

        // Each condition contributes its devId. The list is scanned linearly by contains below,
        // and duplicate ids do no harm.
        for(ADConditions condition: ((AddAutomationActivity)getActivity()).ADConditions){
            scheduler_And_Running_devices.add(condition.devId);
        }
        List<ADDevice> deviceList = new ArrayList<>();
        List<DeviceBean> dbs = ((AddAutomationActivity)getActivity()).eligibleDeviceBeansForAction;
        List<GroupBean> gbs = ((AddAutomationActivity)getActivity()).eligibleGroupBeansForAction;
        // Devices are added before groups, so the adapter shows all devices first, each part in
        // the activity's list order.
        for(DeviceBean db: dbs){
            if(scheduler_And_Running_devices.contains(db.getDevId())){
                continue;
            }
            ADDevice ad = ADHomeManager.getInstance().getCurrentHome().getDeviceById(db.getDevId());
            if(ad != null) {
                deviceList.add(ad);
            }
        }
        for(GroupBean gb: gbs){
            // Group ids are numeric, so they are turned into strings to compare with condition ids
            // and to look up the home. For example, group 12345 is checked and looked up as
            // "12345".
            if(scheduler_And_Running_devices.contains(String.valueOf(gb.getId()))){
                continue;
            }
            ADDevice ad = ADHomeManager.getInstance().getCurrentHome().getDeviceById(String.valueOf(gb.getId()));
            if(ad != null) {
                deviceList.add(ad);
            }
        }

        // The adapter receives the filtered list once. Changes to the activity's lists after this
        // point are not reflected here.
        dra = new DeviceRowAdapter(deviceList, getActivity(), "TYPE_AUTOMATION_ACTION");
        deviceRowRecyclerView.setAdapter(dra);


        // The left header view acts as the back action and returns to the action type selection
        // screen.
        header.getLeftInvisibleView().setOnClickListener(view ->{
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiondeviceselectionfragment_to_adaprox_addautomationactiontypeselectionfragment);
        });

        return rootView;
    }
}
