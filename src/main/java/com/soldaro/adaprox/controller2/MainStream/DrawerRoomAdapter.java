/*
 * Lists room names in a RecyclerView drawer and keeps one highlighted row. The adapter remembers
 * the selected position and the layout view that currently shows the highlight. Binding paints the
 * row whose position matches, and one shared click listener moves the highlight from the
 * remembered layout to the clicked one and then updates the position. Each row layout carries its
 * view holder as its tag, so the listener can read the adapter position.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.R;

import java.util.ArrayList;

public class DrawerRoomAdapter extends RecyclerView.Adapter<DrawerRoomAdapter.RoomViewHolder> {
    private ArrayList<String> roomNames;
    private Context context;
    /**
     * The layout currently drawn with the highlight, set while binding the selected row or by a
     * click.
     */
    private ConstraintLayout selectedLayout;
    private int selectedPosition = 0;
    /**
     * Shared by every row. Clearing the old background before painting the new one keeps a single
     * row highlighted; the position comes from the holder stored as the view's tag.
     */
    private View.OnClickListener listener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            selectedLayout.setBackground(null);
            view.setBackground(context.getDrawable(R.drawable.drawer_room_item_background));
            selectedLayout=(ConstraintLayout) view;
            selectedPosition = ((RoomViewHolder) view.getTag()).getAdapterPosition();
        }
    };

    public DrawerRoomAdapter(Context context, ArrayList<String> roomNames) {
        this.roomNames = roomNames;
        this.context = context;
    }
    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.drawer_room_item, parent, false);
        RoomViewHolder roomViewHolder = new RoomViewHolder(view, viewType);
        return roomViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerRoomAdapter.RoomViewHolder holder, int position) {
        String roomName = roomNames.get(position);
        holder.textView.setText(roomName);
        // Row 0 is the default selection; binding the selected row highlights it and makes it the selected row.
        if (position == selectedPosition) {
            holder.layout.setBackground(context.getDrawable(R.drawable.drawer_room_item_background));
            // Remembering this layout lets the next click clear its highlight.
            this.selectedLayout = holder.layout;
        } else {
            holder.layout.setBackground(null);
        }
        // The tag must be set before any click can happen, because the listener casts it back to
        // RoomViewHolder.
        holder.layout.setTag(holder);
        holder.layout.setOnClickListener(this.listener);
    }

    @Override
    public int getItemCount() {
        return roomNames.size();
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {
        View view;
        ConstraintLayout layout;
        TextView textView;
        boolean selected;

        public RoomViewHolder(@NonNull View itemView, int position) {
            super(itemView);
            this.view = itemView;
            this.layout = (ConstraintLayout) this.view.findViewById(R.id.drawer_room_item_layout);
            this.textView = (TextView)this.view.findViewById(R.id.drawer_room_item_text);
            this.selected = false;
        }

    }
}
