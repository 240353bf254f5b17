/*
 * Holds the plain fields that describe one device: its ids, display name, the home and room it
 * belongs to, and its position within each. Everything is fixed at construction except the grouped
 * flag.
 */
package com.soldaro.adaprox.controller2.Home;

// Record of ADDevice INSTANCE (devId)

public class ADDeviceModel {
    String devId;
    String pid;
    String name;
    long homeId;
    long roomId;
    int homeOrder;
    int roomOrder;
    /**
     * Starts false and is not a constructor argument, so only setGrouped changes it.
     */
    boolean isGrouped = false;

    public ADDeviceModel(String devId, String pid, String name, long homeId, long roomId, int homeOrder, int roomOrder) {
        this.devId = devId;
        this.pid = pid;
        this.name = name;
        this.homeId = homeId;
        this.roomId = roomId;
        this.homeOrder = homeOrder;
        this.roomOrder = roomOrder;
    }

    public String getDevId() {
        return devId;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public long getHomeId() {
        return homeId;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getHomeOrder() {
        return homeOrder;
    }

    public int getRoomOrder() {
        return roomOrder;
    }

    public boolean isGrouped() {
        return isGrouped;
    }

    public void setGrouped(boolean grouped) {
        isGrouped = grouped;
    }
}
