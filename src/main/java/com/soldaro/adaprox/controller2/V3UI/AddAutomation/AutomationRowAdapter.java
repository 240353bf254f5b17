/*
 * Fills a RecyclerView with one row per SceneBean, each showing the scene's name and a strip of up
 * to seven icons. The strip shows the scene's conditions first, then an arrow, then its actions,
 * and the last slot shows dots when conditions and actions together number more than six. Device
 * icons are looked up through the current home held by ADHomeManager. A '#Cnn' marker in the name
 * tints the strip. Tapping a row navigates with the scene id under AUTOMATION_ID, and the type
 * given at construction picks which navigation action is used.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.ArrayList;
import java.util.List;

public class AutomationRowAdapter extends RecyclerView.Adapter<AutomationRowAdapter.ViewHolder> {

    private final String TAG = "DeviceRowAdapter";
    /**
     * onBindViewHolder and getItemCount read this backing list directly, so the owner must notify
     * the adapter after changing it.
     */
    List<SceneBean> automations;
    Activity activity;

    public final static String TYPE_ADD_SCENE = "TYPE_ADD_SCENE";
    public final static String TYPE_ADD_AUTOMATION = "TYPE_ADD_AUTOMATION";



    /**
     * Either TYPE_ADD_AUTOMATION or TYPE_ADD_SCENE; it decides the click target, and any other
     * value makes a tap do nothing.
     */
    String type;

    /**
     * Defaults type to TYPE_ADD_AUTOMATION. automations must be non-null because its size is logged
     * here and read by getItemCount.
     */
    public AutomationRowAdapter(List<SceneBean> automations, Activity activity) {
        this.automations = automations;
        this.activity = activity;

        type = TYPE_ADD_AUTOMATION;
        Log.i(TAG, "initialized, automations count: " + automations.size());
    }

    /**
     * type must be non-null, since the click handler calls equals on it.
     */
    public AutomationRowAdapter(List<SceneBean> automations, Activity activity, String type ) {
        this.automations = automations;
        this.activity = activity;
        this.type = TYPE_ADD_AUTOMATION;
        this.type = type;


        Log.i(TAG, "initialized, automations count: " + automations.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView;
        itemView = LayoutInflater.from(activity).inflate(R.layout.automation_row_item, parent, false);

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Log.i(TAG, "onBindViewHolder start: " + position);


        Utils.addRippleEffect(holder.constraintLayout);

        SceneBean bean = automations.get(position);

        holder.automationName.setText(bean.getName());

        List<SceneCondition> conditions = bean.getConditions();
        List<SceneTask> tasks = bean.getActions();

        // A bean with no conditions and no actions yields two empty lists, so its strip shows just
        // the arrow in the first slot.
        if (tasks==null) tasks = new ArrayList<>();
        if (conditions==null) conditions = new ArrayList<>();


        // i is the next free slot among the seven image views. The condition loop, the arrow and
        // the task loop share it so that they fill the strip left to right.
        int i=0;

        // Recycled holders keep the previous row's icons, visibility and tint, so every slot is
        // reset before filling.
        for (ImageView imageView : holder.imageViews) {
            imageView.setVisibility(View.INVISIBLE);
            imageView.clearColorFilter();
        }

        // Stops once seven slots are used. A "timer" condition shows the delay icon. Any other
        // condition is looked up as a device by its entity id, and gets a red question mark when
        // the current home has no such device.
        for (int k=0; k<conditions.size() && i<7; k++ ) {
            SceneCondition condition = conditions.get(k);
            ImageView imageView = holder.imageViews.get(i);
            imageView.setVisibility(View.VISIBLE);
            i++;

            if (condition.getCondType().equals("timer")) {
                imageView.setImageDrawable(activity.getDrawable(R.drawable.delay_icon));
                continue;
            }


            String entityId = condition.getEntityId();

            ADDevice _device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(entityId);
            if (_device == null) {
                imageView.setImageDrawable(activity.getDrawable(R.drawable.question_mark_red));
            } else {
                Drawable _drawable = Utils.getDrawableByName(activity, _device.getData().getCategoryModel().getOnDrawableName());
                imageView.setImageDrawable(_drawable);
            }
        }


        // The arrow that separates conditions from actions is drawn only if a slot is left; seven
        // conditions fill the strip and leave no arrow.
        if (i<7) {
            holder.imageViews.get(i).setImageDrawable(activity.getDrawable(R.drawable.purple_right_arrow_for_automation));
            holder.imageViews.get(i).setVisibility(View.VISIBLE);
            i++;

        }

        // Actions continue from slot i. "delay" gets the delay icon, "ruleEnable" and
        // "ruleDisable" get the automation icon, and any other action gets a device icon resolved
        // the same way as for conditions.
        for (int k=0; k<tasks.size() && i<7; k++ ) {
            SceneTask task = tasks.get(k);
            ImageView imageView = holder.imageViews.get(i);
            imageView.setVisibility(View.VISIBLE);
            i++;

            if (task.getActionExecutor().equals("delay")) {
                imageView.setImageDrawable(activity.getDrawable(R.drawable.delay_icon));
                continue;
            }

            if (task.getActionExecutor().equals("ruleEnable") || task.getActionExecutor().equals("ruleDisable")) {

                imageView.setImageDrawable(activity.getDrawable(R.drawable.automation_icon));

                continue;
            }


            String entityId = task.getEntityId();

            ADDevice _device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(entityId);
            if (_device == null) {
                imageView.setImageDrawable(activity.getDrawable(R.drawable.question_mark_red));
            } else {
                Drawable _drawable = Utils.getDrawableByName(activity, _device.getData().getCategoryModel().getOnDrawableName());
                imageView.setImageDrawable(_drawable);
            }
        }


        // Example: 4 conditions and 3 actions fill slots 1 to 4, put the arrow in slot 5 and
        // actions in slots 6 and 7, dropping the third action. Since 7 > 6, image7 is overwritten
        // with dots. With 3 conditions and 3 actions the strip is exactly full and no dots appear.
        if (tasks.size() + conditions.size() > 6) {
           holder.image7.setImageDrawable(activity.getDrawable(R.drawable.dots_for_automation));
        }




        // The listener is set before the tint parsing, so every row stays clickable even when an
        // early return below skips tinting.
        holder.constraintLayout.setOnClickListener(view -> {

                // bean is captured on each bind, so a recycled holder's new listener reports its
                // current scene.
                String automationId = bean.getId();
                Bundle bundle = new Bundle();
                bundle.putString("AUTOMATION_ID", automationId);

                if(type.equals(TYPE_ADD_AUTOMATION))
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactionautomationselectionfragment_to_adaprox_addautomationactionenabledisableautomationfragment2, bundle);
                else if (type.equals(TYPE_ADD_SCENE)){
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addsceneactionautomationselectionfragment_to_adaprox_addsceneactionenableautomationfragment, bundle);


                }
        });


        // A "#Cnn" suffix in the name selects the tint color
        int colorIndex = bean.getName().lastIndexOf("#C");

        if (colorIndex==-1) return;

        // The two characters after "#C" are parsed as decimal. "Lamp#C05" gives 5, which resolves
        // to the color "sceneColor5". Non-digits or fewer than two characters leave the icons
        // untinted.
        Integer colorInt;
        try {
            colorInt = Integer.parseInt(bean.getName().substring(colorIndex+2, colorIndex+4));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return;
        }


        // All seven slots receive the same tint, hidden ones included.
        for (ImageView imageView : holder.imageViews) {
            imageView.setColorFilter(activity.getColor(Utils.getResId("sceneColor"+colorInt, R.color.class)));
        }



    }

    @Override
    public int getItemViewType(int position) {

        // One row layout serves every position, so each one reports view type 0.
        return 0;

    }


    @Override
    public int getItemCount() {
        return automations.size();
    }






    /**
     * imageViews holds image1 to image7 in order, so index i in onBindViewHolder maps to slot i+1.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        List<ImageView> imageViews = new ArrayList<>();

        @BindView(R.id.automation_row_automation_name) TextView automationName;
        @BindView(R.id.automation_row_image_1) ImageView image1;
        @BindView(R.id.automation_row_image_2) ImageView image2;
        @BindView(R.id.automation_row_image_3) ImageView image3;
        @BindView(R.id.automation_row_image_4) ImageView image4;
        @BindView(R.id.automation_row_image_5) ImageView image5;
        @BindView(R.id.automation_row_image_6) ImageView image6;
        @BindView(R.id.automation_row_image_7) ImageView image7;

        @BindView(R.id.automation_row_constraintlayout) ConstraintLayout constraintLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            Log.i(TAG, "ViewHolder initialized");
            // This must follow ButterKnife.bind; before that call the fields are null and the list
            // would hold nulls.
            imageViews.add(image1); imageViews.add(image2); imageViews.add(image3); imageViews.add(image4); imageViews.add(image5); imageViews.add(image6); imageViews.add(image7);
        }
    }
}
