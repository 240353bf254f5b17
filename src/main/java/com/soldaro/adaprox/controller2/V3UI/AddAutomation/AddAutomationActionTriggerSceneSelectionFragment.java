/*
 * Shows the current home's scenes and automations so one can be picked as a trigger-a-scene action
 * of a new automation. It reuses the device-selection layout, titles the header, adds row dividers
 * and fills the list from the home's scenesAndAutomations, which AddAutomationActivity replaces
 * with a new list when its scene fetch succeeds. The header's left view navigates back to the
 * action type selection screen.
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
import com.soldaro.adaprox.controller2.V3UI.AddScene.DeviceRowAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class AddAutomationActionTriggerSceneSelectionFragment extends Fragment {
    @BindView(R.id.add_scene_select_device_fragment_headerblock)
    HeaderBlock header;

    @BindView(R.id.add_scene_select_device_fragment_recyclerview)
    RecyclerView recyclerView;

    private static final String TAG = "AddAutomationActionTriggerSceneSelectionFragment";

    DeviceRowAdapter dra;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_scene_select_device_fragment, container, false);
        ButterKnife.bind(this, view);

        header.getTextView3().setText(getString(R.string.trigger_a_scene));

        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(Utils.getColorFromAttr(getActivity(), R.attr.v2_dividerColor))
                        .sizeResId(R.dimen.divider_width)
                        .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                        .build());
        // Caps the recycled-view pool for view type 0 at zero, so rows of that type are never
        // reused and each row is bound on a freshly created view.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        // The adapter receives the list object the home holds at the moment this view is created.
        SceneRowAdapter adapter = new SceneRowAdapter(ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations, getActivity());
        recyclerView.setAdapter(adapter);

        header.getLeftInvisibleView().setOnClickListener((v) -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactiontriggersceneselectionfragment_to_adaprox_addautomationactiontypeselectionfragment);
        });
        return view;
    }
}
