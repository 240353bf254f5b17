/*
 * Lists devices as tappable rows, each showing the device name and its off-state icon. A tap
 * navigates to the next screen with the device id in a bundle, and the type string given to the
 * constructor picks the destination. One of three type constants selects between the scene action,
 * automation condition and automation action flows, so one adapter serves all three device
 * pickers.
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

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.List;

public class DeviceRowAdapter extends RecyclerView.Adapter<DeviceRowAdapter.ViewHolder> {

    /**
     * Type values matched in onBindViewHolder to choose the navigation action.
     */
    public static final String TYPE_SCENE = "TYPE_SCENE";
    public static final String TYPE_AUTOMATION_CONDITION = "TYPE_AUTOMATION_CONDITION";
    public static final String TYPE_AUTOMATION_ACTION = "TYPE_AUTOMATION_ACTION";

    private final String TAG = "DeviceRowAdapter";

    List<ADDevice> devices;
    Activity activity;

    /**
     * Compared with equals on each tap; a value matching none of the three constants makes the tap
     * navigate nowhere.
     */
    String type;

    /**
     * The list is kept as given and read on each bind, so later changes to it show after the
     * adapter is notified.
     */
    public DeviceRowAdapter(List<ADDevice> devices, Activity activity, String type) {
        this.devices = devices;
        this.activity = activity;
        this.type = type;
        Log.i(TAG, "initialized, devices count: " + devices.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent supplies layout params while
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.adaprox_add_scene_device_row_to_select, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);

        Log.i(TAG, "onCreateViewHolder");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder start: " + position);
        // Final so the click lambda below captures the device for this position.
        final ADDevice device = devices.get(position);

        holder.deviceName.setText(device.getData().getDeviceName());

        // The row always shows the category's off-state icon, whatever the device's current state.
        holder.iconView.setImageDrawable(Utils.getDrawableByName(activity, device.getData().getCategoryModel().getOffDrawableName()));

        Utils.addRippleEffect(holder.constraintLayout);

        // The listener is set again on each bind, so a reused holder navigates with the device now
        // at its position.
        holder.constraintLayout.setOnClickListener(view -> {

            Bundle b = new Bundle();
            // The device id travels to the destination screen under this key.
            b.putString("ARG_DEVICE_ID", device.getData().getDeviceId());

            if(type.equals(TYPE_SCENE)) {
                Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addscenedeviceselectionfragment_to_adaprox_addscenedeviceoperationselectionfragment, b);
            } else if(type.equals(TYPE_AUTOMATION_CONDITION)){
                Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationconditiondeviceselectionfragment_to_adaprox_addautomationconditiondevicestatusselectionfragment, b);
            } else if(type.equals(TYPE_AUTOMATION_ACTION)) {
                Navigation.findNavController(view).navigate(R.id.adaprox_action_adaprox_addautomationactiondeviceselectionfragment_to_adaprox_addautomationactiondeviceoperationselectionfragment, b);
            }


        });

        Log.i(TAG, "onBindViewHolder finish: " + position);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 0, the single row layout.
        return 0;
    }

    /**
     * Holds the three row views, filled by ButterKnife when the holder is built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_scene_device_row_to_select_device_icon)
        MyDeviceIconView iconView;

        @BindView(R.id.add_scene_device_row_to_select_device_name)
        TextView deviceName;

        @BindView(R.id.add_scene_device_row_to_select_device_constraintlayout)
        ConstraintLayout constraintLayout;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            Log.i(TAG, "ViewHolder initialized");
        }
    }
}
