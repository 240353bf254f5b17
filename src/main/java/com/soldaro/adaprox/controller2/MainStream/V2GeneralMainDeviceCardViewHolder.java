/*
 * Base view holder for a device card in a RecyclerView grid. The constructor binds the card's
 * child views through ButterKnife, gives the card a bounce animation and turns off its clipping.
 * It also routes taps on the remove icon to removeSelf and sizes the card so that two cards and
 * three gaps fill the screen width. The click, removal and changeLayout hooks do nothing here and
 * are left to subclasses, and the presenter is stored later through setPresenter.
 */
package com.soldaro.adaprox.controller2.MainStream;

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
import com.soldaro.adaprox.controller2.UIModules.BounceView.BounceView;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADCardPresenterSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADCardPresenter;

public abstract class V2GeneralMainDeviceCardViewHolder extends RecyclerView.ViewHolder implements ADCardPresenterSubscriber {

    @BindView(R.id.v2_general_device_card_card)
    CardView card;
    @BindView(R.id.v2_general_device_card_device_icon)
    MyDeviceIconView deviceIcon;
    @BindView(R.id.v2_general_device_card_device_status)
    DeviceStatusView deviceStatusView;
    @BindView(R.id.v2_general_device_card_device_name)
    TextView deviceName;
    @BindView(R.id.v2_general_device_card_connection_method_image)
    ImageView connectionMethodImage;
    @BindView(R.id.v2_general_device_card_battery_image)
    ImageView batteryImage;
    @BindView(R.id.v2_general_device_card_remove_imageview)
    ImageView removeIcon;
    Activity context;
    ADCardPresenter presenter;
    V2DeviceAdapter adapter;

    public V2GeneralMainDeviceCardViewHolder(View itemView, Activity context, V2DeviceAdapter adapter) {
        super(itemView);
        // Binding has to come first because every later step in the constructor uses card or
        // removeIcon, which stay null until bound.
        ButterKnife.bind(this, itemView);
        // Attaches BounceView's animation to the card, with a pop-out scale of 1.05 on both axes.
        BounceView.addAnimTo(card).setScaleForPopOutAnim(1.05f, 1.05f);
        this.context = context;
        // Clipping is turned off for the card's outline and children, and corner-overlap padding
        // is disabled, so children may draw past the card's bounds and rounded corners.
        card.setClipToOutline(false);
        card.setClipChildren(false);
        card.setPreventCornerOverlap(false);
        this.adapter = adapter;

        // removeSelf is empty in this class, so the icon does nothing unless a subclass overrides
        // it.
        removeIcon.setOnClickListener(view -> {
            removeSelf();
        });

        // scale the card to half of the screen width, minus three gaps
        int[] screenSize = Utils.getScreenSize(context);
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];
        int cardHeight = (int)context.getResources().getDimension(R.dimen.main_page_device_card_side_length);
        // The arithmetic is integer: gap1 is truncated to whole pixels before it is tripled, and
        // the halving drops any remainder. For example, a 1080 px screen with a 30 px gap gives
        // (1080 - 90) / 2 = 495 px.
        int cardWidth = (screenWidth - (int)context.getResources().getDimension(R.dimen.gap1) * 3) / 2;
        // New FrameLayout params replace whatever width and height the layout file gave the card;
        // the height is the side-length dimension, unchanged.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(cardWidth, cardHeight);
        card.setLayoutParams(layoutParams);
    }

    public ImageView getRemoveIcon() {
        return removeIcon;
    }

    public CardView getCard() {
        return card;
    }

    /**
     * Empty hooks for subclasses; nothing in this class calls the two click methods.
     */
    public void onCardClicked() { }
    public void onCardLonghClicked() { }
    public void removeSelf() { }

    /* methods that relate to subscriber */
    public void changeLayout(ADCardStatus value) { }

    /* getters & setters */
    public void setCard(CardView card) {
        // Replacing the card does not repeat the constructor's animation, clipping, sizing or
        // listener setup, and getCard then returns the new view.
        this.card = card;
    }
    public void setPresenter(ADCardPresenter presenter) {
        this.presenter = presenter;
    }
    public ADCardPresenter getPresenter() {
        return presenter;
    }
}
