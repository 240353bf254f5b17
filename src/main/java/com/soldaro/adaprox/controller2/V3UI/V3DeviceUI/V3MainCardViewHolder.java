/*
 * Shows one device as a card in a two-column grid and passes touches to the device's presenter.
 * Once setPresenter has run, the subscriber callbacks recolor the bound views and show or hide
 * them for each card, battery, connection and OTA state. syncStatusWithPresenter hands this holder
 * to the presenter's notifyConnection, notifyBattery and notifyCardStatus, in that order. A tap
 * goes to presenter.uiClicked. A long press with little finger movement opens a control panel or
 * the detail screen. The remove icon runs a sequence: confirm, remote remove, then removal from
 * the adapter list and the home.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DeviceUI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.Callbacks.ADCallbackErrorMsg;
import com.soldaro.adaprox.controller2.Home.ADHomeManager;
import com.soldaro.adaprox.controller2.MainStream.V2DeviceAdapter;
import com.soldaro.adaprox.controller2.MyUtils.ADActivityManager;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.AlertPopUp;
import com.soldaro.adaprox.controller2.UIModules.BatteryImageView;
import com.soldaro.adaprox.controller2.UIModules.BounceView.BounceView;
import com.soldaro.adaprox.controller2.UIModules.ConnectionImageView;
import com.soldaro.adaprox.controller2.UIModules.DeviceStatusView;
import com.soldaro.adaprox.controller2.UIModules.LoadingPopup;
import com.soldaro.adaprox.controller2.UIModules.MyCardView;
import com.soldaro.adaprox.controller2.UIModules.MyDeviceIconView;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.DeviceDetailActivity.V3DeviceDetailActivity;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADCardPresenterSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter.ADCardPresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class V3MainCardViewHolder extends RecyclerView.ViewHolder implements ADCardPresenterSubscriber {
    
    /**
     * Owning adapter. removeSelf edits its devices list directly, and the long-press handler reads
     * its gridLayoutManager.
     */
    V2DeviceAdapter adapter;
    
    /**
     * Host activity, used for resources, popups, the nav host fragment lookup and starting the
     * detail activity.
     */
    AppCompatActivity context;
    
    @BindView(R.id.v2_general_device_card_card)
    MyCardView card;
    
    @BindView(R.id.v2_general_device_card_device_icon)
    MyDeviceIconView deviceIcon;
    
    @BindView(R.id.v2_general_device_card_device_status)
    DeviceStatusView deviceStatusView;
    
    @BindView(R.id.v2_general_device_card_device_name)
    TextView deviceName;
    
    @BindView(R.id.v2_general_device_card_connection_method_image)
    ConnectionImageView connectionMethodImage;
    
    /**
     * Its haveBeenChanged flag decides whether the battery icon is visible in the NEGATIVE and
     * POSITIVE states.
     */
    @BindView(R.id.v2_general_device_card_battery_image)
    BatteryImageView batteryImage;
    
    @BindView(R.id.v2_general_device_card_remove_imageview)
    ImageView removeIcon;
    
    /**
     * Shown only while onCardBusyUpdated reports busy.
     */
    @BindView(R.id.v2_general_device_card_working_indicator)
    AVLoadingIndicatorView workingIndicator;
    
    @BindView(R.id.v2_general_device_card_group_icon_bg)
    ImageView groupIconBackground;
    
    @BindView(R.id.v2_general_device_card_group_device_count)
    TextView groupCountText;
    
    /**
     * Null until setPresenter; only onBatteryUpdated and onConnectionUpdated check for null before
     * using it.
     */
    ADCardPresenter presenter;
    /**
     * Last non-null status received by onCardStatusUpdated. The long-press and battery checks read
     * presenter.getCardStatus() instead of this field.
     */
    ADCardStatus cardStatus = ADCardStatus.DISCONNECTED;
    
    /**
     * Replaced in setPresenter so log lines carry the device id.
     */
    private String TAG = "V3MainCardViewHolder";
    
    /**
     * Assigned only through setBounceView. The long-press handler reads its start and current
     * touch coordinates, so it must be set before a long press.
     */
    BounceView bounceView;
    
    public V3MainCardViewHolder(View itemView, AppCompatActivity context, V2DeviceAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        // Clipping is turned off so child views may draw beyond the card's outline.
        this.card.setClipToOutline(false);
        this.card.setClipChildren(false);
        this.card.setPreventCornerOverlap(false);
        
        this.adapter = adapter;
        this.removeIcon.setOnClickListener(v ->{
            removeSelf();
        });
        
        // two cards per row, separated by three gaps
        int[] screenSize = Utils.getScreenSize(context);
        int sideLength = (int) context.getResources().getDimension(R.dimen.main_page_device_card_side_length);
        // Worked example: a 1080 px wide screen with gap1 of 30 px gives (1080 - 90) / 2 = 495 px
        // per card. The height is the fixed sideLength dimension.
        int width = (screenSize[0]
                - (int) context.getResources().getDimension(R.dimen.gap1) * 3) / 2;
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width,
                sideLength);
        this.card.setLayoutParams(params);
        
        // Both listeners go on the card view held at construction time.
        getCard().setOnClickListener(v -> {
            onCardClicked();
        });
    
        getCard().setOnLongClickListener(v -> {
            onCardLonghClicked();
            // Consumed, so lifting the finger after a long press does not also click the card.
            return true;
        });
    }
    
    /**
     * Shows a confirm popup that touching outside cannot close. All removal work runs in the
     * dismiss listener, and only when popup.isConfirmed() is true.
     */
    public void removeSelf(){
        AlertPopUp popup = new AlertPopUp(context, true);
        popup.getMessage().setText(context.getString(R.string.reconfirm_delete_device_message));
        popup.getRightText().setText(context.getString(R.string.confirm));
        popup.getLeftText().setText(context.getString(R.string.cancel));
        popup.setOutSideDismiss(false);
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(popup.isConfirmed()){
                    // The loading popup is dismissed on both exit paths below: the not-found
                    // branch and the asynchronous callback.
                    LoadingPopup loadingPopup = Utils.showLoadingPopup();
                    // The id is captured before the asynchronous call so the callback can find the
                    // device again after the list changes.
                    String deviceId = presenter.getDevice().getData().getDeviceId();
                    int position = Utils.findDeviceIndexByDevId(adapter.devices, deviceId);
                    
                    // The device is missing from adapter.devices. The card is dropped only if the
                    // same object is still in the list; uiRemove is never called.
                    if(position == -1){
                        Log.i(TAG, "the ADDevice to delete is not found in adapter.devices");
                        loadingPopup.dismiss();
                        if (adapter.devices.remove(presenter.getDevice())) {
                            adapter.notifyItemRemoved(getAdapterPosition());
                        }
                        return;
                    }
                    
                    // The callback looks the index up again, because the list may change during
                    // this asynchronous request. A null msg means success; any other value is
                    // shown as an error and the card stays.
                    presenter.getDevice().uiRemove(new ADCallbackErrorMsg() {
                        @Override
                        public void onResult(String msg) {
                            loadingPopup.dismiss();
                            if(msg == null){
                                int currentPosition = Utils.findDeviceIndexByDevId(adapter.devices, deviceId);
                                if (currentPosition != -1) {
                                    adapter.devices.remove(currentPosition);
                                    adapter.notifyItemRemoved(currentPosition);
                                }
    
                                //remove card from home
                                ADHomeManager.getInstance()
                                        .getCurrentHome()
                                        .removeDevice(presenter.getDevice().getData().getDeviceId());
    
                                presenter.getDevice().getData().delete();
                            }else{
                                // The error text is shown for 2000 ms, using the shared context
                                // from ContextManager rather than the activity.
                                Utils.showErrorPopup(ContextManager.getSharedInstance().getContext(), msg, 2000L);
                            }
                        }
                    });
                    
                }
            }
        });
        popup.showPopupWindow();
    }
    
    /**
     * Requires setPresenter to have run, because both the log line and uiClicked dereference
     * presenter.
     */
    public void onCardClicked(){
        Log.i(TAG, "card clicked");
        Log.i(TAG, "presenter class: " + presenter.getClass().getSimpleName());
        presenter.uiClicked();
    }
    
    public void onCardLonghClicked(){
        
        // Requires the nav host to hold at least one child fragment. The first one is only logged.
        NavHostFragment navHostFragment = (NavHostFragment) context.getSupportFragmentManager()
                .findFragmentById(R.id.v3_main_activity_nav_host_fragment);
        List<Fragment> fragments = navHostFragment.getChildFragmentManager().getFragments();
        Fragment currFragment = fragments.get(0);
    
        Log.i(TAG, "Current fragment: " + currFragment.getClass().getSimpleName());
        
        Log.i(TAG, String.format("onLongClick, start XY: (%.2f, %.2f), current XY: (%.2f, %.2f)",
                bounceView.startX, bounceView.startY,
                bounceView.currX, bounceView.currY));
        
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        // Dividing dots per inch by 2.54 gives dots per centimetre; for example, an xdpi of 420
        // gives about 165.4 px per cm.
        double xdpc = dm.xdpi / 2.54;
        double ydpc = dm.ydpi / 2.54;
        
        Log.i(TAG, String.format("onLongClick, xdpc: %.2f, ydpc: %.2f", xdpc, ydpc));
        
        int[] screenSize = Utils.getScreenSize(context);
        
        int screenWidth = screenSize[0], screenHeight = screenSize[1];
        
        Log.i(TAG, String.format("onLongClick, screen width and height: (%d, %d)",
                screenWidth, screenHeight));
        
        // a movement of less than 0.2 cm counts as a long press, anything further is treated as scrolling
        if (Math.pow(bounceView.currX - bounceView.startX, 2) + Math.pow(bounceView.currY - bounceView.startY, 2) < Math.pow(xdpc * 0.2, 2)) {
            
            // Stores the first completely visible grid position on the main activity before
            // navigating away.
            ADActivityManager.getMainActivity().firstVisibleItemIndex =
                    adapter.gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            
            // Category names are matched exactly and case-sensitively. "Camera", "Mosquito Killer"
            // and "Diffuser" each open the device's panel through the panel caller service; every
            // other category goes to the detail screen.
            if (presenter.getDevice().getData().getCategoryModel().getCategoryName().equals("Camera")) {
                Log.i(TAG, "launching camera panel");
                AbsPanelCallerService panelCallerService =
                        (AbsPanelCallerService) MicroContext.getServiceManager()
                                .findServiceByInterface(AbsPanelCallerService.class.getName());
                panelCallerService.goPanelWithCheckAndTip(context,
                        presenter.getDevice().getData().getDeviceId());
                
            } else if (presenter.getDevice().getData().getCategoryModel().getCategoryName().equals("Mosquito Killer") ||
                    presenter.getDevice().getData().getCategoryModel().getCategoryName().equals("Diffuser")) {
                //launch tuya panel
                AbsPanelCallerService panelCallerService =
                        (AbsPanelCallerService) MicroContext.getServiceManager()
                                .findServiceByInterface(AbsPanelCallerService.class.getName());
                panelCallerService.goPanelWithCheckAndTip(context,
                        presenter.getDevice().getData().getDeviceId());
                
            } else {
                //launch device page
                if (presenter.getCardStatus().equals(ADCardStatus.DISCONNECTED)
                        || presenter.getCardStatus().equals(ADCardStatus.CONNECTING)) {
                    
                    // the device page is not opened while the device is disconnected or connecting
                
                } else {
                    
                    // While an OTA update is in progress, the long press does nothing.
                    if (presenter.getDevice().getConnection().getOtaStatus().equals(ADConnectionOTAStatus.UPDATING)) {
                        return;
                    } else {
                        // The detail activity receives only the device id, under the
                        // "ARG_DEVICE_ID" extra.
                        Intent intent = new Intent(context, V3DeviceDetailActivity.class);
                        intent.putExtra("ARG_DEVICE_ID",
                                presenter.getDevice().getData().getDeviceId());
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
    
    /**
     * A null status is ignored. The icon drawable changes only when statusName is non-null, and is
     * looked up by resource name. Each of the five named statuses then sets its own colors; any
     * other status updates only the icon and the status view.
     */
    @Override
    public void onCardStatusUpdated(ADCardStatus cardStatus,
                                    String newStatusMsg, String selectedStatusMsg, String statusName) {
        if(cardStatus == null) return;
        this.cardStatus = cardStatus;
        
        if(statusName != null) deviceIcon.setImageDrawable(Utils.getDrawableByName(context, statusName));
        deviceIcon.setStatus(cardStatus);
        getDeviceStatusView().setStatus(cardStatus, newStatusMsg);
        
        if (cardStatus.equals(ADCardStatus.NEGATIVE)) {
            card.setCardBackgroundColor(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            deviceName.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            connectionMethodImage.setColorFilter(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            getBatteryImage().setColorFilter(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            
            connectionMethodImage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the battery icon's space in the layout when no
            // battery change has been seen.
            this.batteryImage.setVisibility(batteryImage.haveBeenChanged ? View.VISIBLE : View.INVISIBLE);
            this.workingIndicator.setIndicatorColor(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            this.groupIconBackground.setBackground(context.getDrawable(R.drawable.adaprox_group_icon_background_off));
            this.groupCountText.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
    
        } else if (cardStatus.equals(ADCardStatus.POSITIVE)) {
            card.setCardBackgroundColor(
                    Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
            deviceName.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            connectionMethodImage.setColorFilter(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            
            connectionMethodImage.setVisibility(View.VISIBLE);
            this.batteryImage.setVisibility(batteryImage.haveBeenChanged ? View.VISIBLE : View.INVISIBLE);
            getBatteryImage().setColorFilter(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            this.workingIndicator.setIndicatorColor(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            this.groupIconBackground.setBackground(context.getDrawable(R.drawable.adaprox_group_icon_background_on));
            this.groupCountText.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
    
        } else if (cardStatus.equals(ADCardStatus.DISCONNECTED)) {
            card.setCardBackgroundColor(
                    Utils.getColorFromAttr(context, R.attr.v2_disconnectedCardColor));
            deviceName.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            // DISCONNECTED and CONNECTING both reset the battery and connection icons to a
            // disabled state, with level -1 and no connection type.
            batteryImage.updateBattery(false, -1, ADChargeStatus.NONE);
            connectionMethodImage.setConnectionType(false, null);
            this.groupIconBackground.setBackground(context.getDrawable(R.drawable.adaprox_group_icon_background_offline));
            this.groupCountText.setTextColor(Color.parseColor("#A5ACB1"));
    
        } else if (cardStatus.equals(ADCardStatus.CONNECTING)) {
            card.setCardBackgroundColor(
                    Utils.getColorFromAttr(context, R.attr.v2_disconnectedCardColor));
            deviceName.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor3));
            batteryImage.updateBattery(false, -1, ADChargeStatus.NONE);
            connectionMethodImage.setConnectionType(false, null);
            
            
            // Runs after setStatus, so this literal replaces newStatusMsg as the CONNECTING text.
            deviceStatusView.getText().setText("Connecting");
            this.workingIndicator.setIndicatorColor(
                    Utils.getColorFromAttr(context, R.attr.v2_unselectedTextColor));
            this.groupIconBackground.setBackground(context.getDrawable(R.drawable.adaprox_group_icon_background_offline));
            this.groupCountText.setTextColor(Color.parseColor("#A5ACB1"));
            
        } else if (cardStatus.equals(ADCardStatus.UPGRADING)) {
            card.superSetCardBackgroundColor(
                    Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
            deviceName.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            connectionMethodImage.setColorFilter(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            getBatteryImage().setColorFilter(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            
            // During an upgrade the connection icon is hidden, while the battery icon keeps its
            // visibility but takes the dark tint.
            connectionMethodImage.setVisibility(View.INVISIBLE);
            this.workingIndicator.setIndicatorColor(
                    Utils.getColorFromAttr(context, R.attr.v2_textColor1));
            this.groupIconBackground.setBackground(context.getDrawable(R.drawable.adaprox_group_icon_background_off));
            this.groupCountText.setTextColor(
                    Utils.getColorFromAttr(context, R.attr.v2_mainColor1));
            
        }
        Log.i(TAG, "card status changed: " + this.cardStatus);
    }
    
    /**
     * Ignored until a presenter is set.
     */
    @Override
    public void onBatteryUpdated(boolean isSupported, int level, ADChargeStatus status) {
        if (presenter == null) return;
    
        // the battery icon is only enabled when the presenter is in status POSITIVE or NEGATIVE
        boolean statusCanShowStatus = presenter.getCardStatus().equals(ADCardStatus.NEGATIVE)
                || presenter.getCardStatus().equals(ADCardStatus.POSITIVE);
        
        // Support is forced off unless the device has a connection and the card is POSITIVE or
        // NEGATIVE. For example, isSupported=true while CONNECTING becomes false, but the level is
        // still passed on.
        isSupported = isSupported && presenter.getDevice().getConnection() != null
                && statusCanShowStatus;
    
        Log.i(TAG, "battery updated, "
                + " enabled: " + isSupported
                + " battery: " + level
                + " charge: " + status);
        
        batteryImage.updateBattery(isSupported, level, status);
    }
    
    @Override
    public void onConnectionUpdated(ADConnectionType type, String ssid) {
        // Without a presenter, the icon is shown as disabled with the given type.
        if (presenter == null) {
            connectionMethodImage.setConnectionType(false, type);
            return;
        }
        
        // the connection icon is only enabled when the presenter is in status POSITIVE or NEGATIVE
        boolean statusCanShowStatus = presenter.getCardStatus().equals(ADCardStatus.NEGATIVE)
                || presenter.getCardStatus().equals(ADCardStatus.POSITIVE);
        
        // In both branches the connection icon is updated first, and then this holder is passed to
        // notifyCardStatus.
        if (statusCanShowStatus) {
            connectionMethodImage.setConnectionType(true, type);
            presenter.notifyCardStatus(this);
            
            if (presenter.getDevice().getData().isGroup()) {
                this.getDeviceIcon().setIsGroup(true);
                this.getGroupCountText().setVisibility(View.VISIBLE);
                this.getGroupIconBackground().setVisibility(View.VISIBLE);
                // For a group with three grouped device ids the badge reads "X3". These group
                // views are only ever made visible here.
                this.getGroupCountText().setText("X" + presenter.getDevice().getGroupedDeviceIds().size());
            }
        } else {
            connectionMethodImage.setConnectionType(false, type);
            presenter.notifyCardStatus(this);
        }
    }
    
    @Override
    public void onDeviceNameUpdated(String deviceName) {
        this.deviceName.setText(deviceName);
    }
    
    /**
     * Connection is synced first, then battery, then card status.
     */
    @Override
    public void syncStatusWithPresenter() {
        Log.i(TAG, "syncing with presenter");
        getPresenter().notifyConnection(this);
        getPresenter().notifyBattery(this);
        getPresenter().notifyCardStatus(this);
    }
    
    @Override
    public void onCardBusyUpdated(boolean busy) {
        // INVISIBLE keeps the indicator's space, so the layout does not shift when busy changes.
        workingIndicator.setVisibility(
                busy ? View.VISIBLE : View.INVISIBLE
        );
    }
    
    /**
     * This callback and the next two leave the card unchanged.
     */
    @Override
    public void onCardBatteryAction() {
    
    }
    
    @Override
    public void onCardNotifyBatteryNotIdeal() {
    
    }
    
    @Override
    public void onDeviceRemoved(ADDevice device) {
    
    }
    
    public MyDeviceIconView getDeviceIcon() {
        return deviceIcon;
    }
    
    public DeviceStatusView getDeviceStatusView() {
        return deviceStatusView;
    }
    
    public TextView getDeviceName() {
        return deviceName;
    }
    
    public ImageView getConnectionMethodImage() {
        return connectionMethodImage;
    }
    
    /**
     * Returns the BatteryImageView typed as ImageView; onCardStatusUpdated uses it for tinting.
     */
    public ImageView getBatteryImage() {
        return batteryImage;
    }
    
    public ImageView getGroupIconBackground() {
        return groupIconBackground;
    }
    
    public TextView getGroupCountText() {
        return groupCountText;
    }
    
    public V2DeviceAdapter getAdapter() {
        return adapter;
    }
    
    public Activity getContext() {
        return context;
    }
    
    public CardView getCard() {
        return card;
    }
    
    public ADCardPresenter getPresenter() {
        return presenter;
    }
    
    public ImageView getRemoveIcon() {
        return removeIcon;
    }
    
    public BounceView getBounceView() {
        return bounceView;
    }
    
    public void setBounceView(BounceView bounceView) {
        this.bounceView = bounceView;
    }
    
    /**
     * Replaces only the reference. The click listeners and layout params set in the constructor
     * stay on the previously bound card view.
     */
    public void setCard(MyCardView card) {
        this.card = card;
    }
    
    /**
     * Must be called before any click or sync, because those methods dereference presenter. The
     * log tag becomes the class name plus the device id.
     */
    public void setPresenter(ADCardPresenter presenter) {
        this.presenter = presenter;
        
        this.TAG = "V3MainCardViewHolder" + presenter.getDevice().getData().getDeviceId();
    }
    
    /**
     * UPDATING shows, for example, the upgrading text plus ": 45%" for percent 45. It sets the
     * status view directly and again through onCardStatusUpdated. SUCCEEDED sets the presenter's
     * status to POSITIVE, and any other status is ignored. The status must be non-null.
     */
    @Override
    public void onDeviceOTAUpdated(String devId, ADConnectionOTAStatus status, int percent, ADDevice device) {
    
        if (status.equals(ADConnectionOTAStatus.UPDATING)) {
            deviceStatusView.setStatus(ADCardStatus.UPGRADING,
                    ContextManager.getSharedInstance().getContext().getString(R.string.upgrading) + ": " + percent + "%");
            onCardStatusUpdated(ADCardStatus.UPGRADING,
                    ContextManager.getSharedInstance().getContext().getString(R.string.upgrading) + ": " + percent + "%",
                    null, null);
        } else if (status.equals(ADConnectionOTAStatus.SUCCEEDED)) {
            presenter.setCardStatus(ADCardStatus.POSITIVE);
        }
    }
    
}
