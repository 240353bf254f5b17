package com.soldaro.adaprox.controller2.Home;

/**
 * Record of a room as stored. Order is the room's position within its home.
 */
public class ADRoomModel {
    long roomId;
    String name;
    long homeId;
    int order;

    public ADRoomModel(long roomId, String name, long homeId, int order) {
        this.roomId = roomId;
        this.name = name;
        this.homeId = homeId;
        this.order = order;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public long getHomeId() {
        return homeId;
    }

    public int getOrder() {
        return order;
    }
}
