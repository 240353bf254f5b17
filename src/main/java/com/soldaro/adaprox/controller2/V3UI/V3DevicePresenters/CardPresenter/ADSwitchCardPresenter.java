/*
 * Presents an on/off card that mirrors the device's switch datapoint. A tap writes the opposite
 * value through the device and reports busy. The next update to that datapoint, received while
 * connected, sets POSITIVE or NEGATIVE and clears busy.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionStatus;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADSwitchCardPresenter extends ADCardPresenter {

    public ADSwitchCardPresenter(ADDevice dev, Map<ADCardStatus, String> statusIconMap, Map<ADCardStatus, String> statusAnimationMap) {
        super(dev,statusIconMap, statusAnimationMap, new HashMap<ADCardStatus, String>(){{
            put(ADCardStatus.NEGATIVE, ContextManager.getSharedInstance().getContext().getString(R.string.off));
            put(ADCardStatus.POSITIVE, ContextManager.getSharedInstance().getContext().getString(R.string.on));
            put(ADCardStatus.DISCONNECTED, ContextManager.getSharedInstance().getContext().getString(R.string.offline));
            put(ADCardStatus.CONNECTING, ContextManager.getSharedInstance().getContext().getString(R.string.connecting));
            put(ADCardStatus.UPGRADING, ContextManager.getSharedInstance().getContext().getString(R.string.upgrading));
        }});
    }

    @Override
    public void onDeviceDatapointsUpdated(List<ADDatapoint> validDatapoints, ADDevice dev) {
        super.onDeviceDatapointsUpdated(validDatapoints,dev);
        // Switch reports are applied only after the base handling and only while the connection is
        // CONNECTED.
        if(!dev.getConnection().getConnectionStatus().equals(ADConnectionStatus.CONNECTED)) return;

        for(ADDatapoint dp : validDatapoints){
            // Reference comparison: only the device's own switch datapoint object matches, not an
            // equal copy.
            if(dev.getSwitchDp() == dp){
                setCardStatus((dp.uiValueAsBool() == true) ? ADCardStatus.POSITIVE : ADCardStatus.NEGATIVE);
                // This ends the busy state started by uiClicked.
                notifyAllBusy(false);
            }
        }
    }

    @Override
    public void uiClicked() {
        super.uiClicked();
        // Only on and off states toggle. Example: POSITIVE writes false, and the update then sets
        // NEGATIVE. Taps in other states do nothing here.
        if(cardStatus.equals(ADCardStatus.POSITIVE)){
            notifyAllBusy(true);
            device.getSwitchDp().setUiValue(false);
            device.uiUpdateDatapoint(device.getSwitchDp());
        }else if(cardStatus.equals(ADCardStatus.NEGATIVE)){
            notifyAllBusy(true);
            device.getSwitchDp().setUiValue(true);
            device.uiUpdateDatapoint(device.getSwitchDp());
        }
    }
}
