/*
 * Static helpers that turn scheduler models into connection arguments. Weekday repeat flags become
 * a string of 1s and 0s, and target operations become a map from dpId to target connection value.
 * ADDevice's week program methods use both before calling the connection.
 */
package com.soldaro.adaprox.controller2.V3ADDevice;

import com.soldaro.adaprox.controller2.V3ADDevice.Scheduler.ADTargetOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADDeviceUtils {

    public static String getWeekLoopStringFromBools(boolean[] repeats) {
        // create the loop string
        String loopString = "";

        // One character per flag, in array order; [true, false, true] gives "101" and an empty
        // array gives "".
        for (boolean repeat : repeats) {
            loopString += repeat ? "1" : "0";
        }

        return loopString;
    }
    public static Map<String, Object> targetOperationsToDpMap(List<ADTargetOperation> targetOperations) {

        Map<String, Object> ret = new HashMap<>();
        // get the map
        for (ADTargetOperation targetOperation : targetOperations) {
            // Target operations on the same dpId overwrite each other, so the last one wins.
            ret.put(targetOperation.getDatapoint().getDpId(), targetOperation.getTargetConnValue());
        }

        return ret;
    }
}
