/*
 * Holds a device's identity, its home and room placement and its order in each, and mirrors that
 * state into storage through RealmManager. getModel flattens the fields into an ADDeviceModel,
 * which save and setDeviceName pass to addOrUpdateDeviceByModel, while delete removes the stored
 * record by device id. setRoom and setHomeOrder save when something changes, but setHome,
 * setProductModel, setCategoryModel and setIsGroup change memory only until a later save. A home
 * must be set before any saving call, since getModel reads its id.
 */
package com.soldaro.adaprox.controller2.V3ADDevice;

import com.soldaro.adaprox.controller2.Home.ADDeviceModel;
import com.soldaro.adaprox.controller2.Home.ADHome;
import com.soldaro.adaprox.controller2.Home.ADRoom;
import com.soldaro.adaprox.controller2.Model.ADProductCategoryModel;
import com.soldaro.adaprox.controller2.Model.ADProductManager;
import com.soldaro.adaprox.controller2.Model.ADProductModel;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.Realm.RealmManager;
import com.soldaro.adaprox.controller2.V3ADConnection.ConnectionSupport.ADConnectionType;

import java.io.Serializable;

public class ADData implements Serializable {

    protected ADHome home;
    protected ADRoom room;
    /**
     * -1 means no order assigned; the model constructor overwrites both orders with the stored
     * values.
     */
    protected int roomOrder = UNDEFINED_ORDER;
    protected int homeOrder = UNDEFINED_ORDER;
    protected ADProductModel productModel;
    protected ADProductCategoryModel categoryModel;
    protected String deviceId;
    protected String pid;
    protected String deviceName;
    /**
     * Only the four-argument constructor sets this; the model constructor leaves it null.
     */
    protected ADConnectionType connectionType;
    boolean isGroup = false;

    private static final int UNDEFINED_ORDER = -1;
    private String TAG = "ADData";

    public ADData(ADDeviceModel adm, ADHome h, ADRoom r) {
        // The lookup can find nothing, leaving productModel null, and getModel then uses the pid
        // field instead.
        ADProductModel productModel = ADProductManager.getInstance().getProductModel(adm.getPid());
        Log.i(TAG, String.format("creating ADData by DeviceModel, pid: %s, found product model in product manager: %b", adm.getPid(), productModel != null));
        this.pid = adm.getPid();
        this.productModel = productModel;
        this.deviceId = adm.getDevId();
        this.deviceName = adm.getName();
        this.room = r;
        this.home = h;
        this.roomOrder = adm.getRoomOrder();
        this.homeOrder = adm.getHomeOrder();
        this.isGroup = adm.isGrouped();
    }

    /**
     * Leaves home and productModel null, so getModel() and save() throw until home is set.
     */
    public ADData(String deviceId, String pid, String deviceName, ADConnectionType connectionType) {
        this.deviceId = deviceId;
        this.pid = pid;
        this.deviceName = deviceName;
        this.connectionType = connectionType;
    }

    public ADDeviceModel getModel() {
        // A device outside any room is stored with room id -1; the pid comes from productModel,
        // or from the pid field when productModel is null.
        ADDeviceModel dm = new ADDeviceModel(deviceId, this.productModel != null ? this.productModel.getPid() : this.pid, deviceName, this.home.getHomeId(), this.room == null ? -1 : this.room.getRoomId(), homeOrder, roomOrder);
        dm.setGrouped(isGroup);
        return dm;
    }


    public void setHome(ADHome h) {
        this.home = h;
    }

    // Leaving a room resets the order; otherwise only a changed order is saved
    public void setRoom(ADRoom r, int newOrder) {
        // Same room, including both null: only a changed order inside a real room saves, so
        // staying outside any room writes nothing.
        if (r == room) {
            if (r != null && newOrder != roomOrder) {
                roomOrder = newOrder;
                save();
            }
        }
        else {
            room = r;
            // Example: leaving a room with newOrder 5 stores order -1, then saves.
            roomOrder = room == null ? UNDEFINED_ORDER : newOrder;
            save();
        }
    }

    public void setHomeOrder(int newOrder) {
        // An unchanged order returns early, so repeating the same value writes nothing to storage.
        if (homeOrder == newOrder)
            return;
        homeOrder = newOrder;
        save();
    }

    public ADHome getHome() {
        return this.home;
    }

    public ADRoom getRoom() {
        return this.room;
    }

    public int getRoomOrder() {
        return this.roomOrder;
    }

    public int getHomeOrder() {
        return this.homeOrder;
    }

    public ADProductModel getProductModel() {
        return this.productModel;
    }

    public void setProductModel(ADProductModel pm) {
        // Does not save; the next save takes its pid for the stored model.
        productModel = pm;
    }

    public ADProductCategoryModel getCategoryModel() {
        return this.categoryModel;
    }

    public void setCategoryModel(ADProductCategoryModel cm) {
        categoryModel = cm;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPid() {
        return this.pid;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public ADConnectionType getConnectionType() {
        return this.connectionType;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public void setIsGroup(boolean b) {
        this.isGroup = b;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        // Saves at once, like save(), so a rename needs no separate save call.
        RealmManager.getInstance().addOrUpdateDeviceByModel(getModel());
    }

    public void save() {
        RealmManager.getInstance().addOrUpdateDeviceByModel(getModel());
    }

    public void delete() {
        // Removes only the stored record; the fields of this object are left as they were.
        RealmManager.getInstance().removeDeviceByDevId(deviceId);
    }
}
