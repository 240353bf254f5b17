/*
 * Lists the conditions of an automation being built, followed by one extra row for adding a
 * condition. Each position's view type picks both the layout and the binding path. Device-status
 * conditions show the device name, its icon and the joined condition text; scheduler conditions
 * show the schedule text; the trailing row opens the condition type selection. Tapping a scheduler
 * row passes its index, hours, minutes and repeats to the scheduler screen, and tapping a device
 * row passes the device id to the modify screen.
 */
package com.soldaro.adaprox.controller2.V3UI.AddAutomation;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;
import java.util.Map;

public class ConditionRowAdapter extends RecyclerView.Adapter<ConditionRowAdapter.ViewHolder> {

    private final String TAG = "ConditionRowAdapter";
    /**
     * Data rows occupy positions 0 to size-1, and position size is the add row.
     */
    List<ADConditions> adConditions;
    Activity activity;
    boolean editMode = false;
    SwipeRecyclerView recyclerView;

    /**
     * conditions must be non-null; its size is logged and used by getItemCount.
     */
    public ConditionRowAdapter(List<ADConditions> conditions, Activity activity, SwipeRecyclerView _recyclerView) {

        this.adConditions = conditions;
        this.activity = activity;

        Log.i(TAG, "initialized, ADConditions count: " + conditions.size());
        this.recyclerView = _recyclerView;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = null;
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Types 0 and 2 share the action row layout, while type 1 gets the add-condition layout.
        if (viewType==0 || viewType==2) itemView = inflater.inflate(R.layout.adaprox_scene_action_row, parent, false);
        else if (viewType==1) itemView = inflater.inflate(R.layout.adaprox_add_condition_row, parent, false);



        Log.i(TAG, "onCreateViewHolder");
        ViewHolder vh = new ViewHolder(itemView, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ConditionRowAdapter.ViewHolder holder, int position) {

        // The trailing row opens the condition type selection
        if (holder.viewType==1) {

            // Type 1 holders are not bound, so their views are reached with findViewById.
            Utils.addRippleEffect(holder.itemView.findViewById(R.id.add_condition_row_constraintLayout));


            holder.itemView.findViewById(R.id.add_condition_row_constraintLayout).setOnClickListener(view -> {
                Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationconditiontypeselectionfragment);



            });

            return;
        }

        Utils.addRippleEffect(holder.constraintLayout);



        if (holder.viewType==2){

            ADConditions condition = adConditions.get(position);

            holder.deviceName.setText(activity.getString(R.string.scheduler));
            holder.iconView.setImageDrawable(activity.getDrawable(R.drawable.delay_icon_grey));
            holder.actionText.setText(condition.getSchedulerCondition().getExprDisplay());

            holder.constraintLayout.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                // position is captured at bind time and sent as the condition's index.
                bundle.putInt("index", position);

                // The first expression entry is read as a map whose "loops" and "time" values are
                // strings. time is split as HH:MM, so "07:30" gives hours 7 and minutes 30.
                Map map = (Map) condition.getSchedulerCondition().getExpr().get(0);

                String loops = (String) map.get("loops");
                String time = (String) map.get("time");
                Integer hours = Integer.parseInt(time.substring(0,2));
                Integer minutes = Integer.parseInt(time.substring(3,5));

                bundle.putInt("hours", hours);
                bundle.putInt("minutes", minutes);
                bundle.putString("repeats", loops);



                Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationconditionschedulerfragment, bundle);
            });

            return;
        }

        ADConditions condition = adConditions.get(position);

        String dev_id = condition.getDevId();

        // The device is looked up in the current home on each bind, so its name and off-state icon
        // reflect the home as it is now.
        ADDevice device = ADHomeManager.getInstance().getCurrentHome().getDeviceById(dev_id);
        holder.deviceName.setText(device.getData().getDeviceName());
        holder.iconView.setImageDrawable(Utils.getDrawableByName(activity, device.getData().getCategoryModel().getOffDrawableName()));

        String conditions = "";

        // The display texts of all this device's conditions are joined with no separator.
        for (SceneCondition condition1 : condition.getConditionList()) {
            conditions += condition1.getExprDisplay();
        }

        holder.actionText.setText(conditions);
        holder.device = device;
        holder.constraintLayout.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // The modify screen receives the device id, not the position.
            bundle.putString("ARG_DEVICE_ID", device.getData().getDeviceId());
            Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationsummaryfragment_to_adaprox_addautomationconditionmodifyfragment, bundle);

        });

    }






    /**
     * Stores the flag, then rebinds every row through notifyDataSetChanged.
     */
    public void enterEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {


        // This is checked first because adConditions.get(size) would be out of range; the add row
        // has no condition.
        if (position==adConditions.size()) return 1;
        else if (adConditions.get(position).getType().equals(ADConditions.ConditionType.DeviceStatus) ) return 0;
        else if (adConditions.get(position).getType().equals(ADConditions.ConditionType.Scheduler) ) return 2;

        else return -1;




    }


    @Override
    public int getItemCount() {
        // One more than the list, for the trailing add row, so an empty list still shows that row.
        return adConditions.size() + 1;
    }






    class ViewHolder extends RecyclerView.ViewHolder {

        ADDevice device;

         View itemView;
         /**
          * Kept from onCreateViewHolder so that onBindViewHolder can branch on it without asking
          * the adapter again.
          */
         int viewType = 0;
        @BindView(R.id.add_scene_action_row_device_icon)
        MyDeviceIconView iconView;

        @BindView(R.id.add_scene_action_row_device_name)
        TextView deviceName;

        @BindView(R.id.add_scene_action_row_device_constraintlayout)
        ConstraintLayout constraintLayout;

        @BindView(R.id.add_scene_action_row_device_parent_constraintlayout)
        ConstraintLayout parentConstraintLayout;

        @BindView(R.id.add_scene_action_row_action_text)
        TextView actionText;



        public ViewHolder(View view,  int viewType) {
            super(view);
            this.viewType = viewType;
            itemView = view;

                // Only types 0 and 2 are bound, since the required lookups need the action row's
                // ids; for type 1 the annotated fields stay null.
                if (viewType==0 || viewType==2) ButterKnife.bind(this, view);


            Log.i(TAG, "ViewHolder initialized");

        }
    }
}
