// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

/** Base class of stored classes. An instance returned by a Realm is managed: its changes are what is stored. */
public abstract class RealmObject implements RealmModel {
    /** The store managing this object; null while unmanaged or once deleted. */
    transient RealmStore store;

    /** Deletes this managed object from its Realm; links to it from other objects become null. */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate "
                    + "RealmObjects with Realm.createObject()");
        }
        store.delete(this);
    }
}
