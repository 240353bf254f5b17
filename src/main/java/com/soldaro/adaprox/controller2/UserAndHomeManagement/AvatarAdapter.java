/*
 * Supplies the row of member avatars inside a home card. The first four members each get a
 * circular image loaded by Glide, with a default avatar as placeholder and on error. The fifth
 * slot becomes a "+n" counter, and every later member is collapsed to zero size. The view type
 * chosen by getItemViewType is stored in each holder at creation and drives binding. The selected
 * flag is shared by onBindViewHolder and setSelectedMode, which restyles the counter on views
 * already attached without a rebind.
 */
package com.soldaro.adaprox.controller2.UserAndHomeManagement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldaro.adaprox.controller2.Home.ADMember;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>
{
    /**
     * Whether the owning home card is highlighted; read when the "+n" counter is bound and written
     * by setSelectedMode.
     */
    boolean selected = false;
    private String TAG = "AvatarAdapter";
    private List<ADMember> members;
    private Context context;
    /**
     * The list this adapter is attached to; setSelectedMode walks its attached child views to
     * restyle them in place.
     */
    private RecyclerView recyclerView;
    public AvatarAdapter(Context context, List<ADMember> members, RecyclerView recyclerView){
        this.members = members;
        this.context = context;
        this.recyclerView = recyclerView;
    }
    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int type){
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.home_info_card_user_avatar, parent, false);
        // One layout serves every type; the type is kept in the holder so binding branches on it
        // rather than recomputing it from position.
        return new AvatarViewHolder(view, type);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position)
    {
        if (holder.type == 2){ // too many members, do not render
            // Collapsing the image to 0×0 hides members past the fifth while they still count
            // toward getItemCount, which the "+n" text depends on.
            holder.imageView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
            return;
        }

        if (holder.type == 1){
            // Counts every member not shown as an avatar, including the one whose slot this
            // counter takes: with 7 members, positions 0–3 are avatars and this reads "+3".
            holder.textView.setText("+" + (getItemCount() - 4));

            // Same styling as setSelectedMode, so a counter bound after the selection changed
            // still matches the card.
            if (selected){
                holder.textView.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
                holder.imageView.setBackground(context.getDrawable(R.drawable.bg_for_home_adapter_more_home_indicator_selected));
            }else{
                holder.textView.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
                holder.imageView.setBackground(context.getDrawable(R.drawable.bg_for_home_adapter_more_home_indicator_unselected));
            }
        }else{
            // Type 0 occurs only at positions 0–3, so this reads one of the first four members.
            ADMember member = members.get(position);
            Glide.with(context).load(member.getIconUrl())
                    .error(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar).into(holder.imageView);
        }

    }


    @Override
    public int getItemCount(){
        return members.size();
    }

    private Bitmap getRoundedCroppedBitmap(Bitmap bitmap)
    {
        int widthLight = bitmap.getWidth();
        int heightLight = bitmap.getHeight();

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paintColor = new Paint();
        paintColor.setFlags(Paint.ANTI_ALIAS_FLAG);

        RectF rectF = new RectF(new Rect(0, 0, widthLight, heightLight));

        canvas.drawRoundRect(rectF, widthLight / 2, heightLight / 2, paintColor);

        Paint paintImage = new Paint();
        paintImage.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0,0, paintImage);

        return output;
    }

    public void setSelectedMode(boolean selected){
        this.selected = selected;

        // Each attached child view is looked up for its view holder.
        for(int i = 0; i < recyclerView.getChildCount(); i++){

            // Only children attached right now are restyled; holders bound later take their style
            // from the selected field in onBindViewHolder.
            AvatarViewHolder vh = (AvatarViewHolder)recyclerView.getChildViewHolder(recyclerView.getChildAt(i));

            // The counter is the only view whose style depends on selection; avatar holders are
            // skipped.
            if (vh.type == 1){
                Log.i(TAG, "found view holder with type 1, selected: " + selected);

                if (selected){
                    vh.textView.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
                    vh.imageView.setBackground(context.getDrawable(R.drawable.bg_for_home_adapter_more_home_indicator_selected));
                }else{
                    vh.textView.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
                    vh.imageView.setBackground(context.getDrawable(R.drawable.bg_for_home_adapter_more_home_indicator_unselected));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 becomes the counter as soon as there are five members; with exactly five it
        // shows "+1".
        if (position == 4){
            return 1; // the "+n" view
        }else if (position > 4){
            return 2; // too many members, do not render anymore
        }

        return 0; // render normal
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder{
        CircleImageView imageView;
        TextView textView;
        View view;
        /**
         * View type from onCreateViewHolder: 0 avatar, 1 counter, 2 hidden.
         */
        int type;
        public AvatarViewHolder(View view, int type) {
            super(view);

            this.view = view;
            imageView = this.view.findViewById(R.id.home_info_card_user_avatar_imageview);
            textView = this.view.findViewById(R.id.home_info_card_user_avatar_text);
            this.type = type;
        }
    }
}
