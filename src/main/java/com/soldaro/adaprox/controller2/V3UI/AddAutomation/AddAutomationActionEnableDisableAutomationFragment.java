/*
 * Shows one existing automation, chosen by the "AUTOMATION_ID" argument from the activity's
 * scenesInHome, as a row of up to seven preview icons, its name and an enable switch. Confirming
 * turns the switch state into an enable or disable task appended to the activity's tasks list. If
 * the argument is absent or matches no scene, the view is returned before the name or any header
 * listener is set, so the header buttons do nothing. The preview fills the image slots in order:
 * one per condition, then an arrow, then one per action, stopping at seven. Confirming then
 * navigates to the summary.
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
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.List;

public class AddAutomationActionEnableDisableAutomationFragment extends Fragment {
    private static final String TAG = "AddAutomationActionEnableDisableAutomationFragment";

    public static final String ADD_AUTOMATION = "ADD_AUTOMATION";
    public static final String MODIFY_TASK = "MODIFY_TASK";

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

    AddAutomationActivity addAutomationActivity;

    SceneBean automation;
    /**
     * The seven preview slots, in screen order. An index into this list is a position in the
     * preview.
     */
    List<ImageView> imageViews = new ArrayList<>();

    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        View rootView = inflater.inflate(R.layout.adaprox_add_automation_action_enable_disable_automation_fragment, container, false);
        ButterKnife.bind(this, rootView);
        addAutomationActivity = (AddAutomationActivity) getActivity();

        // The fragment instance can outlive its view, so onCreateView may run again. Clearing
        // first keeps exactly the seven current views instead of piling up stale ones.
        imageViews.clear();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);
        imageViews.add(image5);
        imageViews.add(image6);
        imageViews.add(image7);


        // getArguments() must be non-null here, or this line throws.
        String automationId = this.getArguments().getString("AUTOMATION_ID", null);
        if(automationId == null){
            return rootView;
        }

        // The loop does not break, so if several scenes share the id, the last one wins.
        for(SceneBean scene: addAutomationActivity.scenesInHome){
            if(scene.getId().equals(automationId)){
                automation = scene;
            }
        }
        if(automation == null){
            return rootView;
        }

        List<SceneCondition> conditions = automation.getConditions();
        List<SceneTask> actions = automation.getActions();

        // preview: condition icons, an arrow, then action icons, at most seven images
        int imageSetter = 0;
        // All slots are hidden first, so slots left unused by the loops below stay hidden.
        for(ImageView iv: imageViews){
            iv.setVisibility(View.GONE);
        }

        for(int i = 0; i < conditions.size(); i++){
            if(imageSetter >= 7){
                break;
            }
            SceneCondition condition = conditions.get(i);
            ImageView iv = imageViews.get(imageSetter);
            iv.setVisibility(View.VISIBLE);
            imageSetter++;
            // Timer conditions have no device, so they get the delay icon instead of a device
            // lookup.
            if(condition.getCondType().equals("timer")){
                iv.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.delay_icon));
                continue;
            }
            String devId = condition.getEntityId();
            // The condition's entity id is resolved in the current home. If there is no such
            // device, a red question mark is shown instead of the category's "on" icon.
            ADDevice that = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);
            if(that == null){
                iv.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.question_mark_red));
            }else {
                iv.setImageDrawable(Utils.getDrawableByName(addAutomationActivity, that.getData().getCategoryModel().getOnDrawableName()));
            }
        }

        // The arrow takes a slot only if one is left. Seven or more conditions fill every slot,
        // and no arrow is shown.
        if(imageSetter < 7) {
            imageViews.get(imageSetter).setImageDrawable(addAutomationActivity.getDrawable(R.drawable.purple_right_arrow_for_automation));
            imageViews.get(imageSetter).setVisibility(View.VISIBLE);
            imageSetter++;
        }

        for(int i = 0; i < actions.size(); i++){
            if(imageSetter >= 7){
                break;
            }
            SceneTask action = actions.get(i);

            ImageView iv = imageViews.get(imageSetter);
            iv.setVisibility(View.VISIBLE);
            imageSetter++;
            // Delay actions and rule enable or disable actions have no device to look up, so they
            // get fixed icons.
            if(action.getActionExecutor().equals("delay")){
                iv.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.delay_icon));
                continue;
            }
            if(action.getActionExecutor().equals("ruleEnable") || action.getActionExecutor().equals("ruleDisable")){
                iv.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.automation_icon));
                continue;
            }
            String devId = action.getEntityId();
            ADDevice that = ADHomeManager.getInstance().getCurrentHome().getDeviceById(devId);
            if(that == null){
                iv.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.question_mark_red));
            }else {
                iv.setImageDrawable(Utils.getDrawableByName(addAutomationActivity, that.getData().getCategoryModel().getOnDrawableName()));
            }
        }

        // The threshold is six and not seven because the arrow also takes a slot. With 3
        // conditions and 4 actions (7 > 6), slots 1-3 are conditions, slot 4 is the arrow and
        // slots 5-7 are actions, and image7 is then replaced by dots to show that an item is
        // hidden. With 3 and 3, all six items plus the arrow fit exactly, and no dots are shown.
        if(actions.size() + conditions.size() > 6){
            image7.setImageDrawable(addAutomationActivity.getDrawable(R.drawable.dots_for_automation));
        }

        // the two digits after "#C" in the name select the scene color
        String name = automation.getName();
        // lastIndexOf means the last marker wins. Unless two digits follow it, no color is
        // applied. "Evening#C03" gives 3 and looks up the color "sceneColor3", because
        // the leading zero is dropped.
        int ind = name.lastIndexOf("#C");
        if(ind != -1 && Utils.hasTwoDigits(name, ind + 2)){
            int colorIndex = Integer.parseInt(name.substring(ind + 2, ind + 4));
            for(ImageView iv: imageViews){
                // Every slot is tinted, hidden ones included, so icons, arrow and dots all share
                // the scene color.
                iv.setColorFilter(addAutomationActivity.getColor(Utils.getResId("sceneColor" + colorIndex, R.color.class)));
            }
        }


        // The full name is shown, including any "#C" marker.
        automationName.setText(automation.getName());


        header.getTextView4().setTextColor(Utils.getColorFromAttr(addAutomationActivity, R.attr.v2_mainColor1));
        header.getTextView4().setOnClickListener(view -> {
            // The enabled flag is set only around createSceneTask, so the task is built with the
            // switch state. Restoring it afterwards keeps the shared SceneBean, which is also an
            // entry of scenesInHome, at its own value.
            boolean isOn = enableAutomationBlock.getSwitchButton().isChecked();
            boolean wasOn = automation.isEnabled();
            automation.setEnabled(isOn);
            SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createSceneTask(automation);
            automation.setEnabled(wasOn);
            // Each confirm tap appends a new task. The summary screen reads the activity's tasks
            // list.
            addAutomationActivity.tasks.add(task);
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactionenabledisableautomationfragment2_to_adaprox_addautomationsummaryfragment);
        });
                 // The left header view returns to automation selection without adding a task.
                 header.getLeftInvisibleView().setOnClickListener(view -> {
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactionenabledisableautomationfragment2_to_adaprox_addautomationactionautomationselectionfragment);
        });
        header.getTextView3().setText(getString(R.string.automation));


        return rootView;
    }

}
