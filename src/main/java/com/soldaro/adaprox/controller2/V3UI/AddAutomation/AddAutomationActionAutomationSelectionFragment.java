/*
 * Shows the home's scenes that have at least one condition, taken from the hosting
 * AddAutomationActivity, as rows in a divided list. Rows are drawn by AutomationRowAdapter, which
 * also receives the activity. The header's left view navigates back to the action type selection
 * screen. The fragment must be hosted by AddAutomationActivity, since it casts its activity and
 * reads scenesInHome from it.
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

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AddAutomationActionAutomationSelectionFragment extends Fragment {
    private static final String TAG = "AddAutomationActionAutomationSelectionFragment";
    @BindView(R.id.add_scene_select_device_fragment_recyclerview)    RecyclerView automationRecyclerView;
    AutomationRowAdapter ara;
    @BindView(R.id.add_scene_select_device_fragment_headerblock)
    HeaderBlock header;
    AddAutomationActivity addAutomationActivity;

    public AddAutomationActionAutomationSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflatedView = inflater.inflate(R.layout.add_scene_select_device_fragment, container, false);
        // Binding has to run before the header and recycler view are used below, because it fills
        // those fields from the inflated layout.
        ButterKnife.bind(this, inflatedView);
        // Throws ClassCastException if another activity hosts this fragment.
        addAutomationActivity = (AddAutomationActivity) getActivity();
        header.getTextView3().setText(getString(R.string.automation));
        automationRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(Utils.getColorFromAttr(getActivity(),R.attr.v2_dividerColor))
                .sizeResId(R.dimen.divider_width)
                .marginResId(R.dimen.divider_margin_left, R.dimen.divider_margin_right)
                .build());
        // A pool limit of 0 for view type 0 keeps no spare rows of that type, so rows are created
        // fresh rather than rebound from recycled views.
        automationRecyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);
        List<SceneBean> scenes = new ArrayList<>();
        // Scenes whose condition list is null or empty are skipped. For example, of three scenes
        // where only one has two conditions, just that one is listed. scenesInHome must not be
        // null.
        for(SceneBean scene : addAutomationActivity.scenesInHome){
            if(scene.getConditions() != null && scene.getConditions().size() > 0){
                scenes.add(scene);
            }
        }
        ara = new AutomationRowAdapter(scenes, addAutomationActivity);
        automationRecyclerView.setAdapter(ara);
        // Going back adds nothing and leaves the activity's tasks unchanged.
        header.getLeftInvisibleView().setOnClickListener(view -> Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactionautomationselectionfragment_to_adaprox_addautomationactiontypeselectionfragment));
        return inflatedView;
    }
}
