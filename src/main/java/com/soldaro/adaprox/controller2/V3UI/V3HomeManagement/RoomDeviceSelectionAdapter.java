package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user tick devices for one room. All devices are listed, and a device starts ticked only
 * when it already belongs to roomId.
 */
public class RoomDeviceSelectionAdapter extends RecyclerView.Adapter<RoomDeviceSelectionAdapter.ViewHolder> {

    List<ADDevice> allDevices;
    Activity activity;
    RecyclerView recyclerView;
    long roomId;
    Map<ADDevice, Boolean> userSelections = new HashMap<>();

    public RoomDeviceSelectionAdapter(Activity activity, List<ADDevice> allDevices, RecyclerView recyclerView, long roomId){
        this.allDevices = allDevices;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.roomId = roomId;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View itemView = inflater.inflate(R.layout.v2_device_card_for_selection, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView, this.activity);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Every bind resets the holder's tick from the device's room, or from the user's earlier tap.
        // Otherwise a recycled holder would keep the previous device's tick.
        ADDevice adDevice = this.allDevices.get(position);
        String deviceName = adDevice.getData().getDeviceName();

        holder.deviceName.setText(deviceName);
        holder.deviceIconView.setImageDrawable(Utils.getDrawableByName(activity, adDevice.getData().getCategoryModel().getOffDrawableName()));
        // The icon always shows the NEGATIVE status here, whatever the selection.
        holder.deviceIconView.setStatus(ADCardStatus.NEGATIVE);

        holder.device = adDevice;

        //set the status text
        if(adDevice.getData().getRoom() == null){
            //the device is not in any room, it is unselected by default
            holder.deviceStatusText.setText(this.activity.getString(R.string.not_assigned));
            holder.deviceStatusText.setTextColor(Utils.getColorFromAttr(this.activity, R.attr.v2_unselectedTextColor));

        }else if(adDevice.getData().getRoom().getRoomId() == this.roomId){
            //this device is in this room, this device should be selected by default
            holder.deviceStatusText.setText(this.activity.getString(R.string.in_this_room));
            holder.deviceStatusText.setTextColor(Utils.getColorFromAttr(this.activity, R.attr.v2_unselectedTextColor));
        }else{
            //this device should be unselected by default
            holder.deviceStatusText.setText(adDevice.getData().getRoom().getName());
            // A device in another room shows that room's name in warning red and starts unticked.
            holder.deviceStatusText.setTextColor(this.activity.getColor(R.color.warningRed));
        }

        if(isSelected(adDevice)){
            holder.select();
        }else{
            holder.unselect();
        }
    }

    /**
     * The user's earlier tap on the device, or else whether it is in this room: only a device in
     * this room starts ticked.
     */
    boolean isSelected(ADDevice device){
        Boolean chosen = this.userSelections.get(device);
        if(chosen != null){
            return chosen;
        }
        return device.getData().getRoom() != null && device.getData().getRoom().getRoomId() == this.roomId;
    }

    @Override
    public int getItemCount() {
        return this.allDevices.size();
    }



    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.device_selection_card)
        CardView card;

        @BindView(R.id.device_selection_card_device_icon)
        MyDeviceIconView deviceIconView;

        @BindView(R.id.device_selection_card_device_name)
        TextView deviceName;

        @BindView(R.id.device_selection_card_status_text)
        TextView deviceStatusText;

        @BindView(R.id.device_selection_card_tick_image)
        ImageView tickableImage;

        boolean selected = false;

        Activity context;

        ADDevice device;

        public ViewHolder(@NonNull View itemView, Activity contextActivity) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.context = contextActivity;

            //set card size according to screen
            int screenWidth = Utils.getScreenSize(this.context)[0];
            int cardHeight = (int) this.context.getResources().getDimension(R.dimen.card_for_selection_height);
            int cardWidth = (screenWidth - (int) this.context.getResources().getDimension(R.dimen.gap1) * 4) / 3;

            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
            this.card.setLayoutParams(frameLayoutParams);

            //add binder to view
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap flips the tick. The holder's flag and drawables change and the tick is
                    // remembered for rebinding; nothing is saved here.
                    if(selected){
                        //which means that it was already selected
                        unselect();
                    }else{
                        select();
                    }
                    if(device != null){
                        userSelections.put(device, selected);
                    }
                }
            });

        }

        /**
         * select and unselect keep the selected flag and the card and tick drawables in step, so
         * change them together.
         */
        public void select(){
            selected = true;
            this.card.setBackground(context.getDrawable(R.drawable.card_view_border_drawable));
            this.tickableImage.setImageDrawable(context.getDrawable(R.drawable.ticked_circle_icon));
        }

        public void unselect(){
            if(selected)
                selected = false;
            this.card.setBackground(context.getDrawable(R.drawable.gateway_selection_cardview_background_no_border));
            this.tickableImage.setImageDrawable(context.getDrawable(R.drawable.circle_shape));
        }
    }
}
