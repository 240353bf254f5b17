// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions on the objects of one class, all of which must hold. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field f = RealmStore.field(clazz, fieldName);
        conditions.add(o -> Objects.equals(RealmStore.get(f, o), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        Field f = RealmStore.field(clazz, fieldName);
        conditions.add(o -> {
            Object v = RealmStore.get(f, o);
            return value == null ? v == null : v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    /** The first match in insertion order, or null. */
    public E findFirst() {
        List<E> found = realm.store().find(clazz, this::matches);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Every match, as live results. */
    public RealmResults<E> findAll() {
        return new RealmResults<>(() -> realm.store().find(clazz, this::matches));
    }

    private boolean matches(Object o) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(o)) {
                return false;
            }
        }
        return true;
    }
}
