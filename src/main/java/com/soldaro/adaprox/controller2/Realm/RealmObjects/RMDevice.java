/*
 * Persisted device record linked to one required home and an optional room, with a separate sort
 * order for each. createByModel resolves those links through RealmManager's lookups and yields
 * null when the home is missing. toModel turns the stored links back into ids, using -1 for no
 * room.
 */
package com.soldaro.adaprox.controller2.Realm.RealmObjects;

import com.soldaro.adaprox.controller2.Home.ADDeviceModel;
import com.soldaro.adaprox.controller2.Realm.RealmManager;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RMDevice extends RealmObject {

    @PrimaryKey
    String devId;
    String pid;
    String name;
    RMRoom room;
    RMHome home;
    int orderInRoom;
    int orderInHome;
    boolean isGrouped;
    int groupNumber;

    /**
     * The defaults use -1 for unset orders and group number and an empty string for text.
     */
    public RMDevice() {
        super();

        this.devId = "";
        this.pid = "";
        this.name = "";
        this.room = null;
        this.home = null;
        this.orderInHome = -1;
        this.orderInRoom = -1;
        this.isGrouped = false;
        this.groupNumber = -1;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RMRoom getRoom() {
        return room;
    }

    public void setRoom(RMRoom room) {
        this.room = room;
    }

    public RMHome getHome() {
        return home;
    }

    public void setHome(RMHome home) {
        this.home = home;
    }

    public int getOrderInRoom() {
        return orderInRoom;
    }

    public void setOrderInRoom(int orderInRoom) {
        this.orderInRoom = orderInRoom;
    }

    public int getOrderInHome() {
        return orderInHome;
    }

    public void setOrderInHome(int orderInHome) {
        this.orderInHome = orderInHome;
    }

    public boolean isGrouped() {
        return this.isGrouped;
    }

    public void setGrouped(boolean grouped) {
        this.isGrouped = grouped;
    }

    public static RMDevice createByModel(ADDeviceModel model) {
        RMDevice device = new RMDevice();

        /* home (MUST WITH VALUE) */
        RMHome home = RealmManager.getInstance().getRMHomeById(model.getHomeId());
        // Without a stored home there is nothing to link to, so the caller gets null and nothing
        // is written.
        if (home == null) {
            return null;
        } else {
            device.setHome(home);
        }

        /* room (OPTIONAL) */
        if (model.getRoomId() != -1) {
            // Room id -1 means no room. An id with no stored room also leaves room null and the
            // device is still saved; for example, room id 7 with no room 7 is saved and later
            // reads back as -1.
            RMRoom room = RealmManager.getInstance().getRMRoomById(model.getRoomId());
            if (room != null) {
                device.setRoom(room);
            }
        }

        device.setDevId(model.getDevId());
        device.setName(model.getName());
        device.setPid(model.getPid());
        device.setOrderInRoom(model.getRoomOrder());
        device.setOrderInHome(model.getHomeOrder());
        device.setGrouped(model.isGrouped());

        return device;
    }

    public ADDeviceModel toModel() {
        // Returns null only for a device with no home link.
        if (home == null) {
            return null;
        }

        // The room id becomes -1 when no room is linked, the same sentinel createByModel checks,
        // so a round trip keeps the no-room state.
        ADDeviceModel model = new ADDeviceModel(devId, pid, name, home.getHomeId(),
                (room == null) ? -1: room.getRoomId(), orderInHome, orderInRoom);
        return model;
    }

}
