/*
 * Enum datapoint for an on/off control: the BiMap pairs connection strings with Boolean display
 * values. The UI type is fixed to SWITCH_BLOCK and the type to ENUMERATE, and the caller chooses
 * the position.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointEnumSwitch extends ADDatapointEnum {

    public ADDatapointEnumSwitch(String name,
                                  String connValue,
                                  String description,
                                  BiMap<String, Boolean> dpEnumSwitch,
                                  ADDatapointUIPosition position,
                                   ADDevice device) {

        // Conversion comes from ADDatapointEnum, so a connection string absent from the map yields
        // null rather than false.
        super(dpEnumSwitch,
                name,
                ADDatapointUIType.SWITCH_BLOCK,
                position,
                ADDatapointType.ENUMERATE,
                description,
                connValue,
                device);
    }
}
