/*
 * Enum datapoint for a mode selector: the BiMap pairs connection strings with display strings, and
 * the UI type MODE_ENUM_BLOCK, position CONTROL_CONTAINER and type ENUMERATE are fixed. Alongside
 * it the class keeps a second map from a string to a list of strings, which is only stored and
 * returned here and plays no part in conversion.
 */
package com.soldaro.adaprox.controller2.ADDatapoint.EnumDatapoints;

import com.google.common.collect.BiMap;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointType;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIPosition;
import com.soldaro.adaprox.controller2.ADDatapoint.Support.ADDatapointUIType;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;

import java.util.List;
import java.util.Map;

public class ADDatapointEnumMode extends ADDatapointEnum {

    Map<String, List<String>> modeDpDict;

    public ADDatapointEnumMode(String name,
                               String modeConnValue,
                               String description,
                               BiMap<String,String> modeDict,
                               Map<String, List<String>> modeDpDict,
                               ADDevice device) {

        super(modeDict,
                name,
                ADDatapointUIType.MODE_ENUM_BLOCK,
                ADDatapointUIPosition.CONTROL_CONTAINER,
                ADDatapointType.ENUMERATE,
                description,
                modeConnValue,
                device);

        // Assigned after super() returns, so it is still null while the parent constructor
        // computes uiValue.
        this.modeDpDict = modeDpDict;
    }

    public Map<String, List<String>> getModeDpDict() {
        return modeDpDict;
    }

    public void setModeDpDict(Map<String, List<String>> modeDpDict) {
        this.modeDpDict = modeDpDict;
    }
}
