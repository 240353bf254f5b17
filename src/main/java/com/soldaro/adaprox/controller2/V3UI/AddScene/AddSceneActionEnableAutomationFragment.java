/*
 * Shows one automation from the current home as a row of up to seven icons (its conditions, an
 * arrow, then its actions) next to an enable switch, and turns the switch state into a scene task
 * on the hosting AddSceneActivity's shared task list. onCreateView reads AUTOMATION_ID, TYPE and
 * INDEX from the arguments. INDEX preloads the switch from an existing task. TYPE decides whether
 * confirming appends a new task (ADD) or rewrites the executor of the task at INDEX (MODIFY). Both
 * header buttons leave through the navigation graph, so the activity's task list is the only state
 * this screen passes on.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class AddSceneActionEnableAutomationFragment extends Fragment {
    private static final String TAG = "AddSceneActionEnableAutomationFragment";
    /**
     * ADD and MODIFY are the values expected in the TYPE argument; ADD is used when no TYPE is
     * given.
     */
    public static final String ADD = "ADD";
    public static final String MODIFY = "MODIFY";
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
    /**
     * Stays null when the ID argument is missing or matches nothing in the current home; in that
     * case no icons, color, title or header listeners are set up.
     */
    SceneBean automation;
    String type;
    AddSceneActivity addSceneActivity;
    /**
     * Icon slots image1 to image7 in display order, addressed by position_index below.
     */
    List<ImageView> imageViews = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.adaprox_add_automation_action_enable_disable_automation_fragment,container,false);
        ButterKnife.bind(this,view);
        addSceneActivity = (AddSceneActivity) getActivity();

        // Cleared first because the fragment instance, and this list with it, can outlive its
        // view; without this, a recreated view would append seven more entries and the first seven
        // would still point at the old views.
        imageViews.clear();
        imageViews.add(image1);
        imageViews.add(image2);
        imageViews.add(image3);
        imageViews.add(image4);
        imageViews.add(image5);
        imageViews.add(image6);
        imageViews.add(image7);

        Bundle args = getArguments();
        String automationID = args.getString("AUTOMATION_ID",null);
        type = args.getString("TYPE",ADD);
        // INDEX is the position in addSceneActivity.tasks of the task being edited; -1 means there
        // is none, so the switch keeps its layout default.
        int position = args.getInt("INDEX",-1);

        if(position != -1){
            // The switch reads on only when that task's executor is "ruleEnable"; any other
            // executor, such as "ruleDisable", leaves it off.
            enableAutomationBlock.getSwitchButton().setChecked(addSceneActivity.tasks.get(position).getActionExecutor().equals("ruleEnable"));
        }

        if(automationID == null){
            return view;
        }else{
            // The scan has no break, so if two entries shared the ID the last one would be kept.
            for(SceneBean sceneBean : ADHomeManager.getInstance().getCurrentHome().scenesAndAutomations){
                if(sceneBean.getId().equals(automationID)){
                    automation = sceneBean;
                }
            }
        }

        if(automation == null){
            return view;
        }else{
            automationName.setText(automation.getName());
            List<SceneCondition> conditions = automation.getConditions();
            List<SceneTask> tasks = automation.getActions();

            // Every slot is hidden first, so slots past the last drawn icon stay hidden.
            for(ImageView imageView:imageViews){
                imageView.setVisibility(View.GONE);
            }

            // Next free slot, from 0 to 7; each loop below stops once it reaches 7.
            int position_index = 0;

            // Conditions fill the slots first. A "timer" condition shows the delay icon; any other
            // condition is looked up as a device and shows its category's on-icon, or a red
            // question mark if the device is not in the current home.
            for(int i = 0; i<conditions.size() && position_index<7; i++){
                SceneCondition c  = conditions.get(i);
                ImageView imageView = imageViews.get(position_index);
                imageView.setVisibility(View.VISIBLE);
                position_index++;

                if(c.getCondType().equals("timer")){
                    imageView.setImageDrawable(addSceneActivity.getDrawable(R.drawable.delay_icon));
                }else{
                    String deviceID = c.getEntityId();
                    ADDevice device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceID);
                    if(device == null){
                        imageView.setImageDrawable(addSceneActivity.getDrawable(R.drawable.question_mark_red));
                    }else{
                        imageView.setImageDrawable(Utils.getDrawableByName(addSceneActivity,device.getData().getCategoryModel().getOnDrawableName()));
                    }
                }
            }

            // The arrow is drawn only if a slot is left; with seven or more conditions, both the
            // arrow and all actions are dropped.
            if(position_index<7){
                imageViews.get(position_index).setImageDrawable(addSceneActivity.getDrawable(R.drawable.purple_right_arrow_for_automation));
                imageViews.get(position_index).setVisibility(View.VISIBLE);
                position_index++;
            }

            // Actions fill the remaining slots: "delay" gets the delay icon, "ruleEnable" or
            // "ruleDisable" the automation icon, and anything else is resolved as a device, as for
            // conditions.
            for(int i = 0; i<tasks.size() && position_index<7; i++){
                SceneTask t  = tasks.get(i);
                ImageView imageView = imageViews.get(position_index);
                imageView.setVisibility(View.VISIBLE);
                position_index++;

                if(t.getActionExecutor().equals("delay")){
                    imageView.setImageDrawable(addSceneActivity.getDrawable(R.drawable.delay_icon));
                }else if(t.getActionExecutor().equals("ruleEnable") || t.getActionExecutor().equals("ruleDisable")){
                    imageView.setImageDrawable(addSceneActivity.getDrawable(R.drawable.automation_icon));
                }else{
                    String deviceID = t.getEntityId();
                    ADDevice device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceID);
                    if(device == null){
                        imageView.setImageDrawable(addSceneActivity.getDrawable(R.drawable.question_mark_red));
                    }else{
                        imageView.setImageDrawable(Utils.getDrawableByName(addSceneActivity,device.getData().getCategoryModel().getOnDrawableName()));
                    }
                }
            }

            // Marks an overflow in the last slot (image7 is imageViews index 6). Example: 3
            // conditions and 4 actions use slots 0-2, the arrow in 3, and the first three actions
            // in 4-6; 7 > 6, so the dots replace the third action. With 2 + 4 all four actions
            // fit, the sum is 6, and no dots appear.
            if(tasks.size()+conditions.size()>6){
                image7.setImageDrawable(addSceneActivity.getDrawable(R.drawable.dots_for_automation));
            }

            // A "#C" marker in the name holds a two-character color number. Example: "Night#C03"
            // gives 3, so the icons use sceneColor3. If fewer than two parseable characters follow
            // the marker, no color is applied.
            int index = automation.getName().lastIndexOf("#C");
            if(index != -1 && automation.getName().length() >= index+4){
                try{
                    Integer colorIndex = Integer.parseInt(automation.getName().substring(index+2,index+4));
                    for(ImageView imageView:imageViews){
                        // The color is looked up by resource name, so "sceneColor" plus the number
                        // must exist in R.color; the same tint goes on every slot, including
                        // hidden ones.
                        imageView.setColorFilter(addSceneActivity.getColor(Utils.getResId("sceneColor"+colorIndex,R.color.class)));
                    }
                }catch(NumberFormatException e){
                    // Not a color number; icons keep their default color.
                }
            }


            // The right-hand header text acts as the confirm button.
            header.getTextView4().setTextColor(Utils.getColorFromAttr(addSceneActivity,R.attr.v2_mainColor1));
            header.getTextView4().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean enable = enableAutomationBlock.getSwitchButton().isChecked();

                    // A TYPE that is neither ADD nor MODIFY changes no task and only navigates.
                    if(type.equals(ADD)){
                        // Temporarily apply the switch state so the created task carries it, then restore the original state.
                        boolean wasEnabled = automation.isEnabled();
                        automation.setEnabled(enable);
                        // The scene manager builds the task from the automation, reading its
                        // enabled flag at this moment.
                        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createSceneTask(automation);
                        automation.setEnabled(wasEnabled);
                        addSceneActivity.tasks.add(task);
                    }else if(type.equals(MODIFY)){
                        // MODIFY rewrites only the executor of the task at INDEX and keeps its
                        // other fields; this path needs INDEX to have been passed.
                        addSceneActivity.tasks.get(position).setActionExecutor(enable?"ruleEnable":"ruleDisable");
                    }

                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addsceneactionenableautomationfragment_to_adaprox_addscenesummaryfragment);
                }
            });

            // Back returns to automation selection in ADD and to the summary in MODIFY; any other
            // type makes the click do nothing.
            header.getLeftInvisibleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(type.equals(ADD)){
                        Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addsceneactionenableautomationfragment_to_adaprox_addsceneactionautomationselectionfragment);
                    }else if(type.equals(MODIFY)){
                        Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addsceneactionenableautomationfragment_to_adaprox_addscenesummaryfragment);
                    }
                }
            });

            // The title is set only when an automation was found.
            header.getTextView3().setText(getString(R.string.automation));
        }

        return view;
    }
}
