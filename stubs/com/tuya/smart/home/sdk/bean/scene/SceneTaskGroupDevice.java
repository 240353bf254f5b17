// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/** The devices and groups of a home that scene actions can drive. */
public class SceneTaskGroupDevice {
    private final List<DeviceBean> devices;
    private final List<GroupBean> goups;

    public SceneTaskGroupDevice(List<DeviceBean> devices, List<GroupBean> groups) {
        this.devices = devices;
        this.goups = groups;
    }

    public List<DeviceBean> getDevices() { return devices; }
    public List<GroupBean> getGoups() { return goups; }
}
