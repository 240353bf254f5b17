/*
 * Declares the Realm schema that RealmManager opens: the four classes of the earlier module plus
 * RMScene, the table MigrationForScene creates when it upgrades a version 0 file.
 */
package com.soldaro.adaprox.controller2.Realm;

import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMScene;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        RMDevice.class,
        RMHome.class,
        RMMember.class,
        RMRoom.class,
        RMScene.class
})
public class MyRealmModuleVersion2 {
}
