/*
 * Card holder for one device in the add-device list, which also subscribes to that device's card
 * presenter. The adapter creates it, gives it a presenter through setPresenter, subscribes it and
 * asks for the current status. After that, the presenter's callbacks change the views. Only card
 * status, busy state and name callbacks touch the views; the other callbacks do nothing here.
 * onCardStatusUpdated sets the icon and status view and recolours the card, name, rename icon and
 * loading indicator from theme attributes according to the status. finalize drops the
 * subscription.
 */
package com.soldaro.adaprox.controller2.V2AddDeviceUI;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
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

public class V2DeviceBlockLikeCardViewHolder extends RecyclerView.ViewHolder implements ADCardPresenterSubscriber {

    @BindView(R.id.add_device_success_device_item_icon_iamge_view)
    MyDeviceIconView deviceIcon;

    @BindView(R.id.add_device_success_device_item_status_view)
    DeviceStatusView statusView;

    @BindView(R.id.add_device_success_device_item_loading_indicator)
    AVLoadingIndicatorView workingIndicator;

    @BindView(R.id.add_device_success_device_item_name_text)
    TextView deviceName;

    @BindView(R.id.add_device_success_device_item_invisible_view)
    View invisibleView;

    @BindView(R.id.add_device_success_device_item_rename_image)
    ImageView renameImage;

    @BindView(R.id.add_device_success_device_item_information_card)
    MyCardView card;

    @BindView(R.id.add_device_success_device_item_constraintlayout)
    ConstraintLayout layout;

    /**
     * Used to load drawables and theme colours; if null, status updates are ignored.
     */
    Context context;
    /**
     * setPresenter sets this tag to the class name followed by the current device id.
     */
    private String TAG = "V2DeviceBlockLikeCardViewHolder|";
    /**
     * Both are set together in setPresenter and stay null until the adapter first binds this
     * holder.
     */
    ADDevice device;
    ADCardPresenter presenter;


    public V2DeviceBlockLikeCardViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.context = context;
    }

    @Override
    public void onBatteryUpdated(boolean charging, int level, ADChargeStatus status) {

    }

    @Override
    public void onConnectionUpdated(ADConnectionType type, String mac) {

    }

    @Override
    public void onDeviceRemoved(ADDevice device) {

    }

    @Override
    public void onCardStatusUpdated(ADCardStatus cardStatus, String mode, String driveMode, String iconName) {
        // Without a context or a status there is nothing to load or colour, so the update is
        // dropped before any view changes.
        if (context == null){
            return;
        }
        if (cardStatus == null){
            return;
        }
        // The icon changes only when a name is given; otherwise the one set earlier, first by the
        // adapter, stays.
        if (iconName != null){
            deviceIcon.setImageDrawable(Utils.getDrawableByName(context,iconName));
        }
        deviceIcon.setStatus(cardStatus);
        statusView.setStatus(cardStatus,mode);
        // NEGATIVE and POSITIVE swap the scheme: NEGATIVE puts sub-text colour behind primary
        // text, and POSITIVE puts the main colour behind sub-text colour.
        if (cardStatus.equals(ADCardStatus.NEGATIVE)){
            card.setCardBackgroundColor(Utils.getColorFromAttr(context,R.attr.v2_subTextColor1));
            deviceName.setTextColor(Utils.getColorFromAttr(context,R.attr.v2_textColor1));
            renameImage.setColorFilter(Utils.getColorFromAttr(context,R.attr.v2_textColor1));
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(context,R.attr.v2_textColor1));
        }else if (cardStatus.equals(ADCardStatus.POSITIVE)) {
            card.setCardBackgroundColor(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
            deviceName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            renameImage.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
        }else if (cardStatus.equals(ADCardStatus.DISCONNECTED)){
            card.setCardBackgroundColor(Utils.getColorFromAttr(context,R.attr.v2_disconnectedCardColor));
            deviceName.setTextColor(Utils.getColorFromAttr(context,R.attr.v2_textColor3));
        }else if (cardStatus.equals(ADCardStatus.CONNECTING)){
            card.setCardBackgroundColor(Utils.getColorFromAttr(context,R.attr.v2_disconnectedCardColor));
            deviceName.setTextColor(Utils.getColorFromAttr(context,R.attr.v2_textColor3));
            // This overwrites the text that statusView.setStatus set just above.
            statusView.getText().setText("Connecting");
        }else if (cardStatus.equals(ADCardStatus.UPGRADING)){
            // A status matching none of these branches still updates the icon and the status view,
            // but not the colours.
            card.superSetCardBackgroundColor(Utils.getColorFromAttr(context,R.attr.v2_subTextColor1));
            deviceName.setTextColor(Utils.getColorFromAttr(context,R.attr.v2_textColor1));
            renameImage.setColorFilter(Utils.getColorFromAttr(context,R.attr.v2_textColor1));
            workingIndicator.setIndicatorColor(Utils.getColorFromAttr(context,R.attr.v2_textColor1));
        }
        Log.i(TAG,"card status changed: "+cardStatus );

    }

    @Override
    public void onCardNotifyBatteryNotIdeal() {

    }

    @Override
    public void onCardBatteryAction() {

    }

    @Override
    public void onCardBusyUpdated(boolean updated) {
        // INVISIBLE hides the indicator but keeps its space, so the layout does not shift when the
        // busy state toggles.
        workingIndicator.setVisibility(updated ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDeviceNameUpdated(String name) {
        // Called by the presenter when the name changes, so the card follows renames made
        // elsewhere, not only through the adapter's popup.
        deviceName.setText(name);
    }

    @Override
    public void onDeviceOTAUpdated(String version, ADConnectionOTAStatus OTAStatus, int percentage, ADDevice device) {

    }

    @Override
    public void syncStatusWithPresenter() {

    }

    /**
     * The adapter calls this on each bind, so a reused holder takes the new device and a tag
     * ending in that device's id.
     */
    public void setPresenter(ADCardPresenter presenter) {
        this.presenter = presenter;
        TAG = "V2DeviceBlockLikeCardViewHolder|" + presenter.getDevice().getData().getDeviceId();
        device = presenter.getDevice();
    }

    @Override
    public void finalize() throws Throwable {
        // Removes this holder from the presenter it was last given before the object is collected.
        presenter.takeUnsubscription(this);
        super.finalize();
    }
}
