/*
 * Shows a home's rooms as clickable rows followed by one add-room row. getItemCount adds one to
 * the room count, getItemViewType marks the position after the last room as type 1,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in a room's name and
 * device count or wires the add row to a naming popup. After a successful add, the adapter
 * re-reads the home's rooms and rebinds every row.
 */
package com.soldaro.adaprox.controller2.V3UI.V3HomeManagement;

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

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.Home.ADUser;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomAdapterForRoomManagement extends RecyclerView.Adapter<RoomAdapterForRoomManagement.ViewHolder> {

    /**
     * Replaced by the home's own list after a successful add, so after that it is no longer the
     * list passed to the constructor.
     */
    List<ADRoom> rooms;
    Activity activity;
    private String TAG = "RoomAdapterForRoomManagement";
    long homeId;

    public RoomAdapterForRoomManagement(Activity activity, List<ADRoom> rooms, long homeId){
        this.homeId = homeId;
        this.rooms = rooms;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Log.i(TAG, "Binding viewHolder for position: " + position);
        if(holder.type == 1){


            ADHome homeById = ADHomeManager.getInstance().getHomeById(this.homeId);
            // If the user may not add rooms, the add row is hidden and sized 0 by 0 so it takes no
            // space in the list.
            if(!ADUser.getInstance().canAddRoom(homeById)){
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }

            //add binder to this
            holder.inVisibleView.setOnClickListener(view -> {
                InputPopup popup = new InputPopup(activity, activity.getString(R.string.add_room),
                        activity.getString(R.string.room_name), "");
                // Outside taps do not dismiss the popup; all handling is in the dismiss listener,
                // which acts only when the popup reports it was confirmed.
                popup.setOutSideDismiss(false);
                popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //handle input here
                        if (popup.isConfirmed()){
                            // The name is trimmed before it is sent, and a loading popup stays up
                            // until the add callback arrives.
                            final String roomName = popup.getInputter().getInputter().getText().toString().trim();
                            final LoadingPopup loadingPopup = Utils.showLoadingPopup();
                            homeById.uiAddRoom(roomName, new ADCallbackErrorMsg() {
                                @Override
                                public void onResult(String msg) {
                                    loadingPopup.dismiss();
                                    // A null message means success: the list is swapped for the
                                    // home's current rooms and every row rebinds, so the new room
                                    // shows before the add row; any other message is shown in an
                                    // error popup.
                                    if (msg == null){
                                        //success
                                        rooms = homeById.getRooms();
                                        notifyDataSetChanged();
                                    }else{
                                        Utils.showErrorPopup(activity, msg, 2000);
                                    }
                                }
                            });
                        }
                    }
                });
                popup.showPopupWindow();
            });

            Utils.addRippleEffect(holder.inVisibleView);

            // The add row has no room behind it, so binding stops here; rooms.get(position) would
            // be one past the end.
            return;
        }


        // Room rows sit at positions 0 to size minus 1: with 3 rooms, positions 0 to 2 are rooms
        // and 3 is the add row.
        ADRoom room = rooms.get(position);

        holder.leftLabel.setText(room.getName());

        int deviceCount = room.getDevices().size();

        // The plural "s" is added for every count but one: 0 gives "0 devices", 1 gives "1 device", 3 gives "3 devices".
        holder.rightLabel.setText(String.format("%d device", deviceCount) + (deviceCount != 1? "s" : ""));


        //add binder to this
        holder.inVisibleView.setOnClickListener(view -> {

            // The home and room ids go as longs under these keys to the room detail destination.
            Bundle bundle = new Bundle();
            bundle.putLong("SELECTED_HOME_ID", homeId);
            bundle.putLong("SELECTED_ROOM_ID", room.getRoomId());

            Navigation.findNavController(view).navigate(R.id.action_v3HomeRoomManagementFragment_to_v3RoomDetailFragment, bundle);
        });
        Utils.addRippleEffect(holder.inVisibleView);


    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list this is position 0, so the add row is the only row.
        if(position == this.rooms.size())
            return 1;
        else
            return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(this.activity);

        Log.i(TAG, "viewType: " + viewType);

        if (viewType == 0){
            View itemView = inflater.inflate(R.layout.module_label_label_clickable_block, parent, false);
            Log.i(TAG, "itemView is null: " + (itemView == null));
            // Return a new holder instance
            ViewHolder viewHolder = new ViewHolder(itemView, viewType);
            return viewHolder;
        }else if (viewType == 1){

            View itemView = inflater.inflate(R.layout.add_room_row, parent, false);
            Log.i(TAG, "itemView is null: " + (itemView == null));
            // Return a new holder instance
            ViewHolder viewHolder = new ViewHolder(itemView, viewType);
            return viewHolder;

        }


        return new ViewHolder(null, viewType);
    }

    @Override
    public int getItemCount() {
        return rooms.size() + 1;
    }




    class ViewHolder extends RecyclerView.ViewHolder{

        int type = 0;
        @BindView(R.id.module_label_label_clickable_block)
        ConstraintLayout layout;
        @BindView(R.id.module_label_label_clickable_block_left_label)
        TextView leftLabel;
        @BindView(R.id.module_label_label_clickable_block_right_label)
        TextView rightLabel;
        @BindView(R.id.module_label_label_clickable_block_top_divider)
        View divider;
        @BindView(R.id.module_label_label_clickable_block_invisible_view)
        View inVisibleView;

        public ViewHolder(View itemView, int type) {
            super(itemView);

            this.type = type;

            Log.i(TAG, String.format("initiating viewholder, itemview is null: %b, type: %d", itemView == null, type));

            // The add layout has its own ids, so only layout and inVisibleView are found here;
            // leftLabel, rightLabel and divider stay null, which is why binding returns early for
            // type 1.
            if(type == 1){

                layout = (ConstraintLayout) itemView.findViewById(R.id.add_room_row_constraintLayout);
                inVisibleView = itemView.findViewById(R.id.add_room_row_invisible_view);
                return;

            }

            // Room rows get all five fields through the binding class; the divider is then made
            // INVISIBLE, which keeps its space in the row.
            ButterKnife.bind(this, itemView);
            //hide the divider line
            divider.setVisibility(View.INVISIBLE);

            Log.i(TAG, "initiating viewholder finished");

        }

    }
}
