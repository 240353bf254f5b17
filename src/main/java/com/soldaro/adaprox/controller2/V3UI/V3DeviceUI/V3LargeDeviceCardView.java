/*
 * Renders one device as a large card: it inflates its own layout, binds the child views, and then
 * restyles them when presenter callbacks arrive. Card status picks the background and text
 * colours. Battery updates drive the battery icon and the percentage text, and busy updates show
 * or hide the loading indicator. Several callbacks are left empty, so connection, removal and OTA
 * events change nothing on this card. A presenter must be set before syncStatusWithPresenter is
 * called, because that method asks the presenter to push connection, battery, card-status and
 * signal-strength state to this view.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DeviceUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BatteryImageView;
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

public class V3LargeDeviceCardView extends ConstraintLayout implements ADCardPresenterSubscriber {
    private static final String TAG = "V3LargeDeviceCardView";

    @BindView(R.id.v3_large_device_battery_image)
    BatteryImageView batteryImage;
    @BindView(R.id.v3_large_device_battery_text)
    TextView batteryText;
    @BindView(R.id.v3_large_device_card)
    MyCardView cardView;
    @BindView(R.id.v3_large_device_device_icon_view)
    MyDeviceIconView deviceIconView;
    @BindView(R.id.v3_large_device_device_name)
    TextView deviceName;
    @BindView(R.id.v3_large_device_product_name)
    TextView productName;
    @BindView(R.id.v3_large_device_status_view)
    DeviceStatusView statusView;
    @BindView(R.id.v3_large_device_card_working_indicator)
    AVLoadingIndicatorView loadingIndicatorView;

    /**
     * Set from outside through setPresenter; no constructor assigns it, so it stays null until
     * then.
     */
    ADCardPresenter presenter;
    /**
     * Kept so the status callbacks can resolve theme colour attributes and drawables by name.
     */
    Context context;
    public V3LargeDeviceCardView(Context context) {
        super(context);
        // Turning off child clipping lets children such as the card's shadow or the indicator draw
        // past this layout's bounds. Inflating with attachToRoot true makes the layout's views
        // children of this view. Binding must come after inflation, since it looks up those
        // children by id.
        this.context = context;
        this.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.v3_large_device_card, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Used when the card is declared in XML; it does the same setup as the code-only constructor.
     */
    public V3LargeDeviceCardView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        this.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.v3_large_device_card, this, true);
        ButterKnife.bind(this);
    }

    public ADCardPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(ADCardPresenter presenter) {
        this.presenter = presenter;
    }

    public BatteryImageView getBatteryImage() {
        return batteryImage;
    }

    public TextView getBatteryText() {
        return batteryText;
    }

    public MyCardView getCardView() {
        return cardView;
    }

    public MyDeviceIconView getDeviceIconView() {
        return deviceIconView;
    }

    public TextView getDeviceName() {
        return deviceName;
    }

    public TextView getProductName() {
        return productName;
    }

    public DeviceStatusView getStatusView() {
        return statusView;
    }

    @Override
    public void onCardBatteryAction() {

    }

    @Override
    public void onCardNotifyBatteryNotIdeal() {

    }

    /**
     * Status must not be null, because equals is called on it. NEGATIVE and POSITIVE restyle the
     * background, the indicator, both names and the battery. DISCONNECTED changes only the
     * background and the two name colours, so the battery and indicator keep the colours from the
     * previous status. Any other status changes no colours, but the icon and status text are still
     * updated first.
     */
    @Override
    public void onCardStatusUpdated(ADCardStatus status, String statusMessage, String actionMessage, String iconName) {
        deviceIconView.setImageDrawable(Utils.getDrawableByName(context, iconName));
        deviceIconView.setStatus(status);
        statusView.setStatus(status, statusMessage);

        // NEGATIVE uses the light sub-text colour as the background with main text colours on top.
        // POSITIVE, in the next branch, inverts this with the main colour behind and sub-text
        // colours on top.
        if (status.equals(ADCardStatus.NEGATIVE)) {
            cardView.setCardBackgroundColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            loadingIndicatorView.setIndicatorColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));

            deviceName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            productName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));

            batteryImage.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            batteryText.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor1));

        } else if (status.equals(ADCardStatus.POSITIVE)) {
            cardView.setCardBackgroundColor(Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
            loadingIndicatorView.setIndicatorColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));

            deviceName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            productName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor3));

            batteryImage.setColorFilter(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            batteryText.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));

        } else if (status.equals(ADCardStatus.DISCONNECTED)) {
            cardView.setCardBackgroundColor(Utils.getColorFromAttr(context, R.attr.v2_disconnectedCardColor));

            deviceName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            productName.setTextColor(Utils.getColorFromAttr(context, R.attr.v2_textColor5));

        }
    }

    /**
     * The text is set even when hidden, so it is already correct when shown again. For example,
     * level 57 gives "57%".
     */
    @Override
    public void onBatteryUpdated(boolean show, int batteryLevel, ADChargeStatus chargeStatus) {
        batteryImage.updateBattery(show, batteryLevel, chargeStatus);
        // INVISIBLE rather than GONE keeps the text's space in the layout, so hiding the battery
        // does not shift neighbouring views.
        batteryText.setVisibility(show ? VISIBLE : INVISIBLE);
        batteryText.setText(batteryLevel + "%");
    }

    @Override
    public void onDeviceNameUpdated(String deviceName) {
        this.deviceName.setText(deviceName);
    }

    @Override
    public void onConnectionUpdated(ADConnectionType connectionType, String address) {

    }

    @Override
    public void onDeviceRemoved(ADDevice device) {

    }

    @Override
    public void onDeviceOTAUpdated(String otaStatus, ADConnectionOTAStatus status, int progress, ADDevice device) {

    }

    /**
     * Throws a NullPointerException if no presenter has been set. Each notify call receives this
     * view as the subscriber to report to.
     */
    @Override
    public void syncStatusWithPresenter() {
        getPresenter().notifyConnection(this);
        getPresenter().notifyBattery(this);
        getPresenter().notifyCardStatus(this);
        getPresenter().notifySignalStrength(this);
    }

    /**
     * GONE removes the indicator from layout entirely while the card is idle, unlike the INVISIBLE
     * used for the battery text.
     */
    @Override
    public void onCardBusyUpdated(boolean isBusy) {
        if (isBusy) {
            loadingIndicatorView.setVisibility(VISIBLE);
        } else {
            loadingIndicatorView.setVisibility(GONE);
        }
    }
}
