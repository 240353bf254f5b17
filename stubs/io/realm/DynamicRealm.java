// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

/** The untyped view of a Realm handed to a migration: it gives access to the stored schema. */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
