/*
 * Persisted home record keyed by homeId. Its device, room, member and scene lists are not stored
 * here: Realm fills them by finding every object whose home field points to this home.
 * RealmManager uses those lists for per-home reads and for deleting a home's devices.
 */
package com.soldaro.adaprox.controller2.Realm.RealmObjects;

import com.soldaro.adaprox.controller2.Home.ADHomeModel;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RMHome extends RealmObject {

    @PrimaryKey
    private long homeId;
    private String name;
    private int order;
    private boolean isPending;

    /**
     * On an unmanaged copy, such as one from createByModel, these stay null; only a home read from
     * the Realm returns live results.
     */
    @LinkingObjects("home")
    private RealmResults<RMDevice> devices;

    @LinkingObjects("home")
    private RealmResults<RMRoom> rooms;

    @LinkingObjects("home")
    private RealmResults<RMMember> members;

    @LinkingObjects("home")
    private RealmResults<RMScene> scenes;

    public RMHome() {
        super();
        rooms = null;
        devices = null;
        members = null;
        scenes = null;
        name = "";
        homeId = -1;
        order = 0;
        isPending = false;
    }

    /**
     * The lists are not part of the model; callers fetch them through RealmManager by home id.
     */
    public ADHomeModel toModel() {
        ADHomeModel model = new ADHomeModel(homeId, name, order, isPending);
        return model;
    }

    /**
     * Copies only the scalar fields, so storing the result with insertOrUpdate replaces the name,
     * order and pending flag of a home with the same id.
     */
    public static RMHome createByModel(ADHomeModel model) {
        RMHome home = new RMHome();
        home.setHomeId(model.getHomeId());
        home.setName(model.getName());
        home.setOrder(model.getOrder());
        home.setPending(model.isPending());
        return home;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    public RealmResults<RMRoom> getRooms() {
        return rooms;
    }

    public RealmResults<RMDevice> getDevices() {
        return devices;
    }

    public RealmResults<RMMember> getMembers() {
        return members;
    }

    public RealmResults<RMScene> getScenes() {
        return scenes;
    }
}
