/*
 * Keeps one shared Realm and converts between stored RM objects and the AD models used elsewhere.
 * Reads find objects by primary key or through a home's linking lists and convert each one with
 * toModel. Writes build an unmanaged object with a static createByModel and merge it by primary
 * key through insertOrUpdate. Removals look the object up, return quietly when it is absent and
 * delete it in a transaction. The RM classes' createByModel methods call getInstance to resolve
 * links, so they read from this same Realm.
 */
package com.soldaro.adaprox.controller2.Realm;

import com.soldaro.adaprox.controller2.ADScene.ADSceneModel;
import com.soldaro.adaprox.controller2.Home.ADDeviceModel;
import com.soldaro.adaprox.controller2.Home.ADHomeModel;
import com.soldaro.adaprox.controller2.Home.ADMemberModel;
import com.soldaro.adaprox.controller2.Home.ADRoomModel;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMScene;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmManager {

    /**
     * Built in the static initializer, so the Realm opens on whichever thread first loads the
     * class, and a Realm instance may only be used on the thread that opened it.
     */
    private static RealmManager sharedInstance = new RealmManager();
    private Realm realm;

    private RealmManager() {
        // Schema version 1 with the scene module: opening a version 0 file first runs
        // MigrationForScene.
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(1)
                .modules(new MyRealmModuleVersion2())
                .migration(new MigrationForScene())
                .build();
        realm = Realm.getInstance(config);
    }

    public Realm getRealm() {
        return realm;
    }

    @Override
    public void finalize() throws Throwable {
        this.realm.close();
        super.finalize();
    }

    public static RealmManager getInstance() {
        return sharedInstance;
    }

    // MARK: - get objects from Realm
    public RMDevice getRMDeviceById(String id) {
        // findFirst gives null when no row matches, and the remove methods below treat that null
        // as nothing to do.
        RMDevice device = realm.where(RMDevice.class).equalTo("devId", id).findFirst();
        return device;
    }

    public RMRoom getRMRoomById(long id) {
        RMRoom room = realm.where(RMRoom.class).equalTo("roomId", id).findFirst();
        return room;
    }

    public RMHome getRMHomeById(long id) {
        RMHome home = realm.where(RMHome.class).equalTo("homeId", id).findFirst();
        return home;
    }

    public RMMember getRMMemberById(long id) {
        RMMember member = realm.where(RMMember.class).equalTo("memberId", id).findFirst();
        return member;
    }

    public RMScene getRMSceneById(String id) {
        RMScene scene = realm.where(RMScene.class).equalTo("sceneId", id).findFirst();
        return scene;
    }

    public List<RMHome> getRMHomes() {
        // The live RealmResults is returned as a List, so it reflects later writes.
        RealmResults<RMHome> homes = realm.where(RMHome.class).findAll();
        return homes;
    }

    // MARK: - get Models from Realm

    public List<ADHomeModel> getHomeModels() {
        List<RMHome> homeObjs = getRMHomes();
        List<ADHomeModel> homeModels = new ArrayList<>();

        for (RMHome obj : homeObjs) {
            ADHomeModel m = obj.toModel();
            homeModels.add(m);
        }

        return homeModels;
    }

    /**
     * Gives an empty list, not null, for an unknown home. Devices come from the home's linking
     * list, so each one has a home and RMDevice.toModel never returns null here.
     */
    public List<ADDeviceModel> getDeviceModels(long homeId) {
        RMHome home = this.getRMHomeById(homeId);
        if (home == null) {
            return new ArrayList<>();
        }

        List<ADDeviceModel> deviceModels = new ArrayList<>();

        List<RMDevice> devices = home.getDevices();

        for (RMDevice rmDevice : devices) {
            ADDeviceModel m = rmDevice.toModel();
            deviceModels.add(m);
        }

        return deviceModels;
    }

    /**
     * Same shape as getDeviceModels, over members whose home link points at this home.
     */
    public List<ADMemberModel> getMemberModelsByHomeId(long homeId) {
        RMHome home = this.getRMHomeById(homeId);
        if (home == null) {
            return new ArrayList<>();
        }

        List<ADMemberModel> models = new ArrayList<>();

        RealmResults<RMMember> rmMembers = home.getMembers();
        for (RMMember rmMember : rmMembers) {
            ADMemberModel m = rmMember.toModel();
            models.add(m);
        }

        return models;
    }

    public List<ADRoomModel> getRoomModelsByHomeId(long homeId) {
        RMHome home = this.getRMHomeById(homeId);
        if (home == null) {
            return new ArrayList<>();
        }

        List<ADRoomModel> models = new ArrayList<>();

        RealmResults<RMRoom> rmRooms = home.getRooms();
        for (RMRoom rmRoom : rmRooms) {
            ADRoomModel m = rmRoom.toModel();
            models.add(m);
        }

        return models;
    }

    public List<ADSceneModel> getSceneModelsByHomeId(long homeId) {
        RMHome home = this.getRMHomeById(homeId);
        if (home == null) {
            return new ArrayList<>();
        }

        List<ADSceneModel> models = new ArrayList<>();

        // Scenes are found through the home link that MigrationForScene added to RMScene.
        RealmResults<RMScene> scenes = home.getScenes();
        for (RMScene scene : scenes) {
            ADSceneModel m = scene.toModel();
            models.add(m);
        }

        return models;
    }

    // MARK: - add Realm object by model

    public void addOrUpdateDeviceByModel(ADDeviceModel model) {
        // createByModel returns null when no stored home matches the model's home id, and
        // insertOrUpdate skips null, so such a device is not written.
        RMDevice obj = RMDevice.createByModel(model);
        insertOrUpdate(obj);
    }

    public void addOrUpdateRoomByModel(ADRoomModel model) {
        RMRoom obj = RMRoom.createByModel(model);
        insertOrUpdate(obj);
    }

    public void addOrUpdateHomeByModel(ADHomeModel model) {
        // Overwrites a home with the same homeId; its linked devices, rooms, members and scenes
        // stay, because those lists are derived from their own home links.
        RMHome obj = RMHome.createByModel(model);
        insertOrUpdate(obj);
    }

    public void addOrUpdateMemberByModel(ADMemberModel model) {
        // Also null for an unknown home, so nothing is written.
        RMMember obj = RMMember.createMemberByModel(model);
        insertOrUpdate(obj);
    }

    public void addOrUpdateSceneByModel(ADSceneModel model) {
        RMScene obj = RMScene.createByModel(model);
        insertOrUpdate(obj);
    }

    // MARK: - remove Realm Objects by id

    public void removeHomeByHomeId(long homeId) {
        RMHome home = getRMHomeById(homeId);
        if (home == null) {
            return;
        }

        // Each device is deleted in its own transaction before the home itself is deleted.
        RealmResults<RMDevice> devices = home.getDevices();
        for (RMDevice device : devices) {
            removeDeviceByRMDevice(device);
        }

        RealmObject object = home;
        delete(object);
    }

    public void removeDeviceByDevId(String devId) {
        RMDevice device = getRMDeviceById(devId);
        if (device == null) {
            return;
        }

        removeDeviceByRMDevice(device);
    }

    public void removeDeviceByRMDevice(RMDevice device) {
        RealmObject obj = device;
        delete(obj);
    }

    public void removeRoomByRoomId(long roomId) {
        RMRoom room = getRMRoomById(roomId);
        if (room == null) {
            return;
        }

        // Unlinks every device in one transaction before the room is deleted, so the devices
        // remain and later report room id -1 through RMDevice.toModel.
        realm.beginTransaction();
        RealmResults<RMDevice> devices = room.getDevices();
        for (RMDevice device : devices) {
            device.setRoom(null);
        }
        realm.commitTransaction();

        RealmObject obj = room;
        delete(obj);
    }

    public void removeMemberByMemberId(long memberId) {
        RMMember member = getRMMemberById(memberId);
        if (member == null) {
            return;
        }

        RealmObject obj = member;
        delete(obj);
    }

    public void removeSceneBySceneId(String sceneId) {
        RMScene scene = getRMSceneById(sceneId);
        if (scene == null) {
            return;
        }

        RealmObject object = scene;
        delete(object);
    }

    // MARK: - private methods

    private void insertOrUpdate(final RealmObject object) {
        if (object == null) {
            return;
        }
        // executeTransaction commits on success and cancels on an exception; insertOrUpdate
        // updates the row with the same primary key or inserts a new one.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(object);
            }
        });
    }

    /**
     * deleteFromRealm needs a write transaction, opened here, and an object already stored in this
     * Realm, such as those the getRM...ById lookups return.
     */
    private void delete(final RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                object.deleteFromRealm();
            }
        });
    }
}
