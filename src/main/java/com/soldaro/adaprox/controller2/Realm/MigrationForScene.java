/*
 * Upgrades a stored database to the schema that includes scenes; Realm runs it when RealmManager
 * opens a file whose stored version is below its configured version 1.
 */
package com.soldaro.adaprox.controller2.Realm;

import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MigrationForScene implements RealmMigration {

    private static final String TAG = "MigrationForScene";

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        Log.i(TAG,"old version: "+ oldVersion);
        Log.i(TAG,"new version: "+ newVersion);
        // Only a version 0 file gets the new RMScene table, linked to the existing RMHome table; a
        // file already at version 1 passes through unchanged.
        if (oldVersion == 0) {
            schema.create("RMScene")
                    .addField("sceneId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String.class)
                    .addRealmObjectField("home", schema.get("RMHome"))
                    .addField("homeOrder", int.class);
        }
    }
}
