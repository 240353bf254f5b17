/*
 * Shows a gateway's subdevices in a RecyclerView, one card per ADDevice. Each bound holder
 * subscribes to its device's card presenter, which then pushes status, connection and busy updates
 * into the card. Edit mode shows a remove icon on every card, and tapping it asks the gateway
 * device to remove that subdevice while a loading popup is up. The devices list is shared with the
 * view holders, which also delete entries when told a device was removed, so indexes can shift
 * between a bind and a later callback.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.ArrayList;
import java.util.List;

public class V2GatewayDeviceAdapter extends RecyclerView.Adapter<V2GatewayDeviceViewHolder> {
    /**
     * Public and mutated in place by both this adapter and
     * V2GatewayDeviceViewHolder.onDeviceRemoved; getItemCount reads its size directly.
     */
    public List<ADDevice> devices;

    GatewayDetailFragment fragment;

    /**
     * Changed only through setEditMode; controls the remove icon's visibility, and through it
     * whether card taps reach the presenter.
     */
    boolean editMode = false;

    /**
     * Kept so clipping can be turned off on its parents once the last row is bound.
     */
    RecyclerView recyclerView;

    ADDevice gatewayDevice;

    public V2GatewayDeviceAdapter(GatewayDetailFragment fragment, List<ADDevice> devices, RecyclerView recyclerView, ADDevice gatewayDevice) {
        super();
        this.devices = devices;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.gatewayDevice = gatewayDevice;
    }

    @NonNull
    @Override
    public V2GatewayDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());

        // attachToRoot is false because the RecyclerView attaches item views itself.
        View rootView = inflater.inflate(R.layout.gateway_device_item_view, parent, false);

        return new V2GatewayDeviceViewHolder(rootView, fragment, this);
    }

    @Override
    public void onBindViewHolder(@NonNull V2GatewayDeviceViewHolder holder, int position) {
        ADDevice device = devices.get(position);
        // bind name text
        holder.deviceName.setText(device.getData().getDeviceName());
        // sync card's status
        // A recycled holder leaves the presenter of the device it showed before.
        if (holder.presenter != null) holder.presenter.takeUnsubscription(holder);
        // setPresenter also retags the holder's log TAG with this device's id, and must precede
        // the notify calls because onConnectionUpdated reads the holder's presenter.
        holder.setPresenter(device.getCardPresenter());
        device.getCardPresenter().takeSubscription(holder);
        // Subscribe first, then push the current status and connection so a recycled holder shows
        // this device at once, its connection icon judged by this device's presenter.
        device.getCardPresenter().notifyCardStatus(holder);
        device.getCardPresenter().notifyConnection(holder);
        // set visibility of remove image view
        holder.removeImage.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
        // set background color
        holder.card.setCardBackgroundColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_subTextColor1));
        // The listener captures this bound device, not the position, so the later callback can
        // find it even if rows moved.
        holder.removeImage.setOnClickListener(view -> {
            ArrayList<ADDevice> removedDevices = new ArrayList<>();
            removedDevices.add(device);
            LoadingPopup popup = Utils.showLoadingPopup();
            // A null errorMsg means the removal succeeded; the popup is dismissed on either
            // outcome.
            gatewayDevice.uiRemoveSubdevices(removedDevices, new ADCallbackErrorMsg() {
                @Override
                public void onResult(String errorMsg) {
                    popup.dismiss();
                    if (errorMsg == null) {
                        // look up the current index; the bound position may be stale after earlier removals
                        int index = devices.indexOf(device);
                        if (index >= 0) {
                            devices.remove(index);
                            notifyItemRemoved(index);
                        }
                    }
                    if (errorMsg != null) {
                        // The error popup is shown for 2000 ms.
                        Utils.showErrorPopup(errorMsg, 2000L);
                    }
                }
            });
        });

        // Clipping is turned off on the card and on the remove icon's parents, and on the list's
        // parents when the last row binds.
        holder.card.setClipToOutline(false);
        Utils.disableClipOnParents(holder.removeImage);
        if (position == getItemCount() - 1) {
            Utils.disableClipOnParents(recyclerView);
        }

        holder.card.setOnClickListener(view -> {
            // While the remove icon shows, a tap on the card does nothing, so only the icon acts
            // in edit mode.
            if (holder.removeImage.getVisibility() == View.VISIBLE) {
                return;
            }
            device.getCardPresenter().uiClicked();
        });

        device.getCardPresenter().notifyCardStatus(holder);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * notifyDataSetChanged rebinds every row so each remove icon and card click follows the new
     * mode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
