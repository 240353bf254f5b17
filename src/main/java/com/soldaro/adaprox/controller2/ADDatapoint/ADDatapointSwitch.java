/*
 * A Boolean switch datapoint whose UI and connection values are the same object, since both
 * conversions return their input unchanged. The UI type and position come from the caller, while
 * the type is fixed to BOOL with format "%d".
 */
package com.soldaro.adaprox.controller2.ADDatapoint;

import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointSwitch extends ADDatapoint {
    public ADDatapointSwitch(String dpId, ADDatapointUIType uiType, ADDatapointUIPosition uiPosition, String displayName, Object connectionValue, ADDevice device) {
        super(dpId, uiType, uiPosition, ADDatapointType.BOOL, "%d", displayName, connectionValue, device);
    }

    @Override
    public Object convert2UiValue(Object value) {
        return value;
    }

    @Override
    public Object convert2connectionValue(Object value) {
        return value;
    }
}
