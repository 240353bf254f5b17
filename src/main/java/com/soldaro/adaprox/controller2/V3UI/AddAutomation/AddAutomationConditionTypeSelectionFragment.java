/*
 * Offers the choice between a device-status condition and a time-based one while adding an
 * automation, and routes to the matching screen. onCreateView binds the header and two option
 * blocks, and paints the status bar in the theme's main colour. It then wires three click handlers
 * that navigate with the Navigation component.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;

public class AddAutomationConditionTypeSelectionFragment extends Fragment {
    private static final String TAG = "AddSceneSelectTargetActionTypeFragment";
    @BindView(R.id.add_automation_trigger_type_selection_fragment_header)
    HeaderBlock headerBlock;
    @BindView(R.id.add_automation_trigger_type_selection_fragment_device_status_block)
    IconLabelClickableBlock deviceStatusChangeBlock;
    @BindView(R.id.add_automation_trigger_type_selection_fragment_at_a_time_block)
    IconLabelClickableBlock atATimeBlock;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.adaprox_add_automation_trigger_type_selection_fragment, container, false);
        ButterKnife.bind(this, v);

        Window window = getActivity().getWindow();

        // Translucent status must be cleared and system-bar backgrounds drawn for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        deviceStatusChangeBlock.getLayout().setOnClickListener(view -> {
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationconditiontypeselectionfragment_to_adaprox_addautomationconditiondeviceselectionfragment);
        });

        headerBlock.getLeftInvisibleView().setOnClickListener(view -> {
            // Back closes the whole activity when no condition has been added yet; once
            // ADConditions holds any, it returns to the summary instead.
            if(((AddAutomationActivity)getActivity()).ADConditions.size() == 0){
                getActivity().finish();
            } else {
                Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationconditiontypeselectionfragment_to_adaprox_addautomationsummaryfragment);
            }
        });

        // Opens the scheduler without arguments, so it starts at 00:00 with no days and position
        // -1, and saving there appends a new condition.
        atATimeBlock.getLayout().setOnClickListener(view -> {
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationconditiontypeselectionfragment_to_adaprox_addautomationconditionschedulerfragment);
        });

        return v;
    }
}
