/*
 * Feeds a grid of color swatches into a RecyclerView and tracks which one the user picked. Each
 * bound item tints its circle with its color and shows a tick only for the current selection.
 * Tapping a circle moves the tick from the previously selected holder to the tapped one and
 * updates selectedColor and selectedColorIndex, which the owning popup reads on confirm.
 */
package com.soldaro.adaprox.controller2.V3UI.AddScene;

import android.content.Context;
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

public class SceneColorSelectionAdapter extends RecyclerView.Adapter<SceneColorSelectionAdapter.ViewHolder>{
    private static final String TAG = "SceneColorSelectionAdapter";
    Context context;
    /**
     * Each entry is an ARGB color int, read by position and never modified in this class.
     */
    List<Integer> colorInts;//colorInt values

    /**
     * The first selection is found by matching this value, not selectedColorIndex; the index is
     * only carried along and replaced on click.
     */
    int selectedColor;
    int selectedColorIndex = 0;
    /**
     * Holder that currently shows the tick, so a click can hide that tick without rebinding the
     * list.
     */
    ViewHolder selectedViewholder = null;

    public SceneColorSelectionAdapter(Context context, List<Integer> colors,int selectedColor, int selectedColorIndex){
        this.context = context;
        this.selectedColor = selectedColor;
        this.colorInts = colors;
        this.selectedColorIndex = selectedColorIndex;
        Log.i(TAG, "Initialized, color count: " + colors.size());
    }

    @Override
    public SceneColorSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.adaprox_scene_color_item_view, parent,false);
        SceneColorSelectionAdapter.ViewHolder viewHolder = new SceneColorSelectionAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SceneColorSelectionAdapter.ViewHolder holder, final int position) {
        Integer color = colorInts.get(position);

        holder.backgroundCirdle.setColorFilter(color);
        // The tick is hidden first because holders are recycled and may still show the tick of an
        // earlier item.
        holder.tick.setVisibility(View.INVISIBLE);
        holder.color = color;

        // color is unboxed and compared by value; if several entries equal selectedColor, each
        // shows a tick and the last one bound becomes selectedViewholder.
        if(color == selectedColor){
            holder. tick.setVisibility(View.VISIBLE);
            selectedViewholder = holder;
        }

        // position is captured at bind time, so tapping the third swatch stores index 2.
        holder.backgroundCirdle.setOnClickListener(v -> {
            selectedViewholder.tick.setVisibility(View.INVISIBLE);
            holder.tick.setVisibility(View.VISIBLE);
            selectedViewholder = holder;
            selectedColor = holder.color;
            selectedColorIndex = position;
        });

        Log.i(TAG, "bindViewHolder finished: "+position);
    }

    @Override
    public int getItemCount() {
        return colorInts.size();
    }

    class  ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.scene_color_item_background_circle)
        ImageView backgroundCirdle;

        @BindView(R.id.scene_color_item_tick)
        ImageView tick;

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
