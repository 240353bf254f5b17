/*
 * Drives a device card with three states, 0 offline, 1 connecting and 2 online, and no on/off
 * display. Connection callbacks call changeLayout. changeLayout reapplies the theme, sets the
 * connection text and fades the card background between the colours for the old and new states. A
 * ViewFlipper swaps between the main card (child 0) and a connecting panel (child 1). The device
 * image lookup in changeTheme needs serialNumber to be set before the first callback.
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

public class TYBRViewHolder extends GeneralDeviceViewHolder {

    public TYBRViewHolder(View v, Context c) {
        super(v, c);
        TAG = "TYBLViewHolder|";
        view = v;
        // The widgets are looked up by the same tybl_* IDs, so the inflated layout must contain
        // views with these IDs.
        viewFlipper = v.findViewById(R.id.tybl_card_view_flipper);
        deviceImage = v.findViewById(R.id.tybl_card_image);
        deviceName = v.findViewById(R.id.tybl_card_name);
        deviceConnection = v.findViewById(R.id.tybl_card_connection);
        deviceONOff = v.findViewById(R.id.tybl_card_on_off_text);
        deleteButton = v.findViewById(R.id.tybl_card_delete);
        card = v.findViewById(R.id.tybl_card);
        connectingCard = v.findViewById(R.id.tybl_connecting_card);
        loadingIndicatorView = v.findViewById(R.id.tybl_connecting_card_indicator);
        layoutId = 0;
    }

    public void changeTheme(boolean nightMode) {

        // The device returned for serialNumber is dereferenced directly, so the serial must belong
        // to a device the manager knows.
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

    // 0 = offline, 1 = connecting, 2 = online
    public void changeLayout(int state) {
        Boolean nightMode = Utils.isNightMode(context);

        changeTheme(nightMode);

        // Captures the colour of the state being left before layoutId changes. Going from
        // connecting (1) to online (2) fades from the state 1 colour to the state 2 colour.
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
            // The on/off text stays hidden even when online, since this card never shows a switch
            // state.
            case 2:
                deviceConnection.setText("Online");
                deviceONOff.setVisibility(View.INVISIBLE);
                break;
        }

        layoutId = state;

        int toColor = DeviceAdapater.getCardBackgroundColorByLayoutId(state, nightMode);

        // Runs on every call, including a repeat of the same state, where both colours match.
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
        // The offline layout is applied before the flip, so the main face is already updated when
        // it comes back into view.
        changeLayout(0);
        if (viewFlipper.getDisplayedChild() == 1) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
        }
    }

    @Override
    public void onConnecting(String deviceOwner) {
        Log.i(TAG, "Displaying connecting view");
        // This flips only when the main card is showing, so repeated connecting events leave the
        // panel in place.
        if (viewFlipper.getDisplayedChild() == 0) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT);
        }
        Log.i(TAG, "Flipped");
        Boolean nightMode = Utils.isNightMode(context);
        // The connecting panel is recoloured here, not in changeTheme, so it follows night mode
        // each time it is shown.
        connectingCard.setCardBackgroundColor(Color.parseColor(nightMode ? "#476056" : "#c1e3bd"));
        loadingIndicatorView.setIndicatorColor(Color.parseColor(nightMode ? "#FFFFFF" : "#000000"));
        Log.i(TAG, "viewflipper displaying child: " + viewFlipper.getDisplayedChild());
        changeLayout(1);
    }

    @Override
    public void onConnect(String deviceOwner) {
        // The card is marked online first and then flipped back from the connecting panel if that
        // panel is showing.
        changeLayout(2);
        if (viewFlipper.getDisplayedChild() == 1) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT);
        }
    }

    @Override
    public void onDpUpdated(String dpCode, Object data, String devId) {
        // no data points are handled for this device
        switch(dpCode) {

        }
    }
}
