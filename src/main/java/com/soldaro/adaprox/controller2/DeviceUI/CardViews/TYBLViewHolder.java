/*
 * Drives one card for a device with an on/off switch through four states: 0 offline, 1 connecting,
 * 2 on, 3 off. Device callbacks such as onConnecting, onConnect, onDisconnect and onDpUpdated each
 * call changeLayout. changeLayout reapplies the day or night theme, sets the status texts and
 * fades the card background from the old state's colour to the new one. The ViewFlipper shows
 * child 1, the connecting panel, only while connecting and child 0 otherwise. Because changeTheme
 * runs on every state change, serialNumber must be set before any callback arrives.
 */
package com.soldaro.adaprox.controller2.DeviceUI.CardViews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.MyUtils.V1LocalDeviceManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.com.tekle.oss.android.animation.AnimationFactory;

public class TYBLViewHolder extends GeneralDeviceViewHolder {

    public TYBLViewHolder(View v, Context c) {
        super(v, c);
        TAG = "TYBLViewHolder|";
        view = v;
        viewFlipper = v.findViewById(R.id.tybl_card_view_flipper);
        deviceImage = v.findViewById(R.id.tybl_card_image);
        deviceName = v.findViewById(R.id.tybl_card_name);
        deviceConnection = v.findViewById(R.id.tybl_card_connection);
        deviceONOff = v.findViewById(R.id.tybl_card_on_off_text);
        deleteButton = v.findViewById(R.id.tybl_card_delete);
        card = v.findViewById(R.id.tybl_card);
        connectingCard = v.findViewById(R.id.tybl_connecting_card);
        loadingIndicatorView = v.findViewById(R.id.tybl_connecting_card_indicator);
        // Starts in the offline state, so the first changeLayout fades from the state 0 colour.
        layoutId = 0;
    }

    /**
     * The device image comes from the local device manager by serialNumber, and the result is used
     * at once, so the serial must identify a known device. The image is tinted white at night and
     * black by day, so it contrasts with the card.
     */
    public void changeTheme(boolean nightMode) {

        deviceImage.setImageResource(V1LocalDeviceManager.getDeviceBySerialNumber(serialNumber).getDeviceData().getImageCode());
        if (nightMode) {
            deviceImage.setColorFilter(ContextCompat.getColor(context, R.color.myWhite));
        } else {
            deviceImage.setColorFilter(ContextCompat.getColor(context, R.color.myBlack));
        }
        deviceName.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
        deviceConnection.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));
        deviceONOff.setTextColor(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#000000"));

    }

    // 0 = offline, 1 = connecting, 2 = online and on, 3 = online and off
    public void changeLayout(int state) {
        // Night mode is read again on each call, so a theme change shows up at the next state
        // change.
        Boolean nightMode = Utils.isNightMode(context);

        changeTheme(nightMode);

        // This must read layoutId before it is overwritten below. For a switch update from on (2)
        // to off (3), the fade starts at the state 2 colour and ends at the state 3 colour.
        int previousColor = DeviceAdapater.getCardBackgroundColorByLayoutId(layoutId, nightMode);
        switch (state) {
            case 0:
                deviceConnection.setText("Offline");
                deviceONOff.setVisibility(View.INVISIBLE);
                break;
            case 1:
                deviceConnection.setText("Connecting...");
                deviceONOff.setVisibility(View.INVISIBLE);
                break;
            case 2:
                deviceConnection.setText("Online");
                deviceONOff.setVisibility(View.VISIBLE);

                deviceONOff.setText("ON");
                break;
            case 3:
                deviceConnection.setText("Online");
                deviceONOff.setVisibility(View.VISIBLE);

                deviceONOff.setText("OFF");
                break;
        }

        // A state outside 0 to 3 leaves the texts as they were but is still stored and used for
        // the background colour.
        layoutId = state;

        int toColor = DeviceAdapater.getCardBackgroundColorByLayoutId(state, nightMode);

        // The fade runs over 200 even when the state has not changed, in which case both colours
        // are the same.
        Utils.smoothBackgroundColorChange(card, previousColor, toColor,200, true);

    }

    @Override
    public void onOperateSuccess(String productId, String dpCode) {

    }

    @Override
    public void onOperateFailed(String code, String msg, String message) {

    }

    @Override
    public void onDfuStatusChange(String productId, int dfuStatus, String currentVer) {

    }

    @Override
    public void onDisconnect(String productId, String deviceOwner) {
        // The card is set to offline first. Then, if the connecting panel is showing, it is
        // flipped back to the main card.
        changeLayout(0);
        if (viewFlipper.getDisplayedChild() == 1) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
        }
    }

    @Override
    public void onConnecting(String deviceOwner) {
        Log.i(TAG, "Displaying connecting view");
        // This flips only from child 0, so a repeat connecting event does not flip the card back
        // to the main face.
        if (viewFlipper.getDisplayedChild() == 0) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
        }
        Log.i(TAG, "Flipped");
        Boolean nightMode = Utils.isNightMode(context);
        connectingCard.setCardBackgroundColor(Color.parseColor(nightMode ? "#476056" : "#c1e3bd"));
        loadingIndicatorView.setIndicatorColor(Color.parseColor(nightMode ? "#FFFFFF" : "#000000"));
        Log.i(TAG, "viewflipper displaying child: " + viewFlipper.getDisplayedChild());
        // Applied after the flip so the main face already shows "Connecting..." and the state 1
        // colour when it flips back.
        changeLayout(1);
    }

    @Override
    public void onConnect(String deviceOwner) {
        // A new connection always shows ON (state 2) until a switch_led update reports otherwise.
        changeLayout(2);
        if (viewFlipper.getDisplayedChild() == 1) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
        }
    }

    @Override
    public void onDpUpdated(String dpCode, Object data, String devId) {
        // Only switch_led is handled. A null dpCode throws NullPointerException because a switch
        // on a String dereferences it.
        switch(dpCode) {
            case "switch_led":
                // The cast expects a Boolean. Other types throw ClassCastException, and null
                // throws NullPointerException on unboxing. true maps to state 2 and false to state
                // 3.
                if ((Boolean)data) {
                    changeLayout(2);
               } else {
                    changeLayout(3);
               }
                break;
        }
    }
}
