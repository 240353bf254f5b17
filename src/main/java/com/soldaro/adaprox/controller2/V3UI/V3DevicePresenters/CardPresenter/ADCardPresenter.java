/*
 * Presents one device as a UI card by holding its battery level, charge status, card status,
 * connection type and signal strength, and pushing each change to a set of subscribers. Datapoint
 * batches from the device feed the charge and battery setters, and each setter stores its value
 * and then broadcasts it to every subscriber through a notifyAll method. A new subscriber gets the
 * full current state replayed at once. A tap on a disconnected or connecting card starts a
 * connection plus a timeout that reverts the card to DISCONNECTED, and deviceConnected cancels
 * that timeout. OTA progress switches the card to UPGRADING, and the percentage is appended to the
 * status text.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter;

import android.content.Context;
import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.MyUtils.Constants.GloblalConstants;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.ConfirmationPopup;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionOTAStatus;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADCardPresenterSubscriber;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADDeviceOTADelegate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Built with three lookup tables keyed by card status, which give the text, icon and animation
 * name sent to subscribers.
 */
public abstract class ADCardPresenter implements ADDeviceDatapointSubscriber, ADDeviceOTADelegate {
    protected int batteryLevel;
    protected ADChargeStatus chargeStatus;
    protected ADCardStatus cardStatus;
    protected Map<ADCardStatus, String> statusTextMap = new HashMap<>();
    protected Map<ADCardStatus, String> statusIconMap = new HashMap<>();
    protected Map<ADCardStatus, String> statusAnimationMap = new HashMap<>();
    ADDevice device;
    protected Set<ADCardPresenterSubscriber> subscribers = new HashSet<>();
    private CountDownTimer coolDownTimer;
    /**
     * Last progress reported by a BEGAN or UPDATING OTA event, shown as a percentage only while
     * the card status is UPGRADING.
     */
    private int upgradeProgress = 0;
    protected ADConnectionType connectionType = ADConnectionType.UNSPECIFIED;
    protected String signalStrength = "-20 dB";
    /**
     * Stays null until the first deviceConnectionUpdate, so that first call always clears the busy
     * flag.
     */
    private ADConnectionType previousConnectionType = null;

    //Set while connecting, disables touches on the card
    protected boolean busy = false;
    //Connection timeout timer
    protected CountDownTimer timer;

    protected String TAG;

    public ADCardPresenter(ADDevice device,
                           Map<ADCardStatus, String> statusIconMap, Map<ADCardStatus,String> statusAnimationMap,
                           Map<ADCardStatus,String> statusTextMap) {
        this.device = device;
        this.statusIconMap = statusIconMap;
        this.statusAnimationMap = statusAnimationMap;
        this.statusTextMap = statusTextMap;

        // A value of -1 means no battery reading has arrived yet.
        this.batteryLevel = -1;
        this.chargeStatus = ADChargeStatus.NONE;

        this.cardStatus = ADCardStatus.DISCONNECTED;

        // Joins the class name and device id so log lines from several cards can be told apart,
        // which needs device data to be present at construction.
        this.TAG = this.getClass().getSimpleName() + "|" + device.getData().getDeviceId();

    }

    public Map<ADCardStatus, String> getStatusTextMap() {
        return statusTextMap;
    }

    public Map<ADCardStatus, String> getStatusIconMap() {
        return statusIconMap;
    }

    public Map<ADCardStatus, String> getStatusAnimationMap() {
        return statusAnimationMap;
    }

    public CountDownTimer getCoolDownTimer() {
        return coolDownTimer;
    }

    public ADConnectionOTAStatus getOtaStatus() {
        // Falls back to NONE when the connection reports no OTA status, though the connection
        // itself must exist.
        return this.device.getConnection().getOtaStatus() == null ? ADConnectionOTAStatus.NONE : this.device.getConnection().getOtaStatus();
    }


    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> dps, ADDevice device) {
        Log.i(TAG, "onDeviceDatapointUpdated");
        for (ADDatapoint dp : dps) {
            // A null entry ends the whole method, so later datapoints in the list are ignored and
            // the connection type is not refreshed.
            if (dp == null) {
                return;
            }
            // Matches by object identity, so only the exact datapoint instances held by the device
            // are recognised.
            if (dp == device.getChargeDp()) {
                Log.i(TAG, "chargeDP updated to :" + dp.uiValueAsFormattedADChargeStatus());
                setChargeStatus(dp.uiValueAsFormattedADChargeStatus());
            } else if (dp == device.getBatteryDp()) {
                Log.i(TAG, "batteryDP updated to :" + dp.uiValueAsInteger());
                setBatteryLevel(dp.uiValueAsInteger());
            }
        }
        // Refreshed after every batch, even when no datapoint in it matched.
        setConnectionType(device.getConnection().getConnectionType());
    }

    public void takeSubscription(final ADCardPresenterSubscriber subscriber) {
        // Duplicates are ignored, so the initial replay reaches a subscriber only once.
        if (this.subscribers.contains(subscriber)) {
            return;
        }
        subscribers.add(subscriber);
        // Replays current state in a fixed order: busy, status, battery, connection, name, group.
        subscriber.onCardBusyUpdated(busy);
        notifyCardStatus(subscriber);
        notifyBattery(subscriber);
        notifyConnection(subscriber);
        notifyName(subscriber);
        notifyGroup(subscriber);

    }

    public void takeUnsubscription(final ADCardPresenterSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void notifyCardStatus(ADCardPresenterSubscriber subscriber) {
        // Only POSITIVE gets the positive icon and every other status gets the NEGATIVE icon,
        // while text and animation are looked up by the exact status.
        String icon = ADCardStatus.POSITIVE.equals(cardStatus) ? statusIconMap.get(ADCardStatus.POSITIVE) : statusIconMap.get(ADCardStatus.NEGATIVE);
        Log.i(TAG, "cards should present " + icon);
        Log.i(TAG, "cards should show " + statusTextMap.get(cardStatus));
        String message = statusTextMap.get(cardStatus);
        // For example, UPGRADING with progress 42 sends the UPGRADING text followed by " 42%".
        if (ADCardStatus.UPGRADING.equals(cardStatus)) {
            message += " " + upgradeProgress + "%";
        }
        subscriber.onCardStatusUpdated(cardStatus, message, statusAnimationMap.get(cardStatus), icon);
    }

    public void notifyAllCardStatus() {
        for (ADCardPresenterSubscriber subscriber : subscribers) {
            if (subscriber == null) {
                this.subscribers.remove(subscriber);
                continue;
            }
            notifyCardStatus(subscriber);
        }
    }

    public void notifyBattery(ADCardPresenterSubscriber subscriber) {
        Log.i(TAG, "Notify battery: " + (device.getBatteryDp() != null) + batteryLevel + chargeStatus);
        // The first argument says whether the device has a battery datapoint at all, separately
        // from the level, which stays -1 until a reading arrives.
        subscriber.onBatteryUpdated(device.getBatteryDp() != null, this.batteryLevel, this.chargeStatus);
    }

    public void notifyAllBattery() {
        for (ADCardPresenterSubscriber subscriber : this.subscribers) {
            if (subscriber == null) {
                this.subscribers.remove(subscriber);
                continue;
            }
            notifyBattery(subscriber);
        }
    }

    public void notifyConnection(ADCardPresenterSubscriber subscriber) {
        subscriber.onConnectionUpdated(connectionType, signalStrength);
    }

    public void notifyAllConnection() {
        for (final ADCardPresenterSubscriber subscriber : subscribers) {
            if (subscriber == null) {
                subscribers.remove(subscriber);
                continue;
            }
            notifyConnection(subscriber);
        }
    }

    public void notifyName(ADCardPresenterSubscriber subscriber) {
        subscriber.onDeviceNameUpdated(this.device.getData().getDeviceName());
    }

    public void notifyAllName() {
        for (final ADCardPresenterSubscriber subscriber : this.subscribers) {
            if (subscriber == null) {
                this.subscribers.remove(subscriber);
                continue;
            }
            notifyName(subscriber);
        }
    }

    public void uiClicked() {
        Log.i(TAG, "uiClicked, current card status: " + cardStatus);
        if (this.device.getConnection() != null)
            Log.i(TAG, "uiClicked, current connection status: " + device.getConnection().getConnectionStatus());

        // Both DISCONNECTED and CONNECTING start a connection, so a tap while connecting calls
        // uiConnect again and assigns a new timeout timer.
        if (cardStatus.equals(ADCardStatus.DISCONNECTED) ||// device disconnected
                cardStatus.equals(ADCardStatus.CONNECTING)) {      // connection is about to become connected

            this.device.uiConnect();

            // Busy is broadcast before the status change, so subscribers disable touches before
            // they show CONNECTING.
            busy = true;
            notifyAllBusy(busy);

            setCardStatus(ADCardStatus.CONNECTING);
            // The total is the timeout constant in seconds times 1000 ms, and onTick fires every
            // second but does nothing, so only onFinish matters.
            timer = new CountDownTimer(GloblalConstants.BLE_CONNECTING_TIMEOUT_SECONDS * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Acts only if the card is still CONNECTING when time runs out, so a cancelled
                    // timer or a status that has moved on leaves the card alone.
                    if (cardStatus.equals(ADCardStatus.CONNECTING)) {
                        setCardStatus(ADCardStatus.DISCONNECTED);
                        busy = false;
                        notifyAllBusy(busy);
                        // Only BLE connections show the pairing hint popup, while other connection
                        // types just revert to DISCONNECTED without it.
                        if(!device.getConnection().getConnectionType().equals(ADConnectionType.BLE)) {
                            return;
                        }
                        Context context = ContextManager.getSharedInstance().getContext();
                        if (device != null && device.getData() != null) {
                            // The device name is wrapped in double quotes before it is formatted
                            // into the string resource.
                            String deviceName = "\"" + device.getData().getDeviceName() + "\"";
                            new ConfirmationPopup(
                                    context,
                                    String.format(context.getString(R.string.ble_pairing_failed_hints), deviceName))
                                    .showPopupWindow();
                        }
                    }
                }
            };
            timer.start();
        } else if (chargeStatus != ADChargeStatus.NONE || batteryLevel < 8) {
            notifyALlBatteryAction();
        }
    }

    public void deviceDisconnected() {
        // Sets the status first and then clears busy, so subscribers see DISCONNECTED before
        // touches are re-enabled.
        setCardStatus(ADCardStatus.DISCONNECTED);
        this.busy = false;
        notifyAllBusy(false);
    }

    public void deviceConnected() {
        // Cancelling stops onFinish from later reverting the card, and the card status is left as
        // it is here.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.timer = null;
        this.busy = false;
        notifyAllBusy(this.busy);
    }

    public void deviceConnecting() {
        setCardStatus(ADCardStatus.CONNECTING);
        // Also pushes the current connection type, so the device's connection must not be null
        // when this is called.
        setConnectionType(this.device.getConnection().getConnectionType());
    }

    public ADDevice getDevice() {
        return device;
    }

    public Set<ADCardPresenterSubscriber> getSubscribers() {
        return subscribers;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public ADCardStatus getCardStatus() {
        return cardStatus;
    }

    public ADChargeStatus getChargeStatus() {
        return chargeStatus;
    }

    /**
     * Stores the level and then broadcasts it with the charge status, because subscribers receive
     * both values in one callback.
     */
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
        notifyAllBattery();
    }

    public void setCardStatus(ADCardStatus cardStatus) {
        Log.i(TAG, "setting card status; " + cardStatus);
        this.cardStatus = cardStatus;
        notifyAllCardStatus();
    }

    /**
     * Reuses the battery broadcast, since charge status travels in the same callback as the level.
     */
    public void setChargeStatus(ADChargeStatus chargeStatus) {
        this.chargeStatus = chargeStatus;
        notifyAllBattery();
    }

    public void setConnectionType(ADConnectionType connectionType) {
        this.connectionType = connectionType;
        notifyAllConnection();
    }

    public void notifyAllBusy(boolean b) {
        for (ADCardPresenterSubscriber subscriber : subscribers) {
            if (subscriber == null) {
                subscribers.remove(subscriber);
                continue;
            }
            subscriber.onCardBusyUpdated(b);
        }
    }

    public void notifyALlBatteryAction() {
        for (ADCardPresenterSubscriber subscriber : subscribers) {
            if (subscriber == null) {
                subscribers.remove(subscriber);
                continue;
            }
            subscriber.onCardBatteryAction();
        }
    }

    public void notifySignalStrength(ADCardPresenterSubscriber subscriber) {
        Log.i(TAG, "notifying signal strength");
        // Sends the same callback as notifyConnection, carrying both the connection type and the
        // signal strength.
        subscriber.onConnectionUpdated(connectionType, signalStrength);
    }

    public void notifyAllSignalStrength() {
        for (ADCardPresenterSubscriber subscriber : subscribers) {
            if (subscriber == null) {
                subscribers.remove(subscriber);
                continue;
            }
            subscriber.onConnectionUpdated(connectionType, signalStrength);
        }
    }

    /**
     * Stores the text and then broadcasts it to every subscriber together with the current
     * connection type.
     */
    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
        notifyAllSignalStrength();
    }

    @Override
    public void onDeviceOTAUpdated(final String newVersionName, final ADConnectionOTAStatus otaStatus,
                                   final int progress, final ADDevice device) {
        Log.i(TAG, String.format("connectionOTAUpdated, status: %s, progress: %d", otaStatus.toString(), progress));
        // Only BEGAN and UPDATING switch the card to UPGRADING, and other OTA statuses leave
        // cardStatus unchanged here.
        if(otaStatus.equals(ADConnectionOTAStatus.UPDATING) ||
                otaStatus.equals(ADConnectionOTAStatus.BEGAN)) {
            // Assigned directly with no card-status broadcast, so subscribers learn of it from the
            // OTA callback or the next status broadcast.
            cardStatus = ADCardStatus.UPGRADING;
            upgradeProgress = progress;
        }
        // Subscriber callbacks are posted to the main activity's UI thread, whatever thread called
        // this method.
        ContextManager.getSharedInstance().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(ADCardPresenterSubscriber subscriber : subscribers) {
                    subscriber.onDeviceOTAUpdated(newVersionName, otaStatus, progress, device);
                }
            }
        });
    }

    /**
     * Sends nothing in this class, and since takeSubscription and notifyAllGroup both call it, an
     * override is where group data would be pushed.
     */
    public void notifyGroup(ADCardPresenterSubscriber subscriber) {
    }

    public void notifyAllGroup() {
        for (ADCardPresenterSubscriber subscriber : subscribers) {
            notifyGroup(subscriber);
        }
    }

    /**
     * The connection broadcast runs on every call, but busy is cleared only when the type differs
     * from the last one seen, so a second BLE update after a BLE update leaves busy as it was.
     */
    public void deviceConnectionUpdate(ADConnectionType connectionType, int status) {
        notifyAllConnection();
        if (previousConnectionType == null || !previousConnectionType.equals(connectionType)) {
            previousConnectionType = connectionType;
            this.busy = false;
            notifyAllBusy(false);
        }
    }
}
