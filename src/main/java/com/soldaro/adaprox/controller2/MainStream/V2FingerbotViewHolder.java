/*
 * Represents a fingerbot card in the device list on top of the general main-device card holder.
 * The parent receives the item view, hosting activity and adapter and owns the battery image, and
 * this class overrides the card's presenter callbacks.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.app.Activity;
import android.view.View;

import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

public class V2FingerbotViewHolder extends V2GeneralMainDeviceCardViewHolder {

    public V2FingerbotViewHolder(View itemView, Activity activity, V2DeviceAdapter deviceAdapter) {
        super(itemView, activity, deviceAdapter);
        // Runs after the parent constructor, so the battery image is shown for this card whatever
        // visibility the parent left it with.
        batteryImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeviceNameUpdated(String name) {

    }

    @Override
    public void onCardStatusUpdated(ADCardStatus cardStatus, String activeText, String inActiveText, String updatingText) {

    }

    @Override
    public void onBatteryUpdated(boolean isVisible, int batteryLevel, ADChargeStatus batteryChargeState) {

    }

    @Override
    public void onCardNotifyBatteryNotIdeal() {

    }

    @Override
    public void onCardBusyUpdated(boolean busy) {

    }

    @Override
    public void onConnectionUpdated(ADConnectionType connectionType, String rssi) {

    }

    @Override
    public void syncStatusWithPresenter() {

    }

    @Override
    public void onDeviceRemoved(ADDevice removedADDevice) {

    }

    @Override
    public void onDeviceOTAUpdated(String id, ADConnectionOTAStatus status, int progress, ADDevice deviceWillAddFirmwareTo) {

    }

    @Override
    public void onCardBatteryAction() {

    }
}
