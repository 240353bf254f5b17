/*
 * Enum datapoint that shows text: the BiMap pairs connection strings with display strings. The UI
 * type ENUM_BLOCK and type ENUMERATE are fixed, and the position is left to the caller.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

public class ADDatapointEnumText extends ADDatapointEnum {

    public ADDatapointEnumText(String name,
                               String connValue,
                               String description,
                               BiMap<String, String> dpEnumText,
                               ADDatapointUIPosition position,
                               ADDevice device) {

        // Because the map is a BiMap, no two connection strings can share a display text, which
        // keeps the reverse lookup unambiguous.
        super(dpEnumText,
                name,
                ADDatapointUIType.ENUM_BLOCK,
                position,
                ADDatapointType.ENUMERATE,
                description,
                connValue,
                device);
    }
}
