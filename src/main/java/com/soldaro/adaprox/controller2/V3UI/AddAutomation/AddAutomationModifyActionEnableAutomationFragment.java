/*
 * Shows one action of the automation being built, an action that enables or disables another
 * automation in the home, and lets the user switch between the two. onCreateView reads an
 * automation id and a task index from the arguments. It finds the matching scene in the host
 * activity's scenesInHome and the task in its tasks list. It then draws up to seven icons that
 * summarise that scene's conditions and actions, and sets the switch from the task's executor.
 * Tapping the header's fourth text view writes "ruleEnable" or "ruleDisable" into that shared task
 * and opens the summary screen. The host must be AddAutomationActivity, since getActivity() is
 * cast to it.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.Blocks.HeaderBlock;
import com.soldaro.adaprox.controller2.UIModules.Blocks.LabelSwitchBlock;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.List;

public class AddAutomationModifyActionEnableAutomationFragment extends Fragment {


    public static final String MODIFY_TASK = "MODIFY_TASK";
    public static final String ADD_AUTOMATION = "ADD_AUTOMATION";
    private static final String TAG = "AddAutomationActionEnableDisableAutomationFragment";
    AddAutomationActivity addAutomationActivity;
    @BindView(R.id.enable_disable_automation_fragment_header)
    HeaderBlock header;
    @BindView(R.id.enable_disable_automation_fragment_automation_name)
    TextView automationName;
    @BindView(R.id.enable_disable_automation_fragment_image1)
    ImageView image1;
    @BindView(R.id.enable_disable_automation_fragment_image2)
    ImageView image2;
    @BindView(R.id.enable_disable_automation_fragment_image3)
    ImageView image3;
    @BindView(R.id.enable_disable_automation_fragment_image4)
    ImageView image4;
    @BindView(R.id.enable_disable_automation_fragment_image5)
    ImageView image5;
    @BindView(R.id.enable_disable_automation_fragment_image6)
    ImageView image6;
    @BindView(R.id.enable_disable_automation_fragment_image7)
    ImageView image7;
    @BindView(R.id.enable_disable_automation_fragment_enable_automation_block)
    LabelSwitchBlock enableAutomationBlock;
    SceneBean automation;
    /**
     * Icon slots in fill order: index 0 is image1 and index 6 is image7.
     */
    List<ImageView> imageViews = new ArrayList<>();
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adaprox_add_automation_action_enable_disable_automation_fragment, container, false);
        ButterKnife.bind(this, view);
        addAutomationActivity = (AddAutomationActivity) getActivity();
        // Cleared first so that a recreated view does not append a second set of seven after the
        // old ones.
        imageViews.clear();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);
        imageViews.add(image5);
        imageViews.add(image6);
        imageViews.add(image7);
        Bundle args = getArguments();
        String automationId = args.getString("AUTOMATION_ID", null);
        int index = args.getInt("INDEX", -1);
        // With either argument missing, the layout stays as inflated and no header listeners are
        // set, so neither save nor back navigation works on this screen.
        if (automationId == null || index == -1) {
            return view;
        }
        SceneTask task = addAutomationActivity.tasks.get(index);
        // The loop does not break, so if ids repeat, the last matching scene wins.
        for (SceneBean scene : addAutomationActivity.scenesInHome) {
            if (scene.getId().equals(automationId)) {
                automation = scene;
            }
        }
        // An unknown id returns early in the same way, with nothing filled in and the header not
        // wired.
        if (automation == null) {
            return view;
        }
        automationName.setText(automation.getName());
        List<SceneCondition> conditions = automation.getConditions();
        List<SceneTask> actions = automation.getActions();
        // All slots are hidden first, and each one is shown again only when something is drawn
        // into it.
        for (ImageView image : imageViews) {
            image.setVisibility(View.GONE);
        }
        // The switch starts on only when the task's executor is exactly "ruleEnable"; any other
        // value, including "ruleDisable", starts it off.
        enableAutomationBlock.getSwitchButton().setChecked(task.getActionExecutor().equals("ruleEnable"));

        int imageIndex = 0;
        // Conditions fill the slots first, one slot each, until all seven are used. A timer shows
        // the delay icon; any other condition shows the icon of the device whose id is its entity
        // id, or a red question mark when the current home has no such device.
        for (int i = 0; i < conditions.size() && imageIndex < 7; i++) {
            SceneCondition condition = conditions.get(i);
            ImageView imageView = imageViews.get(imageIndex);
            imageView.setVisibility(View.VISIBLE);
            imageIndex++;
            if (condition.getCondType().equals("timer")) {
                imageView.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.delay_icon));
            } else {
                String deviceId = condition.getEntityId();
                ADDevice device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
                if (device == null) {
                    imageView.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.question_mark_red));
                } else {
                    imageView.setImageDrawable(Utils.getDrawableByName(addAutomationActivity, device.getData().getCategoryModel().getOnDrawableName()));
                }
            }
        }
        // One arrow separates conditions from actions, but only if a slot is left; with seven or
        // more conditions it is dropped.
        if (imageIndex < 7) {
            imageViews.get(imageIndex).setImageDrawable(addAutomationActivity.getDrawable(R.drawable.purple_right_arrow_for_automation));
            imageViews.get(imageIndex).setVisibility(View.VISIBLE);
            imageIndex++;
        }
        // Actions take the remaining slots. Example: 2 conditions and 3 actions put the conditions
        // in slots 0-1, the arrow in 2 and the actions in 3-5, leaving slot 6 hidden.
        for (int i = 0; i < actions.size() && imageIndex < 7; i++) {
            SceneTask action = actions.get(i);
            ImageView imageView = imageViews.get(imageIndex);
            imageView.setVisibility(View.VISIBLE);
            imageIndex++;
            if (action.getActionExecutor().equals("delay")) {//Delay
                imageView.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.delay_icon));
            }
            else if(action.getActionExecutor().equals("ruleEnable") || action.getActionExecutor().equals("ruleDisable")){
                imageView.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.automation_icon));
            }
            else {
                String deviceId = action.getEntityId();
                ADDevice device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
                if (device == null) {
                    imageView.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.question_mark_red));
                } else {
                    imageView.setImageDrawable(Utils.getDrawableByName(addAutomationActivity, device.getData().getCategoryModel().getOnDrawableName()));
                }
            }
        }
        // Threshold 6 matches the six item slots left once the arrow takes one. Example: 3
        // conditions and 4 actions fill slots 0-2, the arrow in 3 and actions in 4-6; the total 7
        // is above 6, so the third action's icon in slot 6 becomes dots and the fourth action is
        // never drawn.
        if (actions.size() + conditions.size() > 6) {
            image7.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.dots_for_automation));
        }
        // The two characters after the last "#C" in the name pick the tint. Example: "Morning#C05"
        // gives 5, which resolves to R.color.sceneColor5. Without two digits after the marker no
        // tint is applied.
        int colorIndicatorIndex = automation.getName().lastIndexOf("#C");
        if (colorIndicatorIndex != -1 && Utils.hasTwoDigits(automation.getName(), colorIndicatorIndex + 2)) {
            Integer color = Integer.parseInt(automation.getName().substring(colorIndicatorIndex + 2, colorIndicatorIndex + 4));
            // The tint goes on all seven views, including the arrow, the dots and any hidden
            // slots.
            for (ImageView imageView : imageViews) {
                imageView.setColorFilter(addAutomationActivity.getColor(Utils.getResId("sceneColor" + color, R.color.class)));
            }
        }
        header.getTextView4().setTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_mainColor1));
        // task is the same object held in the activity's tasks list, so setting its executor here
        // changes the automation being built before the summary screen reads it.
        header.getTextView4().setOnClickListener(v -> {
            task.setActionExecutor(enableAutomationBlock.getSwitchButton().isChecked() ? "ruleEnable" : "ruleDisable");
            Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationmodifyactionenableautomationfragment_to_adaprox_addautomationsummaryfragment);
        });
        // Going back leaves the task's executor unchanged, so the switch state is not kept.
        header.getLeftInvisibleView().setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.adaprox_action_adaprox_addautomationactionenabledisableautomationfragment2_to_adaprox_addautomationactionautomationselectionfragment));
        header.getTextView3().setText(getString(R.string.automation));

        return view;
    }


}
