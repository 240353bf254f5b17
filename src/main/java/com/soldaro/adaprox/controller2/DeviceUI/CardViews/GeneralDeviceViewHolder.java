/*
 * Supplies the shared base for device cards in a RecyclerView: it keeps the root view, the Context
 * and a set of public widget references that subclasses fill from their own layouts. It also
 * records the current card state and the device identity the card shows. It implements
 * GeneralDeviceSubscriber with empty callbacks, so a subclass overrides only the device events it
 * reacts to.
 */
package com.soldaro.adaprox.controller2.DeviceUI.CardViews;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.GeneralDeviceSubscriber;
import com.wang.avi.AVLoadingIndicatorView;

public class GeneralDeviceViewHolder extends RecyclerView.ViewHolder implements GeneralDeviceSubscriber {

    public String TAG = "ViewHolder|";

    /**
     * These widget fields stay null until a subclass constructor looks them up in its inflated
     * layout, so the base class never touches them.
     */
    public TextView deviceConnection;
    public TextView deviceONOff;
    public TextView deviceName;
    public ViewFlipper viewFlipper;
    public AVLoadingIndicatorView loadingIndicatorView;
    public CardView connectingCard;
    public CardView card;

    public View view;
    public ImageView deviceImage;
    public ImageButton deleteButton;
    /**
     * Holds the card state number last applied. Here changeLayout only stores it, while subclasses
     * also read the old value to animate the background.
     */
    public int layoutId;

    public Context context;

    /**
     * Not set by any constructor. Whoever binds the holder must assign it before subclass code
     * looks up the device with it.
     */
    public String serialNumber;
    public String productId;

    public GeneralDeviceViewHolder(View v, Context c) {
        super(v);
        view = v;
        context = c;
    }

    public void changeLayout(int state) {
        layoutId = state;
    }

    @Override
    public void onConnecting(String deviceOwner) {

    }

    @Override
    public void onConnect(String deviceOwner) {

    }

    @Override
    public void onDfuStatusChange(String productId, int dfuStatus, String currentVer) {

    }

    @Override
    public void onDisconnect(String productId, String deviceOwner) {

    }

    @Override
    public void onDpUpdated(String dpCode, Object data, String devId) {

    }

    @Override
    public void onOperateFailed(String code, String msg, String message) {

    }

    @Override
    public void onOperateSuccess(String productId, String dpCode) {

    }
}
