// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * A live, read-only list of managed objects: each read runs its query again, so later writes show up.
 * Iterating walks a snapshot taken when the iteration starts, so deleting or unlinking inside the loop is safe.
 */
public class RealmResults<E> extends AbstractList<E> {
    private final Supplier<List<E>> query;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.get().get(index);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(query.get()).iterator();
    }
}
