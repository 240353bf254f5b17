// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A gateway and the BLE sub-devices that hang under it. */
final class StandInGateway implements ITuyaGateway {
    private final String devId;

    StandInGateway(String devId) {
        this.devId = devId;
    }

    @Override
    public void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.visibleDevice(devId) == null) {
                callback.onError("DEVICE_NOT_FOUND", "No such gateway in your homes");
                return;
            }
            List<DeviceBean> list = new ArrayList<>();
            for (Map.Entry<String, String> e : StandInCloud.gatewayOf.entrySet()) {
                if (e.getValue().equals(devId)) list.add(StandInCloud.devices.get(e.getKey()));
            }
            callback.onSuccess(list);
        });
    }
}
