/*
 * Shows a list of room names in a RecyclerView, with a tick circle and a programmatically opened
 * swipe layout on each row, and lets users with role 2 rename a room through a popup. The adapter
 * starts in add-home mode, backed by a plain list of names. roomManagementMode switches it to a
 * list of ADRoom objects, and getItemCount, onBindViewHolder and showSwipedLayout all pick their
 * source from that same flag. Tick state and swipe state are both keyed by room name, so names act
 * as row identity.
 */
package com.soldaro.adaprox.controller2.LogIn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
    static final String TAG = "RoomAdapter";
    /**
     * Held by reference, not copied, so renames done here are visible to whoever passed the list
     * in.
     */
    public List<String> roomNames;
    /**
     * Maps a room name to whether its circle is ticked; names that were never tapped are absent
     * and read as unticked.
     */
    public HashMap<String, Boolean> tickedMap;
    private List<ADRoom> rooms;
    /**
     * When true, every row is drawn with its swipe layout open, and row taps do not open the
     * rename popup.
     */
    boolean showSwipedLayout = false;
    private final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    private Activity context;
    RecyclerView recyclerView;

    private boolean addHomeMode = true;

    private int myRole = 0;

    public int getMyRole() {
        return this.myRole;
    }

    public void setMyRole(int role) {
        this.myRole = role;
    }

    /**
     * Switches the row source to rooms for good, since nothing sets addHomeMode back to true; the
     * loop only logs each room's id and name, noting null entries.
     */
    public void roomManagementMode(List<ADRoom> rooms) {
        addHomeMode = false;
        this.rooms = rooms;

        for (ADRoom room: rooms) {
            if (room == null) {
                Log.i(TAG, "null bean");
            } else {
                Log.i(TAG, String.format("Room Id: %d, name: %s", room.getRoomId(), room.getName()));
            }
        }
    }

    public RoomAdapter(Activity context, List<String> roomNames, RecyclerView recyclerView) {
        this.roomNames = roomNames;
        this.context = context;
        this.recyclerView = recyclerView;
        tickedMap = new HashMap<>();
    }

    @Override
    public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "on create view holder");
        View view = LayoutInflater.from(context)
                .inflate(R.layout.room_list_item, parent, false);
        return new RoomViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RoomViewHolder holder, int position) {
        String roomName = addHomeMode ? roomNames.get(position) : rooms.get(position).getName();
        holder.roomNameText.setText(roomName);
        // Binding by name lets ViewBinderHelper track each row's open state across rebinding and
        // through saveStates and restoreStates.
        viewBinderHelper.bind(holder.swipeRevealLayout, roomName);
        holder.id = roomName;

        if (showSwipedLayout) {
            holder.swipeRevealLayout.open(true);
        } else {
            holder.swipeRevealLayout.close(true);
        }

        // dragging is always locked; the layout is only opened or closed programmatically
        holder.swipeRevealLayout.setLockDrag(true);
        // Ticked rows get the ticked icon; rows marked false or missing from the map get the grey
        // one.
        if (tickedMap.containsKey(roomName)) {
            if (tickedMap.get(roomName)) {
                holder.tickableImageView.setImageDrawable(context.getDrawable(R.drawable.ticked_circle_icon));
            } else {
                holder.tickableImageView.setImageDrawable(context.getDrawable(R.drawable.grey_circle_icon));
            }
        } else {
            holder.tickableImageView.setImageDrawable(context.getDrawable(R.drawable.grey_circle_icon));
        }

        holder.rippleLayout.setOnClickListener(v -> {
            // Only role 2 may rename; taps from other roles are dropped.
            if (myRole != 2) return;
            Log.i(TAG, "clicked");
            if (!showSwipedLayout) {

                InputPopup popup = new InputPopup(context);

                popup.getLeftText().setOnClickListener(v2 -> {
                    popup.dismiss();
                });

                popup.getTitle().setText("Rename room");
                popup.getInputter().getInputter().setText(holder.roomNameText.getText());

                popup.getRightText().setOnClickListener(v2 -> {
                    String text = popup.getInputter().getInputter().getText().toString().trim();
                    // Duplicates are checked before emptiness, and always against roomNames;
                    // keeping the unchanged name in add-home mode also counts as a duplicate.
                    if (roomNames.contains(text)) {
                        popup.getInputter().getTextInputLayout().setErrorEnabled(true);
                        popup.getInputter().getTextInputLayout().setError(context.getString(R.string.room_already_exists));
                    } else if (text.isEmpty()) {
                        popup.getInputter().getTextInputLayout().setErrorEnabled(true);
                        popup.getInputter().getTextInputLayout().setError(context.getString(R.string.room_name_cannot_be_empty));
                    } else {

                        if (addHomeMode) {
                            // The new name replaces the old one at the same index: renaming "Bed"
                            // in ["Kitchen", "Bed"] to "Den" finds index 1, removes "Bed" and
                            // inserts "Den" at 1, giving ["Kitchen", "Den"].
                            int index = roomNames.indexOf(holder.roomNameText.getText().toString());
                            roomNames.remove(holder.roomNameText.getText().toString());
                            roomNames.add(index, text);
                            notifyDataSetChanged();
                        } else {
                            rooms.get(position).getRoomId();
                        }

                        popup.dismiss();
                    }
                });

                popup.showPopupWindow();

            }
        });
        // Holders are not reused for other rows, so the click closures that capture holder and
        // position stay tied to this row.
        holder.setIsRecyclable(false);
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return addHomeMode ? roomNames.size() : rooms.size();
    }

    public void showSwipedLayout(boolean show) {
        showSwipedLayout = show;

        // In management mode the names are rebuilt from rooms so they match the keys used in
        // onBindViewHolder.
        List<String> itemList = addHomeMode ? roomNames : new ArrayList<>(rooms.stream().map(e -> e.getName()).collect(Collectors.toList()));

        for (String id: itemList) {
            if (show) {
                viewBinderHelper.openLayout(id);
            } else {
                viewBinderHelper.closeLayout(id);
            }

            viewBinderHelper.lockSwipe(id);
        }

        // Entering or leaving swipe mode drops all ticks, but rows already drawn keep their icons
        // until they are rebound.
        tickedMap.clear();

    }

    /**
     * Call this from the host's onSaveInstanceState, and restoreStates after recreation, to keep
     * track of which rows were open.
     */
    public void saveStates(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }

    // class for recycler view holder
    class RoomViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        TextView roomNameText;
        ImageView tickableImageView;
        MaterialRippleLayout rippleLayout;
        SwipeRevealLayout swipeRevealLayout;
        String id;

        public RoomViewHolder(View itemView, int viewType) {
            super(itemView);

            roomNameText = itemView.findViewById(R.id.room_list_item_text);
            swipeRevealLayout = itemView.findViewById(R.id.room_list_item_swipe_layout);
            tickableImageView = itemView.findViewById(R.id.room_list_item_tickable_imageview);
            rippleLayout = itemView.findViewById(R.id.room_list_item_ripple_layout);

            tickableImageView.setOnClickListener(v -> {
                // id is the name set in onBindViewHolder; tapping toggles that name's entry and
                // swaps the icon directly, without a rebind.
                if (tickedMap.getOrDefault(id, false)) {
                    tickableImageView.setImageDrawable(context.getDrawable(R.drawable.grey_circle_icon));
                    RoomAdapter.this.tickedMap.put(id, false);
                } else {
                    tickableImageView.setImageDrawable(context.getDrawable(R.drawable.ticked_circle_icon));
                    RoomAdapter.this.tickedMap.put(id, true);
                }
            });
        }
    }
}
