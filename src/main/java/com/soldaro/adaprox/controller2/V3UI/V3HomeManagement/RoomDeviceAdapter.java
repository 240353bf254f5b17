/*
 * Lists the devices of a room on the room detail screen, each as an icon and a name, with an
 * add-device row that hands control back to the fragment to open device selection. getItemViewType
 * treats the position equal to the device count as the add row, onCreateViewHolder inflates the
 * layout for each type, and onBindViewHolder either fills a device row or wires the add row's
 * click.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.List;

public class RoomDeviceAdapter extends RecyclerView.Adapter<RoomDeviceAdapter.ViewHolder> {

    List<ADDevice> devices;
    Activity activity;
    V3RoomDetailFragment fragment;

    public RoomDeviceAdapter(List<ADDevice> devices, Activity activity, V3RoomDetailFragment fragment){
        this.devices = devices;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if(holder.type == 1){
            // The add row's clickable view is looked up on each bind because the holder keeps no
            // field for it; the click is forwarded to the fragment along with the tapped view.
            holder.itemView.findViewById(R.id.add_device_row_invisible_view).setOnClickListener(view -> {
                this.fragment.enterDeviceSelectionPage(view);
            });
            Utils.addRippleEffect(holder.itemView.findViewById(R.id.add_device_row_invisible_view));
            return;
        }

        // Device rows use position as the list index; the icon is the category's off-state
        // drawable, found by name.
        ADDevice device = devices.get(position);

        //set device name
        holder.deviceName.setText(device.getData().getDeviceName());
        //set icon
        holder.iconView.setImageDrawable(Utils.getDrawableByName(activity, device.getData().getCategoryModel().getOffDrawableName()));

    }

    @Override
    public int getItemViewType(int position) {
        if(position == this.devices.size())
            return 1;
        else
            return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);

        if(viewType == 1){

            View itemView = inflater.inflate(R.layout.add_device_row, parent, false);
            // Return a new holder instance
            ViewHolder viewHolder = new ViewHolder(itemView, viewType);
            return viewHolder;

        }else {

            View itemView = inflater.inflate(R.layout.room_device_item, parent, false);
            // Return a new holder instance
            ViewHolder viewHolder = new ViewHolder(itemView, viewType);


            return viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        // With no devices the count is 1 and position 0 equals the size, so only the add row
        // appears; with 4 devices the count is 4 and positions 0 to 3 are all device rows.
        if(this.devices.size() == 0)
            return 1;   //only the add-device row when there are no devices
        return this.devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        int type;

        @BindView(R.id.room_device_view_device_icon)
        MyDeviceIconView iconView;
        @BindView(R.id.room_device_view_device_name)
        TextView deviceName;

        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);

            this.type = type;

            // Only device rows are bound through the binding class; an add-row holder leaves
            // iconView and deviceName null.
            if(type == 0)
                ButterKnife.bind(this, itemView);

        }

    }

}
