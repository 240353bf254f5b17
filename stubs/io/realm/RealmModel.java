// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

/** Marks a class whose instances a Realm stores. */
public interface RealmModel {
}
