/*
 * Adds datapoint publishing to the general connection contract: updateDPs pushes several
 * datapoints at once, and updateDp pushes a single one.
 */
package com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.TYConnectionEntities;

import com.soldaro.adaprox.controller2.DeviceAndData.ConnectionEntity.GeneralConnectionEntity;

import java.util.Map;

public interface GeneralTuyaConnectionEntity extends GeneralConnectionEntity {
    void updateDPs(Map<String, Object> DPs);
    void updateDp(String DpId, Object value);
}
