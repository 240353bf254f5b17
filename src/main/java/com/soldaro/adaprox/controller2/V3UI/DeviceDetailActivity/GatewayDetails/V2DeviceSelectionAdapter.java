/*
 * Binds a device list to selection cards for V2DeviceSelectionActivity. onCreateViewHolder hands
 * each holder the shared selectedDevices set. onBindViewHolder fills the name, icon and online
 * state and restores or clears the tick for the device now shown. Multi-selection uses the
 * holder's own click toggle; single-selection replaces it with a listener that unselects the card
 * picked before.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows selectable device cards. Each holder keeps its own selected flag, and the adapter the set
 * of ticked devices. In single-selection mode the adapter also remembers the last selected holder.
 */
public class V2DeviceSelectionAdapter extends RecyclerView.Adapter<V2DeviceSelectionViewHolder> {
    List<ADDevice> devices;
    Activity activity;
    RecyclerView recyclerView;
    /**
     * Only the four-argument constructor sets this; the three-argument one leaves multi-selection
     * on.
     */
    boolean singleSelection = false;
    public V2DeviceSelectionViewHolder lastSelectedViewHolder = null;
    /** Ticked devices; holders are reused for other devices while scrolling, so the ticks are kept here. */
    public final Set<ADDevice> selectedDevices = new HashSet<>();

    public V2DeviceSelectionAdapter(Activity activity, List<ADDevice> devices, RecyclerView recyclerView) {
        this.devices = devices;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public V2DeviceSelectionAdapter(Activity activity, List<ADDevice> devices, RecyclerView recyclerView, boolean singleSelection) {
        this.devices = devices;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.singleSelection = singleSelection;
    }

    @Override
    public V2DeviceSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        V2DeviceSelectionViewHolder holder = new V2DeviceSelectionViewHolder(inflater.inflate(R.layout.v2_device_card_for_selection, parent, false), activity);
        // Every holder shares this one set, so select and unselect in any holder update the
        // adapter's record.
        holder.selectedDevices = selectedDevices;
        return holder;
    }

    @Override
    public void onBindViewHolder(V2DeviceSelectionViewHolder holder, int position) {
        ADDevice device = devices.get(position);
        String name = device.getData().getDeviceName();
        holder.deviceName.setText(name);

        holder.deviceIconView.setImageDrawable(Utils.getDrawableByName(activity, device.getData().getCategoryModel().getOnDrawableName()));
        holder.deviceIconView.setStatus(ADCardStatus.NEGATIVE);
        // Set before select or unselect below, because both add or remove holder.device from the
        // set; in the other order they would change the previous device's entry.
        holder.device = device;
        // In multi-selection a device ticked before its card scrolled away shows ticked again.
        if (!singleSelection && selectedDevices.contains(device)) holder.select();
        else if (holder.selected) holder.unselect();
        // A reused holder now shows another device, so it stops being the remembered pick and a
        // later pick will not unselect it.
        if (lastSelectedViewHolder == holder) lastSelectedViewHolder = null;

        // Online only when the connection status equals CONNECTED at bind time; any other status
        // shows offline.
        if (device.getConnection().getConnectionStatus().equals(ADConnectionStatus.CONNECTED)) {
            holder.deviceStatusText.setText(activity.getString(R.string.online));
            holder.deviceStatusText.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_subColor2_1));
        } else {
            holder.deviceStatusText.setText(activity.getString(R.string.offline));
            holder.deviceStatusText.setTextColor(Utils.getColorFromAttr(activity, R.attr.v2_textColor3));
        }

        if (singleSelection) {
            // Set on every bind, replacing the holder's own toggle. A new pick is selected first
            // and then the previous pick is unselected.
            holder.card.setOnClickListener(clickedView -> {
                if (holder.selected) {
                    holder.unselect();
                } else {
                    holder.select();
                    if (lastSelectedViewHolder != null) lastSelectedViewHolder.unselect();
                    lastSelectedViewHolder = holder;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
