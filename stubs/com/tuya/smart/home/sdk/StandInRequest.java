// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;
import java.util.Map;

/**
 * Raw cloud API calls. Only the one the app makes is served: "tuya.m.device.relation.update.for.ble"
 * hangs the BLE devices of "nodes" under the gateway "targetMeshId", or under none without it.
 */
public final class StandInRequest {
    private static final String RELATION = "tuya.m.device.relation.update.for.ble";

    StandInRequest() {
    }

    public <T> void requestWithApiName(String apiName, String version, Map<String, Object> params, Class<T> resultClass,
                                       ITuyaDataCallback<T> callback) {
        StandInCloud.post(() -> {
            if (!RELATION.equals(apiName)) {
                callback.onError("API_NOT_SUPPORTED", "The stand-in cloud does not serve " + apiName);
                return;
            }
            String gatewayId = (String) params.get("targetMeshId");
            Long home = gatewayId == null ? null : StandInCloud.deviceHome.get(gatewayId);
            if (gatewayId != null && (home == null || StandInCloud.homeWithRole(home, StandInCloud.ROLE_ADMIN) == null)) {
                callback.onError("DEVICE_NOT_FOUND", "No such gateway in your homes");
                return;
            }
            List<?> nodes = (List<?>) params.get("nodes");
            for (Object node : nodes) {
                String devId = (String) ((Map<?, ?>) node).get("devId");
                Long devHome = StandInCloud.deviceHome.get(devId);
                if (!StandInCloud.bleDevices.contains(devId) || devHome == null
                        || StandInCloud.homeWithRole(devHome, StandInCloud.ROLE_ADMIN) == null
                        || (gatewayId != null && !devHome.equals(home))) {
                    callback.onError("DEVICE_INVALID", "Not a BLE device of the gateway's home: " + devId);
                    return;
                }
            }
            for (Object node : nodes) {
                String devId = (String) ((Map<?, ?>) node).get("devId");
                StandInCloud.setGateway(devId, gatewayId);
            }
            callback.onSuccess(resultClass.cast(resultClass == Boolean.class ? (Object) Boolean.TRUE : "true"));
        });
    }
}
