/*
 * Declares a Realm schema of four persisted classes (homes, rooms, devices and members) with no
 * scene class, matching the layout before the scene migration.
 */
package com.soldaro.adaprox.controller2.Realm;

import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        RMHome.class,
        RMRoom.class,
        RMDevice.class,
        RMMember.class
})
public class MyRealmModuleVersion1 {
}
