/*
 * Holds one selection card. The constructor binds its views, sizes the card to a third of the
 * screen width and installs a tap that toggles between select and unselect. The adapter must set
 * device and the shared selectedDevices set before either method runs, since both write to that
 * set.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.Set;

/**
 * A selection card whose selected flag the activity reads. select and unselect keep the flag,
 * border, tick image and the adapter's set of ticked devices in step.
 */
public class V2DeviceSelectionViewHolder extends RecyclerView.ViewHolder {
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
    public ADDevice device;
    public boolean selected = false;
    /**
     * Assigned by the adapter right after construction; select and unselect fail while it is still
     * null.
     */
    Set<ADDevice> selectedDevices;
    Activity context;


    public V2DeviceSelectionViewHolder(View itemView, Activity context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;

        int[] screenSize = Utils.getScreenSize(context);
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];

        int cardHeight = (int) context.getResources().getDimension(R.dimen.card_for_selection_height);
        // Three cards across with four gaps: a width of 1080 and gap1 of 30 give (1080 - 120) / 3
        // = 320. The cast binds to getDimension, so the gap is truncated before it is multiplied
        // by 4.
        int cardWidth = (screenWidth - (int) context.getResources().getDimension(R.dimen.gap1) * 4) / 3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        card.setLayoutParams(params);

        // Default multi-selection toggle; in single-selection mode the adapter replaces this
        // listener on each bind.
        card.setOnClickListener(clickedView -> {
            if (selected) {
                unselect();
            } else {
                select();
            }
        });
    }

    public void select() {
        selected = true;
        selectedDevices.add(device);
        // The border drawable and ticked icon show the selected state; unselect restores the
        // borderless background and the empty circle.
        card.setBackground(context.getDrawable(R.drawable.card_view_border_drawable));
        tickableImage.setImageDrawable(context.getDrawable(R.drawable.ticked_circle_icon));
    }

    public void unselect() {
        selected = false;
        selectedDevices.remove(device);
        card.setBackground(context.getDrawable(R.drawable.gateway_selection_cardview_background_no_border));
        tickableImage.setImageDrawable(context.getDrawable(R.drawable.circle_shape));
    }
}
