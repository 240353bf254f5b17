/*
 * A datapoint whose connection values and display values are paired one-to-one in a Guava BiMap
 * keyed by connection string. convert2UiValue looks up the connection value directly, and
 * convert2connectionValue looks up the display value through inverse(). Both return null when the
 * map is null or has no matching entry. No unit is passed to the parent, and the initial uiValue
 * is computed only after the map is stored.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointEnum extends ADDatapoint {

    private static final String TAG = "ADDatapointEnum";
    protected BiMap<String, ?> enumDict;

    public ADDatapointEnum(
            BiMap<String,?> enumDict,
            String dpName,
            ADDatapointUIType uiType,
            ADDatapointUIPosition position,
            ADDatapointType type,
            String description,
            Object connectionValue,
            ADDevice device
            ) {

        super(dpName, uiType, position, type, null, description, connectionValue, device);
        this.enumDict = enumDict;
        this.uiValue = connectionValue2uiValue();
    }

    public BiMap<String,?> getEnumDict() {
        return enumDict;
    }

    @Override
    public Object convert2UiValue(Object connValue) {

        //indicate the connection value is of the enum dictionary format.
        if (this.enumDict == null) return null;
        return this.enumDict.get(connValue);
    }

    @Override
    public Object convert2connectionValue(Object uiValue) {

        //indicate the connection value is of the enum dictionary format.
        if (this.enumDict == null) return null;
        // A BiMap keeps its values unique, which is what lets this reverse lookup return a single
        // connection key.
        return this.enumDict.inverse().get(uiValue);
    }
}
