/*
 * Persists a room in Realm under its numeric roomId, linked to one home, and converts between this
 * stored form and the ADRoomModel used elsewhere. createByModel resolves the home through
 * RealmManager before it fills the fields, and toModel reads the home back to get its id.
 */
package com.soldaro.adaprox.controller2.Realm.RealmObjects;

import com.soldaro.adaprox.controller2.Home.ADRoomModel;
import com.soldaro.adaprox.controller2.Realm.RealmManager;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

public class RMRoom extends RealmObject {
    @PrimaryKey
    long roomId;
    String name;
    RMHome home;
    int order;

    // Devices whose "room" field points to this room
    @LinkingObjects("room")
    final RealmResults<RMDevice> devices = null;

    public RMRoom(){
        name = "";
        roomId = -1;
        home = null;
        order = -1;
    }

    public ADRoomModel toModel(){
        // Needs a non-null home, since getHome() is dereferenced for the home id.
        return (new ADRoomModel(getRoomId(), getName(), getHome().getHomeId(), getOrder()));
    }

    public static RMRoom createByModel( ADRoomModel model){
        RMRoom rmRoom = new RMRoom();
        RMHome rmHome = RealmManager.getInstance().getRMHomeById(model.getHomeId());

        // Without a stored home for the model's home id, no room is built and null is returned;
        // otherwise the result is a new unmanaged object until it is copied into Realm.
        if(rmHome != null) {
            rmRoom.home = rmHome;
            rmRoom.roomId = model.getRoomId();
            rmRoom.name = model.getName();
            rmRoom.order = model.getOrder();

            return rmRoom;
        }
        else{
            return null;
        }
    }

    public long getRoomId(){ return roomId; }
    public String getName(){ return name; }
    public RMHome getHome(){ return home; }
    public int getOrder(){ return order; }

    public RealmResults<RMDevice> getDevices(){ return devices; }
}
