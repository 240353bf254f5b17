/*
 * Card view for one gateway subdevice, acting as a subscriber of that device's card presenter. The
 * presenter pushes card status, connection type, busy state, name changes and removals, and the
 * holder turns them into colours, icons and visibilities. The adapter must call setPresenter
 * before the presenter pushes anything, because onConnectionUpdated and onDeviceRemoved read the
 * stored presenter. Through its adapter reference the holder can delete its own row from the
 * shared devices list. OTA, battery and sync callbacks leave the card unchanged.
 */
package com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.GatewayDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.ConnectionImageView;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADCardPresenterSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADCardPresenter;
import com.wang.avi.AVLoadingIndicatorView;

public class V2GatewayDeviceViewHolder extends RecyclerView.ViewHolder implements ADCardPresenterSubscriber {

    /**
     * Not final: setPresenter sets it to the class prefix plus the bound device id.
     */
    private String TAG = "V2GatewayDeviceViewHolder|";

    /**
     * The view fields below are filled by ButterKnife.bind in the constructor, which must run
     * before any callback touches them.
     */
    @BindView(R.id.gateway_device_item_information_card)
    MyCardView card;

    @BindView(R.id.gateway_device_item_status_view)
    DeviceStatusView statusView;

    @BindView(R.id.gateway_device_item_icon_iamge_view)
    MyDeviceIconView deviceIcon;

    @BindView(R.id.gateway_device_item_connection_method_image)
    ConnectionImageView connectionMethodImage;

    @BindView(R.id.gateway_device_item_name_text)
    TextView deviceName;

    @BindView(R.id.gateway_device_item_remove_imageview)
    ImageView removeImage;

    @BindView(R.id.gateway_device_item_loading_indicator)
    AVLoadingIndicatorView workingIndicator;

    /**
     * Used to delete this row from the shared list in onDeviceRemoved.
     */
    V2GatewayDeviceAdapter adapter;
    /**
     * Source of the activity context for drawables and theme colours; when it returns null, status
     * updates are skipped.
     */
    GatewayDetailFragment fragment;
    /**
     * The presenter of the device currently bound; replaced by setPresenter on each bind.
     */
    ADCardPresenter presenter;

    public V2GatewayDeviceViewHolder(@NonNull View itemView, GatewayDetailFragment fragment, V2GatewayDeviceAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void syncStatusWithPresenter() {

    }

    @Override
    public void onCardStatusUpdated(ADCardStatus status, String statusText, String buttonStatus, String iconName) {
        // Colour and drawable lookups need the activity, so the update is dropped when the
        // fragment has none.
        if (fragment.getActivity() == null) {
            // not attached yet
            return;
        }

        if (status == null) {
            return;
        }

        // A null iconName keeps whatever icon the card already shows.
        if (iconName != null) {
            deviceIcon.setImageDrawable(Utils.getDrawableByName(fragment.getActivity(), iconName));
        }
        // set status view & card icon's status
        deviceIcon.setStatus(status);
        statusView.setStatus(status, statusText);

        // NEGATIVE and POSITIVE show the connection icon tinted like the name text; DISCONNECTED
        // and CONNECTING use the disconnected card colour and mark the connection icon inactive;
        // UPGRADING hides it; any other status only updates the icon and status view above.
        if (status.equals(ADCardStatus.NEGATIVE)) {
            card.setCardBackgroundColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_subTextColor1));
            deviceName.setTextColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
            connectionMethodImage.setColorFilter(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
            connectionMethodImage.setVisibility(View.VISIBLE);
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
        } else if (status.equals(ADCardStatus.POSITIVE)) {
            card.setCardBackgroundColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_mainColor1));
            deviceName.setTextColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_subTextColor1));
            connectionMethodImage.setColorFilter(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_subTextColor1));
            connectionMethodImage.setVisibility(View.VISIBLE);
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_subTextColor1));
        } else if (status.equals(ADCardStatus.DISCONNECTED)) {
            card.setCardBackgroundColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_disconnectedCardColor));
            deviceName.setTextColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor3));
            connectionMethodImage.setConnectionType(false, null);
        } else if (status.equals(ADCardStatus.CONNECTING)) {
            card.setCardBackgroundColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_disconnectedCardColor));
            deviceName.setTextColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor3));
            connectionMethodImage.setConnectionType(false, null);
            // Replaces the text statusView.setStatus just wrote.
            statusView.getText().setText("Connecting");
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
        } else if (status.equals(ADCardStatus.UPGRADING)) {
            card.superSetCardBackgroundColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_subTextColor1));
            deviceName.setTextColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
            connectionMethodImage.setColorFilter(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
            connectionMethodImage.setVisibility(View.INVISIBLE);
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(fragment.getActivity(), R.attr.v2_textColor1));
        }

        Log.i(TAG, "card status changed: " + status);

    }

    @Override
    public void onDeviceOTAUpdated(String newVersion, ADConnectionOTAStatus status, int p, ADDevice priorDevice) {

    }

    @Override
    public void onBatteryUpdated(boolean advertisingExist, int batteryPercent, ADChargeStatus batteryStatus) {

    }

    @Override
    public void onConnectionUpdated(ADConnectionType type, String status) {
        // set connection type UI

        if (presenter == null) {
            // Without a presenter the icon is always drawn inactive.
            connectionMethodImage.setConnectionType(false, type);
            return;
        }

        // Same rule as the status colours: the icon is active only for NEGATIVE or POSITIVE, so a
        // CONNECTING card keeps an inactive icon even when a type is given.
        if (presenter.getCardStatus().equals(ADCardStatus.NEGATIVE) || presenter.getCardStatus().equals(ADCardStatus.POSITIVE)) {
            connectionMethodImage.setConnectionType(true, type);
        } else {
            connectionMethodImage.setConnectionType(false, type);
        }

    }

    @Override
    public void onDeviceNameUpdated(String name) {
        // Overwrites the name set in onBindViewHolder.
        deviceName.setText(name);
    }

    @Override
    public void onDeviceRemoved(ADDevice priorDevice) {
        // NO_POSITION when the holder is no longer tied to a row, for example after its row was
        // already removed.
        int pos = getAdapterPosition();
        // Device ids are compared as strings so the holder acts only on the removal of the device
        // it shows.
        if (pos == RecyclerView.NO_POSITION || presenter == null
                || !String.valueOf(presenter.getDevice().getData().getDeviceId()).equals(String.valueOf(priorDevice.getData().getDeviceId()))) {
            return;
        }
        // Removes by current position, while the adapter's remove-icon path looks the device up
        // with indexOf.
        adapter.devices.remove(pos);
        adapter.notifyItemRemoved(pos);
    }

    @Override
    public void onCardNotifyBatteryNotIdeal() {

    }

    @Override
    public void onCardBatteryAction() {

    }

    @Override
    public void onCardBusyUpdated(boolean busy) {
        // INVISIBLE keeps the indicator's space in the layout, so the card does not resize when
        // busy toggles.
        workingIndicator.setVisibility(busy ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * presenter must be non-null, since its device id is read for the TAG.
     */
    public void setPresenter(ADCardPresenter presenter) {
        this.presenter = presenter;
        // For a device id of 42 the TAG becomes "V2GatewayDeviceViewHolder|42".
        TAG = "V2GatewayDeviceViewHolder|" + presenter.getDevice().getData().getDeviceId();
    }

    @Override
    public void finalize() throws Throwable {
        // Unsubscribes from the last presenter this holder was given when the object is finalized.
        presenter.takeUnsubscription(this);
        super.finalize();
    }
}
