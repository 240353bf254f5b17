/*
 * Drives a card for a device that works either as a momentary clicker or as a latching switch,
 * picked by datapoint "8". Datapoint batches and taps are both routed by the connection's reported
 * version: a null version or "1.0" uses the _0100 methods, anything else uses the _0101 ones. A
 * tap sets busy, records the current value and writes a datapoint. The matching update then clears
 * busy, directly in switch mode or after a timed POSITIVE pulse in click mode. Mode, sustain time,
 * arm setting and last switch value are fields shared by all these paths, and notifyCardStatus
 * reads them to pick the icon and animation.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter;

import android.os.CountDownTimer;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADConnection.ADTYConnections.ADTYConnection;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADCardPresenterSubscriber;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADFBCardPresenter extends ADCardPresenter {

    enum FBMode {
        switch_mode, click_mode
    }

    /**
     * Click-mode labels, resolved once when the class is first loaded, so they use the context and
     * language available at that moment.
     */
    private static Map<ADCardStatus, String> clickStatusTextMap = new HashMap<ADCardStatus, String>() {{
        put(ADCardStatus.NEGATIVE, ContextManager.getSharedInstance().getContext().getString(R.string.idling));
        put(ADCardStatus.POSITIVE, ContextManager.getSharedInstance().getContext().getString(R.string.clicking));
        put(ADCardStatus.DISCONNECTED, ContextManager.getSharedInstance().getContext().getString(R.string.offline));
        put(ADCardStatus.CONNECTING, ContextManager.getSharedInstance().getContext().getString(R.string.connecting));
        put(ADCardStatus.UPGRADING, ContextManager.getSharedInstance().getContext().getString(R.string.upgrading));
    }};

    /**
     * Switch-mode labels; installed as statusTextMap when datapoint "8" moves the card into switch
     * mode.
     */
    private static Map<ADCardStatus, String> switchStatusTextMap = new HashMap<ADCardStatus, String>() {{
        put(ADCardStatus.NEGATIVE, ContextManager.getSharedInstance().getContext().getString(R.string.off));
        put(ADCardStatus.POSITIVE, ContextManager.getSharedInstance().getContext().getString(R.string.on));
        put(ADCardStatus.DISCONNECTED, ContextManager.getSharedInstance().getContext().getString(R.string.offline));
        put(ADCardStatus.CONNECTING, ContextManager.getSharedInstance().getContext().getString(R.string.connecting));
        put(ADCardStatus.UPGRADING, ContextManager.getSharedInstance().getContext().getString(R.string.upgrading));
    }};

    /**
     * Starts in click mode, which is why the constructor passes clickStatusTextMap.
     */
    private FBMode fbMode = FBMode.click_mode;
    /**
     * Pulse length in seconds, always 1 plus the datapoint "10" value: a value of 2 gives 3.0 s, a
     * 3000 ms timer.
     */
    private double sustainTime = 1.0;
    /**
     * Set from datapoint "11"; in switch mode it decides which switch value counts as the resting
     * look in notifyCardStatus.
     */
    private boolean armUpasSwitchOn = true;
    /**
     * Last switch value applied in switch mode; reused when the mode changes so the card status
     * matches it.
     */
    private boolean switchStatus = false;
    /**
     * Set by a tap in click mode and consumed by the next matching datapoint update, so updates
     * the user did not trigger start no pulse.
     */
    private boolean willClick = false;
    /**
     * Datapoint value read before a click write; the _0100 path compares the reported value
     * against it to detect the flip.
     */
    private boolean clickStatus = false;

    public ADFBCardPresenter(ADDevice device, Map<ADCardStatus, String> statusIconMap, Map<ADCardStatus, String> statusAnimationMap) {
        super(device, statusIconMap, statusAnimationMap, clickStatusTextMap);
    }

    @Override
    public void notifyCardStatus(ADCardPresenterSubscriber newSubscriber) {
        // Nothing is published until a status has been set.
        if(cardStatus == null) return;

        String resultIcon = null;
        String resultAnimation = null;

        // In click mode the icon is the opposite of the status (POSITIVE shows the NEGATIVE icon)
        // and the animation is always the POSITIVE one.
        if(fbMode.equals(FBMode.click_mode)){
            if(cardStatus.equals(ADCardStatus.POSITIVE))
                resultIcon = statusIconMap.get(ADCardStatus.NEGATIVE);
            else
                resultIcon = statusIconMap.get(ADCardStatus.POSITIVE);

            resultAnimation = statusAnimationMap.get(ADCardStatus.POSITIVE);
        }else{
            // In switch mode the NEGATIVE icon and animation show when switchStatus equals
            // armUpasSwitchOn. Example: switch true and arm true gives NEGATIVE; switch false and
            // arm true gives the POSITIVE icon and animation.
            if((switchStatus == true && armUpasSwitchOn == true) || (switchStatus == false && armUpasSwitchOn == false)) {
                resultIcon = statusIconMap.get(ADCardStatus.NEGATIVE);
                resultAnimation = statusAnimationMap.get(ADCardStatus.NEGATIVE);
            }
            else
                resultIcon =  statusIconMap.get(ADCardStatus.POSITIVE);

            if((switchStatus == true && armUpasSwitchOn == false) || (switchStatus == false && armUpasSwitchOn == true))
                resultAnimation = statusAnimationMap.get(ADCardStatus.POSITIVE);
        }

        // The label still comes from cardStatus, so offline, connecting and upgrading text shows
        // even though the icon follows the mode rules above.
        newSubscriber.onCardStatusUpdated(cardStatus, statusTextMap.get(cardStatus), resultAnimation, resultIcon);
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> validDatapoints, ADDevice dev) {
        // Same version test as uiClicked, so a tap and its confirming update go through the same
        // protocol variant.
        if(dev.getConnection().getCurrentVersion()!=null
                && !dev.getConnection().getCurrentVersion().equals("1.0")) {
            Log.i(TAG, "onDeviceDatapointsUpdated_0101 triggered");
            onDeviceDatapointsUpdated_0101(validDatapoints, dev);
        }else {
            Log.i(TAG, "onDeviceDatapointsUpdated_0100 triggered");
            onDeviceDatapointsUpdated_0100(validDatapoints, dev);
        }
    }

    public void onDeviceDatapointsUpdated_0100(List<ADDatapoint> validDatapoints, ADDevice dev) {
        Log.i(TAG, "datapoints updated");

        boolean modeUpdated = false;
        boolean switchUpdated = false;
        boolean switchDpValue = false;
        // Collects switch and mode changes during the loop and acts on them after it, so a batch
        // holding both applies the switch under the new mode.
        for(ADDatapoint dp : validDatapoints){
            Log.i(TAG, "updated dpid: " + dp.getDpId());
            // Datapoint "2" carries the switch or click value in this variant.
            if(dp.getDpId().equals("2")){
                switchUpdated = true;
                switchDpValue = dp.uiValueAsBool();
                Log.i(TAG, "switchDp updated to: " + switchDpValue);
            }else if(dp.getDpId().equals("10")){
                sustainTime = 1 + dp.uiValueAsDouble();
                Log.i(TAG, "sustain dp updated to: " + sustainTime);
            }else if(dp.getDpId().equals("8")){
                // Any value other than "Click" selects switch mode.
                if (dp.uiValueAsString().equals("Click"))
                    fbMode = FBMode.click_mode;
                else {
                    fbMode = FBMode.switch_mode;
                    Log.i(TAG, "mode updated to: " + fbMode);

                }
                modeUpdated = true;
            }else if(dp.getDpId().equals("11")){
                armUpasSwitchOn = dp.uiValueAsBool();
                Log.i(TAG, "armUpasSwitchOn updated to: " + armUpasSwitchOn);

            }else if(dp.getDpId().equals("13")){
                chargeStatus = dp.uiValueAsFormattedADChargeStatus();
                Log.i(TAG, "chargestatus updated to: " + chargeStatus);
            }else if(dp.getDpId().equals("12")){
                batteryLevel = dp.uiValueAsInteger();
                Log.i(TAG, "battery updated to: " + batteryLevel);
                // Battery changes go out at once, inside the loop, unlike mode and switch changes.
                notifyAllBattery();
            }
        }

        // The text map is swapped before the status is set, so the published label comes from the
        // new mode's map.
        if(modeUpdated){
            if(fbMode.equals(FBMode.click_mode)){
                statusTextMap = clickStatusTextMap;
                setCardStatus(ADCardStatus.NEGATIVE);
            }else{
                statusTextMap = switchStatusTextMap;
                setCardStatus(switchStatus?ADCardStatus.POSITIVE:ADCardStatus.NEGATIVE);
            }

            notifyAllCardStatus();
        }

        // In switch mode any switch report is accepted as the confirmation that ends busy.
        if(switchUpdated) {
            if (fbMode.equals(FBMode.switch_mode)) {
                switchStatus = switchDpValue;
                busy = false;
                notifyAllBusy(false);
                setCardStatus(switchStatus ? ADCardStatus.POSITIVE : ADCardStatus.NEGATIVE);
            }else{
                // In click mode a report is ignored unless a tap is waiting; returning here also
                // skips nothing else, as this is the last step.
                if(!willClick) return;
                willClick = false;
                // A pulse starts only if the value actually flipped from the one read before the
                // write, and the card is idle. Example: read true, wrote false, report false, so
                // the pulse runs.
                if(switchDpValue!=clickStatus && cardStatus.equals(ADCardStatus.NEGATIVE)) {
                    clickStatus = switchDpValue;
                    setCardStatus(ADCardStatus.POSITIVE);
                    // Interval equals duration, so the timer only matters for onFinish, which ends
                    // the pulse after sustainTime seconds and clears busy.
                    new CountDownTimer((long) (sustainTime * 1000), (long) (1000*sustainTime)) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            setCardStatus(ADCardStatus.NEGATIVE);
                            busy = false;
                            notifyAllBusy(false);
                        }
                    }.start();
                }
            }
        }
    }

    public void onDeviceDatapointsUpdated_0101(List<ADDatapoint> validDatapoints, ADDevice dev) {
        Log.i(TAG, "datapoints updated");

        // Same datapoint ids as the _0100 path, except the click is signalled on its own datapoint
        // "101" instead of through "2".
        boolean modeUpdated = false;
        boolean switchUpdated = false;
        boolean clickUpdated = false;
        for (ADDatapoint dp : validDatapoints) {
            Log.i(TAG, "updated dpid: " + dp.getDpId());
            if (dp.getDpId().equals("2")) {
                switchUpdated = true;
                // The value is only logged; the status below reads the device's switch datapoint
                // instead.
                boolean switchDpValue = dp.uiValueAsBool();
                Log.i(TAG, "switchDp updated to: " + switchDpValue);
            } else if (dp.getDpId().equals("101")) {
                clickUpdated = true;
            } else if (dp.getDpId().equals("10")) {
                sustainTime = 1 + dp.uiValueAsDouble();
                Log.i(TAG, "sustain dp updated to: " + sustainTime);
            } else if (dp.getDpId().equals("8")) {
                if (dp.uiValueAsString().equals("Click"))
                    fbMode = ADFBCardPresenter.FBMode.click_mode;
                else {
                    fbMode = ADFBCardPresenter.FBMode.switch_mode;
                    Log.i(TAG, "mode updated to: " + fbMode);

                }
                modeUpdated = true;
            } else if (dp.getDpId().equals("11")) {
                armUpasSwitchOn = dp.uiValueAsBool();
                Log.i(TAG, "armUpasSwitchOn updated to: " + armUpasSwitchOn);

            } else if (dp.getDpId().equals("13")) {
                chargeStatus = dp.uiValueAsFormattedADChargeStatus();
                Log.i(TAG, "chargestatus updated to: " + chargeStatus);
            } else if (dp.getDpId().equals("12")) {
                batteryLevel = dp.uiValueAsInteger();
                Log.i(TAG, "battery updated to: " + batteryLevel);
                notifyAllBattery();
            }
        }

        if (modeUpdated) {
            if (fbMode.equals(ADFBCardPresenter.FBMode.click_mode)) {
                statusTextMap = clickStatusTextMap;
                setCardStatus(ADCardStatus.NEGATIVE);
            } else {
                statusTextMap = switchStatusTextMap;
                setCardStatus(switchStatus ? ADCardStatus.POSITIVE : ADCardStatus.NEGATIVE);
            }

            notifyAllCardStatus();
        }

        // Switch and click reports each count only in their matching mode; a "101" report in
        // switch mode or a "2" report in click mode is ignored.
        if (switchUpdated && fbMode.equals(ADFBCardPresenter.FBMode.switch_mode)) {
            busy = false;
            notifyAllBusy(false);
            switchStatus = dev.getSwitchDp().uiValueAsBool();
            setCardStatus(switchStatus ? ADCardStatus.POSITIVE : ADCardStatus.NEGATIVE);
        }else if(clickUpdated && fbMode.equals(ADFBCardPresenter.FBMode.click_mode)){
            if(!willClick) return;
            willClick = false;
            // Any "101" report while a tap waits and the card is idle starts the pulse; no value
            // comparison is made in this variant.
            if(cardStatus.equals(ADCardStatus.NEGATIVE)) {
                setCardStatus(ADCardStatus.POSITIVE);
                new CountDownTimer((long) (sustainTime * 1000), (long) (1000*sustainTime)) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            setCardStatus(ADCardStatus.NEGATIVE);
                            busy = false;
                            notifyAllBusy(false);
                        }
                    }.start();
            }
        }
    }

    @Override
    public void uiClicked() {
        super.uiClicked();

        // Taps in offline, connecting or upgrading states are ignored.
        if(cardStatus.equals(ADCardStatus.NEGATIVE) || cardStatus.equals(ADCardStatus.POSITIVE)) {
            if (device.getConnection().getCurrentVersion() != null
                    && !device.getConnection().getCurrentVersion().equals("1.0")) {
                Log.i(TAG, "ui_click 0101 triggered");
                uiClicked_0101();
            } else {
                Log.i(TAG, "ui_click 0100 triggered");
                uiClicked_0100();
            }
        }
    }

    public void uiClicked_0100() {

        if(fbMode.equals(FBMode.click_mode)){
            // A click only starts from idle, so repeated taps during a pulse are ignored.
            if(cardStatus.equals(ADCardStatus.NEGATIVE)) {
                willClick = true;
                busy = true;
                notifyAllBusy(true);
                try{
                    // Reads the current value from the Tuya SDK device cache. If that throws, for
                    // example because the bean or key is missing, it falls back to the value held
                    // on the device's switch datapoint.
                    clickStatus = (boolean) TuyaHomeSdk.getDataInstance().getDeviceBean(device.getData().getDeviceId()).getDps().get("2");
                }catch (Exception e){
                    clickStatus = (boolean) device.getSwitchDp().getConnectionValue();
                }
                ((ADTYConnection)device.getConnection()).setDatapoint("2",!clickStatus);
            }

        }else if(fbMode.equals(FBMode.switch_mode)){
            // Switch mode writes the opposite of the current status through the device; busy stays
            // set until the switch report arrives.
            if(cardStatus.equals(ADCardStatus.POSITIVE)){
                busy = true;
                notifyAllBusy(true);
                device.getSwitchDp().setUiValue(false);
                device.uiUpdateDatapoint(device.getSwitchDp());
            }else if(cardStatus.equals(ADCardStatus.NEGATIVE)){
                busy = true;
                notifyAllBusy(true);
                device.getSwitchDp().setUiValue(true);
                device.uiUpdateDatapoint(device.getSwitchDp());
            }
        }
    }

    public void uiClicked_0101() {

        if(fbMode.equals(FBMode.click_mode)){
            if(cardStatus.equals(ADCardStatus.NEGATIVE)) {
                willClick = true;
                busy = true;
                notifyAllBusy(true);
                try{
                    // Same as _0100 but on datapoint "101", with the fallback taken from the
                    // device's datapoint map.
                    clickStatus = (boolean)TuyaHomeSdk.getDataInstance().getDeviceBean(device.getData().getDeviceId()).getDps().get("101");

                }catch (Exception e){
                    clickStatus = (boolean)device.getDpidADDatapointsMap().get("101").getConnectionValue();
                }

                ((ADTYConnection)device.getConnection()).setDatapoint("101",!clickStatus);
            }

        }else if(fbMode.equals(FBMode.switch_mode)){
            // Identical to the switch-mode branch of uiClicked_0100.
            if(cardStatus.equals(ADCardStatus.POSITIVE)){
                busy = true;
                notifyAllBusy(true);
                device.getSwitchDp().setUiValue(false);
                device.uiUpdateDatapoint(device.getSwitchDp());
            }else if(cardStatus.equals(ADCardStatus.NEGATIVE)){
                busy = true;
                notifyAllBusy(true);
                device.getSwitchDp().setUiValue(true);
                device.uiUpdateDatapoint(device.getSwitchDp());
            }
        }
    }


}
