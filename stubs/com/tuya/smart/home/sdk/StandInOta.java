// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;

/**
 * Firmware of one device: the cloud offers its latest version to a device that runs an older one;
 * an upgrade reports progress in steps of 20 every 300 ms, then installs the new version.
 */
final class StandInOta implements ITuyaOta {
    private static final int TYPE = 0;
    private final String devId;
    private IOtaListener listener;
    private boolean upgrading;

    StandInOta(String devId) {
        this.devId = devId;
    }

    @Override
    public void setOtaListener(IOtaListener listener) {
        this.listener = listener;
    }

    @Override
    public void getOtaInfo(IGetOtaInfoCallback callback) {
        StandInCloud.post(() -> {
            if (StandInCloud.visibleDevice(devId) == null) {
                callback.onFailure("DEVICE_NOT_FOUND", "No such device in your homes");
                return;
            }
            callback.onSuccess(Collections.singletonList(info(devId)));
        });
    }

    static UpgradeInfoBean info(String devId) {
        String current = StandInCloud.firmware.get(devId);
        boolean older = !StandInCloud.LATEST_FIRMWARE.equals(current);
        return new UpgradeInfoBean(older ? 1 : 0, 0, current, StandInCloud.LATEST_FIRMWARE);
    }

    @Override
    public void startOta() {
        StandInCloud.post(() -> {
            DeviceBean d = StandInCloud.visibleDevice(devId);
            if (listener == null || upgrading) return;
            if (d == null || !d.getIsOnline()) {
                listener.onFailure(TYPE, "DEVICE_OFFLINE", "The device is offline");
            } else if (info(devId).getUpgradeStatus() != 1) {
                listener.onFailure(TYPE, "NO_UPGRADE", "The firmware is up to date");
            } else {
                upgrading = true;
                step(0);
            }
        });
    }

    private void step(int progress) {
        if (listener == null || StandInCloud.visibleDevice(devId) == null) {
            upgrading = false;
            return;
        }
        if (progress < 100) {
            listener.onProgress(TYPE, progress);
            StandInCloud.postDelayed(() -> step(progress + 20), 300);
        } else {
            StandInCloud.firmware.put(devId, StandInCloud.LATEST_FIRMWARE);
            upgrading = false;
            listener.onProgress(TYPE, 100);
            listener.onSuccess(TYPE);
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
    }
}
