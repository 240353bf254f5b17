/*
 * Lists the current home's automations so one can be picked as a scene action, and lets the
 * header's left control go back to the action-type picker. onCreateView binds the views, filters
 * scenesAndAutomations down to beans with at least one condition, and hands them to an
 * AutomationRowAdapter in "TYPE_ADD_SCENE" mode together with the hosting AddSceneActivity.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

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
import com.soldaro.adaprox.controller2.V3UI.AddAutomation.AutomationRowAdapter;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddSceneActionAutomationSelectionFragment extends Fragment {

    private static final String TAG = "AddSceneActionAutomationSelectionFragment";

    @BindView(R.id.add_scene_select_device_fragment_recyclerview)
    RecyclerView automationRecyclerView;

    @BindView(R.id.add_scene_select_device_fragment_headerblock)
    HeaderBlock header;

    AddSceneActivity addSceneActivity;
    AutomationRowAdapter automationRowAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_scene_select_device_fragment, container, false);
        ButterKnife.bind(this, view);

        // The host must be an AddSceneActivity, or the cast throws.
        addSceneActivity = (AddSceneActivity) getActivity();

        header.getTextView3().setText(getString(R.string.automation));

        automationRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor)).sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right).build());

        // With a maximum of zero, recycled views of type 0 are not kept in the pool, so those rows
        // are created again rather than reused.
        automationRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        // Only automations (scenes with conditions) are listed
        List<SceneBean> automations = new ArrayList<>();
        for (SceneBean bean: ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations) {

            // Beans with null or empty conditions are left out; an empty home gives an empty list.
            if (bean.getConditions() != null && bean.getConditions().size() > 0) {
                automations.add(bean);
            }

        }

        automationRowAdapter = new AutomationRowAdapter(automations, addSceneActivity, "TYPE_ADD_SCENE");
        automationRecyclerView.setAdapter(automationRowAdapter);

        // The left control of the header acts as the back step to the action-type picker.
        header.getLeftInvisibleView().setOnClickListener((clickedView) -> {
            Navigation.findNavController(clickedView).navigate(R.id.adaprox_action_adaprox_addsceneactionautomationselectionfragment_to_adaprox_addsceneselecttargetactiontypefragment);
        });

        return view;
    }


}
