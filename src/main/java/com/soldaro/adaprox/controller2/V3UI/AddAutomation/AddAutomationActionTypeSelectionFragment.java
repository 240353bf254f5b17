/*
 * Presents the kinds of action that can be added to an automation: control a device, control an
 * automation, add a delay or trigger a scene. A click on each choice block's layout navigates to
 * that choice's selection screen, through the navigation controller found from the clicked view,
 * while the header's left view leads back to the automation summary. Creating the view also
 * recolours the activity's status bar with the theme's main colour and sets the header title.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.IconLabelClickableBlock;

public class AddAutomationActionTypeSelectionFragment extends Fragment {
   private static final String TAG = "AddAutomationActionTypeSelectionFragment";

    @BindView(R.id.add_scene_select_action_type_fragment_header)
    HeaderBlock headerBlock;

    @BindView(R.id.add_scene_select_action_type_fragment_control_device_block)
    IconLabelClickableBlock controlDeviceBlock;

    @BindView(R.id.add_scene_select_action_type_fragment_control_automation_block)
    IconLabelClickableBlock automationBlock;

    @BindView(R.id.add_scene_select_action_type_fragment_delay_block)
    IconLabelClickableBlock delayBlock;

    @BindView(R.id.add_scene_select_action_type_fragment_trigger_scene_block)
    IconLabelClickableBlock triggerSceneBlock;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adaprox_add_scene_select_action_type_fragment, container, false);
        ButterKnife.bind(this, view);
        // The status bar colour only takes effect when the window draws system bar backgrounds and
        // the translucent status flag is cleared, hence the two flag changes before
        // setStatusBarColor; these window changes stay on the activity after this fragment is
        // gone.
        Window window = getActivity().getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Utils.getColorFromAttr(getActivity(), R.attr.v2_mainColor1));

        // Clicks are taken on each block's inner layout returned by getLayout, not on the block
        // view itself.
        controlDeviceBlock.getLayout().setOnClickListener((v -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactiontypeselectionfragment_to_adaprox_addautomationactiondeviceselectionfragment);
        }));

        headerBlock.getLeftInvisibleView().setOnClickListener((v) -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactiontypeselectionfragment_to_adaprox_addautomationsummaryfragment);
        });

        delayBlock.getLayout().setOnClickListener((v -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactiontypeselectionfragment_to_adaprox_addautomationactiondelayfragment);
        }));

        automationBlock.getLayout().setOnClickListener((v -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactiontypeselectionfragment_to_adaprox_addautomationactionautomationselectionfragment);
        }));

        // The trigger scene block is made visible here whatever visibility the layout gives it.
        triggerSceneBlock.setVisibility(View.VISIBLE);
        triggerSceneBlock.getLayout().setOnClickListener((v -> {
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactiontypeselectionfragment_to_adaprox_addautomationactiontriggersceneselectionfragment);
        }));

        headerBlock.getTextView3().setText(getString(R.string.add_action));
        return view;
    }
}
