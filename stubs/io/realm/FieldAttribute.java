// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

/** Extra properties of a field added through {@link RealmObjectSchema#addField}. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
