/*
 * Feeds a grid of scene icons into a RecyclerView and tracks the chosen icon by position. It
 * reuses the color item layout: the tick view shows the icon drawable tinted with color. The
 * background circle, tinted a fixed ARGB shade, is visible only behind the selected icon. A tap
 * hides the previous holder's circle, shows the tapped one's and stores its position in
 * selectedIconIndex, which SceneIconSelectionPopup reads on confirm.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;

import java.util.List;

public class SceneIconAdapter extends RecyclerView.Adapter<SceneIconAdapter.ViewHolder>{
    private static final String TAG = "SceneIconAdapter";
    Context context;
    /**
     * Resource ids of the icon drawables, one per grid cell in list order.
     */
    List<Integer> drawableIds;//drawable resource id

    int selectedIconIndex = 0;
    /**
     * Tint applied to every icon, supplied by the popup.
     */
    int color;
    /**
     * Holder whose circle is currently visible, so a tap can hide it without rebinding.
     */
    ViewHolder selectedViewholder = null;

    public SceneIconAdapter(Context context, List<Integer> drawableIds, int selectedIconIndex, int color){
        this.context = context;
        this.selectedIconIndex = selectedIconIndex;
        this.drawableIds = drawableIds;
        this.selectedIconIndex = selectedIconIndex;
        this.color = color;
        Log.i(TAG, "Initialized, drawableIds count: " + drawableIds.size());
    }

    @Override
    public SceneIconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adaprox_scene_color_item_view, parent,false);
        SceneIconAdapter.ViewHolder viewHolder = new SceneIconAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SceneIconAdapter.ViewHolder holder, final int position) {
        int drawableId = drawableIds.get(position);

        // Every holder starts with its circle hidden, so a recycled holder does not keep the
        // circle of a previously selected item.
        holder.backgroundCirdle.setColorFilter(Color.parseColor("#FFEEF0F4"));
        holder.backgroundCirdle.setVisibility(View.INVISIBLE);//Change background to INVISIBLE
        holder.tick.setImageDrawable(context.getDrawable(drawableId));
        holder.tick.setColorFilter(color);

        // Selection is by position, so cells with the same drawable id are still told apart; only
        // the cell at selectedIconIndex shows its circle.
        if(position == selectedIconIndex){
            holder.backgroundCirdle.setVisibility(View.VISIBLE);
            selectedViewholder = holder;
        }

        holder.tick.setOnClickListener(v -> {
            selectedViewholder.backgroundCirdle.setVisibility(View.INVISIBLE);
            holder.backgroundCirdle.setVisibility(View.VISIBLE);
            selectedViewholder = holder;
            // position is the value captured at bind time, so tapping the eighth icon stores 7.
            selectedIconIndex = position;
        });

        Log.i(TAG, "bindViewHolder finished: "+position);
    }

    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    class  ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.scene_color_item_background_circle)
        ImageView backgroundCirdle;

        @BindView(R.id.scene_color_item_tick)
        ImageView tick;//reuse the class in color selection

        @BindView(R.id.scene_color_item_circle_constraintlayout)
        ConstraintLayout constraintLayout;

        int color;
        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Log.i(TAG, "ViewHolder initialized");
        }

    }
}
