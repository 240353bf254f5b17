/*
 * Shows each device of a list as a card in a RecyclerView and lets the user rename a device from
 * its card. onCreateViewHolder inflates the card layout, and onBindViewHolder fills it from the
 * device at that position. Binding also connects the holder to the device's card presenter, so
 * later status, busy and name changes reach the card. The adapter keeps the caller's list by
 * reference, so getItemCount follows that list's current size. A rename is sent through the
 * device, and the card text and stored name change only when the callback reports no error.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BounceView.BounceView;
import com.soldaro.adaprox.controller2.UIModules.InputPopup;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADData;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class V2AddDeviceSuccessDeviceAdapter extends RecyclerView.Adapter<V2DeviceBlockLikeCardViewHolder> {
    /**
     * Same list object the caller passed in, so adapter positions index it directly.
     */
    ArrayList<ADDevice> deviceArrayList;
    RecyclerView recyclerView;
    Activity activity;
    public V2AddDeviceSuccessDeviceAdapter(Activity activity, RecyclerView recyclerView, ArrayList<ADDevice> deviceArrayList){
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.deviceArrayList = deviceArrayList;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public V2DeviceBlockLikeCardViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
        // create a new view
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.v2_device_block_like_card, parent, false);
        V2DeviceBlockLikeCardViewHolder vh = new V2DeviceBlockLikeCardViewHolder(v,activity);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final V2DeviceBlockLikeCardViewHolder holder, int position) {
        // Position comes from the layout manager and must lie in 0..size-1 of the list as counted
        // by getItemCount.
        final ADDevice device = this.deviceArrayList.get(position);
        final ADData data = device.getData();
        data.getDeviceId();
        holder.deviceName.setText(data.getDeviceName());
        // Starts with the category's "off" icon, found through the product model for the device's
        // pid; a later card status that carries an icon name replaces it.
        holder.deviceIcon.setImageDrawable(Utils.getDrawableByName(activity,
                ADProductManager.getInstance().getProductModel(data.getPid()).getCategoryModel().getOffDrawableName()));

        // The holder takes the presenter before subscribing, because setPresenter sets the
        // holder's device and tag; the status notification then follows the subscription.
        holder.setPresenter(device.getCardPresenter());
        device.getCardPresenter().takeSubscription(holder);
        device.getCardPresenter().notifyCardStatus(holder);
        // Taps on the whole card layout go to the presenter, which decides what a click does.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                device.getCardPresenter().uiClicked();
            }
        });
        // The card shrinks to 0.9 when pressed and grows to 1.05 when released.
        BounceView.addAnimTo(holder.card)
                .setScaleForPushInAnim(0.9f,0.9f)
                .setScaleForPopOutAnim(1.05f,1.05f);

        // Clicking the invisible view opens the rename popup
        holder.invisibleView.setOnClickListener(view -> {
            // The popup opens with the device's current name, allows at most 30 characters and
            // cannot be closed by touching outside it.
            InputPopup inputPopup  = new InputPopup(activity);
            inputPopup.getTitle().setText(activity.getString(R.string.name_your_device));
            inputPopup.getInputter().setHint(activity.getString(R.string.device_name));
            inputPopup.getInputter().getInputter().setText(device.getData().getDeviceName());
            inputPopup.setCharacterLimit(30);
            inputPopup.setOutSideDismiss(false);
            // Cancel only dismisses, leaving confirmed false, so the dismiss listener below does
            // nothing.
            inputPopup.getLeftText().setOnClickListener(this1 -> {
                inputPopup.dismiss();
            });
            inputPopup.getRightText().setOnClickListener(this2 -> {
                // Confirmed is set before dismiss because the dismiss listener reads it to decide
                // whether to rename.
                inputPopup.setConfirmed(true);
                inputPopup.dismiss();
            });
            inputPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (inputPopup.isConfirmed()){
                        LoadingPopup loadingPopup = Utils.showLoadingPopup();
                        // The name is trimmed; an empty name cannot be confirmed.
                        String newName = inputPopup.getInputter().getInputter().getText().toString().trim();
                        // A null result means success: only then are the label and the stored
                        // device data set to the new name; any non-null string is an error message
                        // to show.
                        device.uiUpdateDeviceName(newName, new ADCallbackErrorMsg() {
                            @Override
                            public void onResult(String s) {
                                loadingPopup.dismiss();
                                if (s == null){
                                    holder.deviceName.setText(newName);
                                    device.getData().setDeviceName(newName);
                                }
                                else {
                                    // The error popup shows the text returned by the rename, with
                                    // 2000 as its duration argument.
                                    Utils.showErrorPopup(s,2000);
                                }
                            }
                        });
                        // The current home is saved as soon as the rename is sent, before onResult
                        // reports back.
                        ADHomeManager.getInstance().getCurrentHome().save();
                    }
                }
            });
            inputPopup.showPopupWindow();
        });
    }


    @Override
    public int getItemCount() {
        // Reads the shared list each time, so items added or removed by the caller count once the
        // adapter is notified.
        return deviceArrayList.size();
    }
}
