/*
 * Card holder for smart bulb devices in the main grid, built on the general card holder. It hides
 * the battery icon and removes its own card from the adapter's device list; the presenter
 * callbacks declared here have empty bodies.
 */
package com.soldaro.adaprox.controller2.MainStream;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

public class V2SmartBulbViewHolder extends V2GeneralMainDeviceCardViewHolder {

    Activity context;

    public V2SmartBulbViewHolder(@NonNull View itemView, Activity context, V2DeviceAdapter adapter) {
        super(itemView, context, adapter);
        this.context = context;

        // INVISIBLE keeps the icon's space in the layout, so the card keeps the same shape as
        // cards that show a battery.
        batteryImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeSelf() {
        // Position read before the list changes; the removal then shifts later devices up by one.
        int removePosition = getAdapterPosition();
        adapter.devices.remove(removePosition);
        adapter.notifyItemRemoved(removePosition);

        // Rebinds every card after the removed one so they pick up their new positions; with five
        // devices and removal at 1, four remain and the range starts at 1 and covers 3 items.
        adapter.notifyItemRangeChanged(removePosition, adapter.devices.size() - removePosition);

    }

    public void syncStatusWithPresenter() {

    }
    public void onDeviceRemoved(ADDevice device) {

    }
    public void onConnectionUpdated(ADConnectionType connection, String message) {

    }
    public void onBatteryUpdated(boolean charging, int battery, ADChargeStatus status) {

    }
    public void onCardNotifyBatteryNotIdeal() {

    }

    public void onCardStatusUpdated(ADCardStatus newStatus, String statusMSG1, String statusMSG2, String statusMSG3) {

    }

    public void onCardBatteryAction() {

    }
    public void onCardBusyUpdated(boolean busy) {

    }
    public void onDeviceOTAUpdated(String deviceName, ADConnectionOTAStatus otaStatus, int progress, ADDevice primaryDeviceReference) {

    }
    public void onDeviceNameUpdated(String newDeviceName) {

    }
    public void onCardClicked() {

    }
    public void onCardLonghClicked() {

    }
  }
