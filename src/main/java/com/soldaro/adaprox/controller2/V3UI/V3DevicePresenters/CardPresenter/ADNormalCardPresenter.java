/*
 * Presents a device card with no on/off state: NEGATIVE and POSITIVE both show the online text, so
 * only connection, connecting and upgrading states change the label. On connect the card is marked
 * POSITIVE and busy is cleared.
 */
package com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.CardPresenter;

import com.soldaro.adaprox.controller2.MyUtils.ContextManager;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADCardStatus;

import java.util.HashMap;
import java.util.Map;

public class ADNormalCardPresenter extends ADCardPresenter {

    public ADNormalCardPresenter(ADDevice dev, Map<ADCardStatus, String> statusIconMap, Map<ADCardStatus, String> statusAnimationMap) {
        super(dev, statusIconMap, statusAnimationMap, new HashMap<ADCardStatus, String>(){{
            put(ADCardStatus.NEGATIVE, ContextManager.getSharedInstance().getContext().getString(R.string.online));
            put(ADCardStatus.POSITIVE, ContextManager.getSharedInstance().getContext().getString(R.string.online));
            put(ADCardStatus.DISCONNECTED, ContextManager.getSharedInstance().getContext().getString(R.string.offline));
            put(ADCardStatus.CONNECTING, ContextManager.getSharedInstance().getContext().getString(R.string.connecting));
            put(ADCardStatus.UPGRADING, ContextManager.getSharedInstance().getContext().getString(R.string.upgrading));
        }});
    }

    @Override
    public void deviceConnected() {
        // The field is set directly, and setCardStatus is called as well only for BLE-WiFi gateway
        // connections.
        cardStatus = ADCardStatus.POSITIVE;
        notifyAllBusy(false);
        if(device.getConnection().getConnectionType().equals(ADConnectionType.BLE_WIFI_GATEWAY)) setCardStatus(ADCardStatus.POSITIVE);
    }
}
