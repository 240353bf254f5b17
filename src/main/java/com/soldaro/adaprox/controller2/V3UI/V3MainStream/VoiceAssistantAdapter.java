/*
 * Adapter that shows VoiceAssistant entries as fixed-size cards and opens an entry's URL when its
 * card is tapped. onCreateViewHolder inflates a card, and the holder sizes it so that two fit per
 * row. onBindViewHolder fills in the name and the drawable looked up by image name, and sets the
 * tap action. getItemCount reports the size of the list passed to the constructor.
 */
package com.soldaro.adaprox.controller2.V3UI.V3MainStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;

import java.util.List;

public class VoiceAssistantAdapter extends RecyclerView.Adapter<VoiceAssistantAdapter.ViewHolder> {
    Context context;
    List<VoiceAssistant> voiceAssistants;

    public VoiceAssistantAdapter(Context context, List<VoiceAssistant> voiceAssistants) {
        this.context = context;
        this.voiceAssistants = voiceAssistants;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_assistant_card, viewGroup, false);
        // The adapter's context goes to the holder, which casts it to an Activity to read the
        // screen size.
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        VoiceAssistant voiceAssistant = voiceAssistants.get(i);
        viewHolder.vaName.setText(voiceAssistant.getName());
        viewHolder.vaImage.setImageDrawable(Utils.getDrawableByName(context, voiceAssistant.getImageName()));
        // The listener is set on every bind, so a recycled holder always opens the URL of the item
        // it now shows, captured from this position.
        viewHolder.layout.setOnClickListener(view ->
        {
            // An ACTION_VIEW intent carrying the entry's URL lets the system choose an app that
            // handles that link.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(voiceAssistant.getUrl()));
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return voiceAssistants.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.voice_assistant_card_va_image)
        ImageView vaImage;
        @BindView(R.id.voice_assistant_card_va_name)
        TextView vaName;
        @BindView(R.id.voice_assistant_card_constraint_layout)
        ConstraintLayout layout;
        @BindView(R.id.voice_assistant_card_cardview)
        MyCardView card;
        Context context;

        /**
         * context must be an Activity, because it is cast to one for the screen size lookup.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            int [] size = Utils.getScreenSize((Activity)context);

            // Two cards per row, with three gaps across the screen width
            int heightPx= (int)Utils.dpToPixels(context,170);
            // gap1 is truncated to whole pixels before it is tripled; for example, a 1080 px width
            // and a 45 px gap give (1080 - 135) / 2 = 472 px per card.
            int widthPx= (size[0]-(int)context.getResources().getDimension(R.dimen.gap1)*3)/2;
            // Replaces the card's layout params with FrameLayout ones that hold the computed width
            // and a 170 dp height.
            android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(widthPx, heightPx);
            card.setLayoutParams(lp);
        }
    }
}
