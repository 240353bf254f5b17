/*
 * Serves as the hub for creating a scene action. It offers three kinds of action (controlling a
 * device, adding a delay or controlling an automation) and navigates to the matching screen. It
 * also recolours the status bar, and it decides where the back area leads from how many tasks
 * AddSceneActivity already holds.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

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

public class AddSceneSelectTargetActionTypeFragment extends Fragment {
    private static final String TAG = "AddSceneSelectTargetActionTypeFragment";
    @BindView(R.id.add_scene_select_action_type_fragment_control_device_block) IconLabelClickableBlock controlDeviceBlock;
    @BindView(R.id.add_scene_select_action_type_fragment_delay_block) IconLabelClickableBlock delayBlock;
    @BindView(R.id.add_scene_select_action_type_fragment_control_automation_block) IconLabelClickableBlock automationBlock;
    @BindView(R.id.add_scene_select_action_type_fragment_header) HeaderBlock headerBlock;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adaprox_add_scene_select_action_type_fragment, container, false);
        ButterKnife.bind(this, view);

        // changes status bar color
        Window window = getActivity().getWindow();
        // Translucency is cleared and system bar background drawing is turned on, because
        // setStatusBarColor only takes effect when that flag is set and translucency is off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        controlDeviceBlock.getLayout().setOnClickListener(view1 -> {
            Navigation.findNavController(view1).navigate(R.id.adaprox_action_adaprox_addsceneselecttargetactiontypefragment_to_adaprox_addscenedeviceselectionfragment);
        });

        headerBlock.getLeftInvisibleView().setOnClickListener(v->{
            // With no tasks yet there is no summary to return to, so the whole activity closes.
            // Otherwise the user goes back to the summary.
            if(((AddSceneActivity)getActivity()).getTasks().size() == 0)
                getActivity().finish();
            else Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addsceneselecttargetactiontypefragment_to_adaprox_addscenesummaryfragment);
        });

        delayBlock.getLayout().setOnClickListener(v->{
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addsceneselecttargetactiontypefragment_to_adaprox_addscenedelayfragment);
        });

        automationBlock.getLayout().setOnClickListener(v->{
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addsceneselecttargetactiontypefragment_to_adaprox_addsceneactionautomationselectionfragment);
        });

        return view;
    }
}
