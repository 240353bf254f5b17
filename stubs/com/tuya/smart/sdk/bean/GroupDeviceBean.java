// Stand-in for the Tuya cloud/IoT SDK (not served by any registry): only the members this app calls, doing the real work in memory.
package com.tuya.smart.sdk.bean;

/** A device that may join a group, and whether it is in the group already. */
public class GroupDeviceBean {
    private final DeviceBean deviceBean;
    private final boolean checked;

    public GroupDeviceBean(DeviceBean deviceBean, boolean checked) {
        this.deviceBean = deviceBean;
        this.checked = checked;
    }

    public DeviceBean getDeviceBean() { return deviceBean; }
    public boolean isChecked() { return checked; }
}
