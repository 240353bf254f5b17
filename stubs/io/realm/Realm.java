// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

import android.content.Context;

import java.io.Closeable;

/**
 * A handle on one Realm (an in-memory store named by its configuration). Writes happen inside a transaction;
 * {@link #executeTransaction} rolls back when the transaction throws. {@link #init} with a new application
 * starts from empty stores, as a fresh install would.
 */
public class Realm implements Closeable {

    /** The work of one write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static Context applicationContext;

    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            applicationContext = app;
            RealmStore.reset();
        }
    }

    static synchronized void checkInit() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore.open(configuration);
        return new Realm(configuration);
    }

    RealmStore store() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        return RealmStore.open(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        store();
        if (!configuration.getModelClasses().contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        store().beginTransaction();
    }

    public void commitTransaction() {
        store().commitTransaction();
    }

    public void cancelTransaction() {
        store().cancelTransaction();
    }

    public boolean isInTransaction() {
        return store().isInTransaction();
    }

    /** Runs the transaction and commits it; if it throws, everything it wrote is undone. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Stores the object, replacing the stored one with the same primary key; objects it links to are stored too. */
    public void insertOrUpdate(RealmModel object) {
        if (!(object instanceof RealmObject)) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store().insertOrUpdate((RealmObject) object);
    }

    @Override
    public void close() {
        closed = true;
    }
}
