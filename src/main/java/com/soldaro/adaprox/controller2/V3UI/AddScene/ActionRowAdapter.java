/*
 * Shows a scene's or automation's task list as RecyclerView rows, one per SceneTask plus a
 * trailing "add action" row, and routes taps to the matching edit screen. getItemViewType picks a
 * row kind from each task's action executor, onCreateViewHolder inflates a layout for that kind,
 * and onBindViewHolder fills icon, name and action text from the current home's devices and
 * scenes. The type field, ADD_SCENE or ADD_AUTOMATION, selects which navigation actions taps use.
 * Touching a row starts a drag in the SwipeRecyclerView; within this file sceneTasks is read but
 * never changed.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ActionRowAdapter extends RecyclerView.Adapter<ActionRowAdapter.ViewHolder> {

    private final String TAG = "DeviceRowAdapter";

    /**
     * Held by reference: positions 0 to size-1 map to tasks, and position size is the add-action
     * row.
     */
    List<SceneTask> sceneTasks;
    Activity activity;
    SwipeRecyclerView recyclerView;
    /**
     * Compared with equals, so a string other than the two constants wires no add-row click and
     * makes row taps do nothing.
     */
    String type = ADD_SCENE;

    List<SceneBean> sceneAndAutomationsInHome;

    /**
     * The list must not be null, since its size is logged here; the mode stays ADD_SCENE.
     */
    public ActionRowAdapter(List<SceneTask> sceneTasks, Activity activity, SwipeRecyclerView recyclerView){
        this.sceneTasks = sceneTasks;
        this.activity = activity;
        Log.i(TAG, "initialized, sceneTasks count: " + sceneTasks.size() );
        this.recyclerView = recyclerView;
    }

    public ActionRowAdapter(List<SceneTask> sceneTasks, Activity activity, SwipeRecyclerView recyclerView, String type){
        this.sceneTasks = sceneTasks;
        this.activity = activity;
        Log.i(TAG, "initialized, sceneTasks count: " + sceneTasks.size() );
        this.recyclerView = recyclerView;
        this.type = type;
    }

    public static final String ADD_SCENE = "ADD_SCENE";
    public static final String ADD_AUTOMATION = "ADD_AUTOMATION";

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(activity);

        View view;

        // Type 1 is the trailing add row; every other type shares the action-row layout.
        if(viewType == 1) {
            view = inflater.inflate(R.layout.adaprox_add_action_row, parent, false);
        } else {
            view = inflater.inflate(R.layout.adaprox_scene_action_row, parent, false);
        }

        Log.i(TAG, "onCreateViewHolder");
        ViewHolder viewHolder = new ViewHolder(view, viewType);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ActionRowAdapter.ViewHolder holder, int position) {

        Log.i(TAG, "onBindViewHolder start: " + position );

        // The add row only gets a click that opens the action-type picker. The return matters: its
        // ViewHolder is never bound, so its view fields are null and the drag and click wiring
        // below would throw.
        if(holder.viewType == 1) {
            Utils.addRippleEffect(holder.itemView.findViewById(R.id.add_action_row_constraintLayout));

            if(type.equals(ADD_SCENE)) {
                holder.itemView.findViewById(R.id.add_action_row_constraintLayout).setOnClickListener(view -> {
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addscenesummaryfragment_to_adaprox_addsceneselecttargetactiontypefragment);
                });
            } else if(type.equals(ADD_AUTOMATION)) {
                holder.itemView.findViewById(R.id.add_action_row_constraintLayout).setOnClickListener(view -> {
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationactiontypeselectionfragment);
                });
            }
            return;
        } else if (holder.viewType == 2) {

            Utils.addRippleEffect(holder.constraintLayout);

            SceneTask task = sceneTasks.get(position);

            holder.deviceName.setText(R.string.delay);
            holder.iconView.setImageDrawable(activity.getDrawable(R.drawable.delay_icon_grey));

            // Delay tasks store minutes and seconds as strings; a missing key or a non-numeric
            // value makes parseInt throw, and a non-String value fails the cast.
            int minutes = Integer.parseInt((String) task.getExecutorProperty().get("minutes"));
            int seconds = Integer.parseInt((String) task.getExecutorProperty().get("seconds"));

            // Minutes over 60 are split into hours, e.g. minutes "125" and seconds "30" give 2
            // hours, 5 minutes and the text "2 hour 5 minute 30 second".
            int hours = minutes/60;
            minutes = minutes%60;

            holder.actionText.setText(String.format("%d hour %d minute %d second", hours, minutes, seconds));

        }

        // These are separate if statements rather than an else-if chain, but each tests one value,
        // so a delay row skips them and goes straight to the listener wiring.
        if (holder.viewType == 0) {
            SceneTask task = sceneTasks.get(position);
            String deviceId = task.getEntityId();
            // The device must exist in the current home; a null device would throw on getData.
            ADDevice device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(deviceId);
            holder.deviceName.setText(device.getData().getDeviceName());
            holder.iconView.setImageDrawable(Utils.getDrawableByName(activity, device.getData().getCategoryModel().getOffDrawableName()));

            Utils.addRippleEffect(holder.constraintLayout);

            // Each executor property is a datapoint code with its raw value; the event strings are
            // joined with no separator, in keySet order. A code missing from the device's
            // datapoint map gives a null datapoint and throws.
            String actionString = "";
            Map actions = task.getExecutorProperty();
            for (String code : (Set<String>)actions.keySet()) {
                ADDatapoint datapoint = device.getDpidADDatapointsMap().get(code);
                ADTargetOperation targetOperation = new ADTargetOperation(device.getDpidADDatapointsMap().get(code), datapoint.convert2UiValue(actions.get(code)), null);
                actionString += targetOperation.getEventString();
            }

            holder.actionText.setText(actionString);
        }

        // Enable or disable automation row; getItemViewType guarantees the executor is one of the
        // two strings tested below.
        if (holder.viewType == 3) {

            Utils.addRippleEffect(holder.constraintLayout);

            SceneTask task = sceneTasks.get(position);
            String automationId = task.getEntityId();

            holder.iconView.setImageDrawable(activity.getDrawable(R.drawable.automation_icon));

            if(sceneTasks.get(position).getActionExecutor().equals("ruleEnable")) {
                holder.actionText.setText(activity.getString(R.string.enable));
            } else if (sceneTasks.get(position).getActionExecutor().equals("ruleDisable")) {
                holder.actionText.setText(activity.getString(R.string.disable));
            }

            // The name is looked up by the task's entity id in the current home's scenes.
            SceneBean bean = ADHomeManager.getInstance().getCurrentHome().getSceneBeanById(automationId);

            // If the automation is not found, the name text is cleared.
            if (bean != null) {
                holder.deviceName.setText(bean.getName());
            } else {
                holder.deviceName.setText("");
            }

        }

        // Trigger-scene row: it starts with the automation icon, which is replaced when the scene
        // name carries an icon number.
        if (holder.viewType == 4) {

            Utils.addRippleEffect(holder.constraintLayout);

            SceneTask task = sceneTasks.get(position);
            String sceneId = task.getEntityId();
            holder.iconView.setImageDrawable(activity.getDrawable(R.drawable.automation_icon));
            holder.actionText.setText(activity.getString(R.string.trigger));

            SceneBean bean = ADHomeManager.getInstance().getCurrentHome().getSceneBeanById(sceneId);

            if (bean != null) {
                holder.deviceName.setText(bean.getName());

                String sceneName = bean.getName();

                // The scene name may carry an icon number after "#I"
                int indexofICon = sceneName.lastIndexOf("#I");

                if (indexofICon != -1 && Utils.hasTwoDigits(sceneName, indexofICon + 2)) {

                    // Exactly two characters after the marker are read. "Night#I07" gives 7 and
                    // the drawable "scene_7". Fewer than two characters, or non-digits, are ignored.
                    Integer imageId = Integer.parseInt(sceneName.substring(indexofICon + 2, indexofICon + 4));

                    String imageName = "scene_" + imageId;

                    // The drawable named "scene_<n>" is resolved by name through the R.drawable
                    // class.
                    holder.iconView.setImageDrawable(activity.getDrawable(Utils.getResId(imageName, R.drawable.class)));

                }
            } else {
                holder.deviceName.setText("");
            }
        }

        // Returning false leaves the touch unconsumed, so normal touch handling such as clicks
        // still goes on after the drag starts.
        holder.parentConstraintLayout.setOnTouchListener((view, motionEvent) -> {
            // Start dragging the row as soon as it is touched
            recyclerView.startDrag(holder);

            return false;
        });

        // The row's position is read at tap time, so it stays right after the list is reordered
        // or shrunk.
        holder.constraintLayout.setOnClickListener(view -> {
            int at = holder.getAdapterPosition();
            // NO_POSITION comes back when the row has been removed or the data changed before
            // layout; the tap is then ignored.
            if (at == RecyclerView.NO_POSITION) {
                return;
            }

            SceneTask task = sceneTasks.get(at);

            Bundle bundle = new Bundle();

            // In automation mode device, delay and automation rows each open their own editor;
            // trigger rows have no target in either mode.
            if (type.equals(ADD_AUTOMATION)) {

                if (holder.viewType == 0) {
                    // Bundle keys are case-sensitive and differ here: device and automation rows
                    // use "INDEX", delay rows use "index".
                    bundle.putString("ARG_DEVICE_ID", sceneTasks.get(at).getEntityId());
                    bundle.putInt("INDEX", at);
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationactionmodificationfragment, bundle);
                } else if (holder.viewType == 2) {
                    // The same split as in binding, e.g. minutes "90" gives hours 1 and minutes
                    // 30.
                    int minutes = Integer.parseInt((String) task.getExecutorProperty().get("minutes"));
                    int seconds = Integer.parseInt((String) task.getExecutorProperty().get("seconds"));
                    int hours = minutes/60;
                    minutes = minutes % 60;
                    bundle.putInt("hours", hours);
                    bundle.putInt("minutes", minutes);
                    bundle.putInt("seconds", seconds);
                    bundle.putInt("index", at);
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationactiondelayfragment, bundle);

                } else if (holder.viewType == 3) {
                    bundle.putString("AUTOMATION_ID", sceneTasks.get(at).getEntityId());
                    bundle.putInt("INDEX", at);
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationmodifyactionenableautomationfragment, bundle);
                }

            } else if (type.equals(ADD_SCENE)) {

                if (holder.viewType == 2) {
                    int minutes = Integer.parseInt((String) task.getExecutorProperty().get("minutes"));
                    int seconds = Integer.parseInt((String) task.getExecutorProperty().get("seconds"));
                    int hours = minutes/60;
                    minutes = minutes % 60;
                    bundle.putInt("hours", hours);
                    bundle.putInt("minutes", minutes);
                    bundle.putInt("seconds", seconds);
                    bundle.putInt("index", at);
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addscenesummaryfragment_to_adaprox_addscenedelayfragment, bundle);

                } else if (holder.viewType == 0) {
                    // Unlike automation mode, a scene device row passes only the device id, with
                    // no index.
                    bundle.putString("ARG_DEVICE_ID", task.getEntityId());
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addscenesummaryfragment_to_adaprox_addsceneactionmodificationfragment, bundle);
                } else if (holder.viewType == 3) {
                    bundle.putString("AUTOMATION_ID", sceneTasks.get(at).getEntityId());
                    bundle.putInt("INDEX", at);
                    // Only the scene-mode automation row adds TYPE "MODIFY"; the automation-mode
                    // equivalent does not send it.
                    bundle.putString("TYPE", "MODIFY");
                    Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addscenesummaryfragment_to_adaprox_addsceneactionenableautomationfragment, bundle);
                }

            }
        });

        Log.i(TAG, "onBindViewHolder finish: " + position );

    }

    // 0: device action, 1: "add action" row, 2: delay, 3: enable/disable automation, 4: trigger scene
    @Override
    public int getItemViewType(int position) {

        // Checked first, because position size is past the end of sceneTasks and get would throw.
        if (position == sceneTasks.size()) {
            return 1;
        }

        // Executor strings are tested in turn, e.g. "ruleDisable" gives 3, and any executor not
        // listed, such as a device action, falls through to 0.
        if (sceneTasks.get(position).getActionExecutor().equals("delay")) {
            return 2;
        }

        if(sceneTasks.get(position).getActionExecutor().equals("ruleEnable") ||
                sceneTasks.get(position).getActionExecutor().equals("ruleDisable")) {
            return 3;
        }

        if(sceneTasks.get(position).getActionExecutor().equals("ruleTrigger")) {
            return 4;
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add-action entry, so an empty list still shows a single row.
        return sceneTasks.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_scene_action_row_device_icon)
        MyDeviceIconView iconView;

        @BindView(R.id.add_scene_action_row_device_name)
        TextView deviceName;

        @BindView(R.id.add_scene_action_row_device_constraintlayout)
        ConstraintLayout constraintLayout;

        @BindView(R.id.add_scene_action_row_device_parent_constraintlayout)
        public ConstraintLayout parentConstraintLayout;

        @BindView(R.id.add_scene_action_row_action_text)
        TextView actionText;

        /**
         * Kept because binding and the click handler both branch on it; row kinds are never mixed
         * in one holder.
         */
        int viewType = 0;
        /**
         * Shadows the inherited itemView field, but both refer to the same view passed to the
         * constructor.
         */
        View itemView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;

            this.itemView = itemView;

            // The add row is not bound, so all its @BindView fields stay null.
            if (viewType != 1) {
                ButterKnife.bind(this, itemView);
            }

            Log.i(TAG, "ViewHolder initialized" );
        }
    }
}
