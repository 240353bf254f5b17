/*
 * A switch datapoint fixed to the CARD_SWITCH UI type and CARD position that also carries a
 * criticalDp flag set at construction.
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointCardSwitch extends ADDatapointSwitch{

    protected Boolean criticalDp;

    public ADDatapointCardSwitch(boolean criticalDp, String dpId, String displayName, Object connectionValue, ADDevice device) {
        super(dpId, ADDatapointUIType.CARD_SWITCH, ADDatapointUIPosition.CARD, displayName, connectionValue, device);
        this.criticalDp = criticalDp;
    }

    /**
     * Both this and getCriticalDp return the same field; the boolean constructor argument is
     * boxed, so neither returns null.
     */
    public Boolean isCriticalDp(){
        return this.criticalDp;
    }

    public Boolean getCriticalDp() {
        return criticalDp;
    }
}
