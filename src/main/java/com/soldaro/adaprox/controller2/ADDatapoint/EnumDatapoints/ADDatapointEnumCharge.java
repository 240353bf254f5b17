/*
 * Enum datapoint for a charge status: each connection string maps to an ADChargeStatus. The UI
 * type CARD_CHARGE, position CARD and type ENUMERATE are fixed, so callers supply only the name,
 * value, description, map and device.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.V3DevicePresenters.ADChargeStatus;

public class ADDatapointEnumCharge extends ADDatapointEnum {

    public ADDatapointEnumCharge(String dpName,
                                 String connValue,
                                 String description,
                                 BiMap<String,ADChargeStatus> enumDict,
                                 ADDevice device) {

        // All conversion is inherited from ADDatapointEnum and driven by the given map.
        super(enumDict,
                dpName,
                ADDatapointUIType.CARD_CHARGE,
                ADDatapointUIPosition.CARD,
                ADDatapointType.ENUMERATE,
                description,
                connValue,
                device);
    }
}
