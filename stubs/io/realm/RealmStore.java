// Stand-in for Realm Java (its native library cannot load on a desktop JVM): only the members this app calls, doing the real work in memory.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The contents of one Realm file, kept in memory: a table per class, rows keyed by primary key and held as
 * the managed objects themselves, so a managed object's setters change what is stored. Writes copy the
 * caller's values into the managed object; links to unmanaged objects are stored too (upserted); deleting
 * clears the links that pointed at the deleted object. Backlink fields (@LinkingObjects) of managed objects
 * are live results.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Meta> METAS = new HashMap<>();

    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new LinkedHashMap<>();
    private final RealmSchema schema = new RealmSchema();
    private long schemaVersion;
    /**
     * Only calls into this store check this flag; a managed object is a plain instance whose
     * setters write its fields directly, so changes made outside a transaction are kept here,
     * where Realm would throw an IllegalStateException.
     */
    private boolean inTransaction;
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    /** Opens the store named by the configuration, creating or migrating it as needed. */
    static synchronized RealmStore open(RealmConfiguration config) {
        // Each store lives only in this process's memory, keyed by file name, and nothing is
        // written to disk, so its contents last until the process ends or reset runs, unlike
        // Realm, which keeps them in the file.
        RealmStore store = STORES.get(config.getRealmFileName());
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = config.getSchemaVersion();
            STORES.put(config.getRealmFileName(), store);
        } else if (store.schemaVersion > config.getSchemaVersion()) {
            throw new IllegalArgumentException("Provided schema version " + config.getSchemaVersion()
                    + " is less than last set version " + store.schemaVersion + ".");
        } else if (store.schemaVersion < config.getSchemaVersion()) {
            if (config.getMigration() == null) {
                throw new IllegalStateException("Migration is required: schema version "
                        + store.schemaVersion + " -> " + config.getSchemaVersion() + ", and no migration was set.");
            }
            config.getMigration().migrate(new DynamicRealm(store.schema), store.schemaVersion,
                    config.getSchemaVersion());
            store.schemaVersion = config.getSchemaVersion();
        }
        for (Class<? extends RealmModel> clazz : config.getModelClasses()) {
            store.addTable(clazz);
        }
        return store;
    }

    /** Forgets every store, as a fresh app data directory would. */
    static synchronized void reset() {
        STORES.clear();
    }

    private void addTable(Class<?> clazz) {
        if (tables.containsKey(clazz)) {
            return;
        }
        tables.put(clazz, new LinkedHashMap<>());
        // A class already in the schema, for example one a migration created, keeps its fields as
        // they are, with no check against the model class's fields, whereas Realm refuses to open
        // when the stored schema does not match the model classes.
        if (schema.get(clazz.getSimpleName()) == null) {
            Meta meta = meta(clazz);
            RealmObjectSchema objectSchema = schema.create(clazz.getSimpleName());
            for (Field f : meta.fields) {
                if (f == meta.primaryKey) {
                    objectSchema.addField(f.getName(), f.getType(), FieldAttribute.PRIMARY_KEY);
                } else {
                    objectSchema.addField(f.getName(), f.getType());
                }
            }
        }
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return table;
    }

    // MARK: transactions

    boolean isInTransaction() {
        return inTransaction;
    }

    void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
            for (RealmObject o : e.getValue().values()) {
                List<Field> fields = meta(o.getClass()).fields;
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), o);
                }
                savedValues.put(o, values);
            }
        }
    }

    void commitTransaction() {
        requireTransaction();
        inTransaction = false;
        savedTables = null;
        savedValues = null;
    }

    /** Puts back every row and value as they were when the transaction began. */
    void cancelTransaction() {
        requireTransaction();
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            for (RealmObject o : table.values()) {
                o.store = null;
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
            List<Field> fields = meta(e.getKey().getClass()).fields;
            for (int i = 0; i < fields.size(); i++) {
                set(fields.get(i), e.getKey(), e.getValue()[i]);
            }
            e.getKey().store = this;
        }
        inTransaction = false;
        savedTables = null;
        savedValues = null;
    }

    private void requireTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    // MARK: writes

    /** Inserts the object, or updates the stored one with the same primary key; returns the managed object. */
    RealmObject insertOrUpdate(RealmObject object) {
        requireTransaction();
        return upsert(object);
    }

    private RealmObject upsert(RealmObject object) {
        if (object.store == this) {
            return object;
        }
        Meta meta = meta(object.getClass());
        LinkedHashMap<Object, RealmObject> table = table(object.getClass());
        Object key = meta.primaryKey != null ? get(meta.primaryKey, object) : new Object();
        RealmObject managed = table.get(key);
        if (managed == null) {
            managed = meta.newInstance();
            table.put(key, managed);
            managed.store = this;
            for (Map.Entry<Field, Meta.Backlink> e : meta.backlinks.entrySet()) {
                set(e.getKey(), managed, backlinks(managed, e.getValue()));
            }
        }
        for (Field f : meta.fields) {
            Object value = get(f, object);
            if (value instanceof RealmObject) {
                value = upsert((RealmObject) value);
            }
            set(f, managed, value);
        }
        return managed;
    }

    void delete(RealmObject object) {
        requireTransaction();
        if (object.store != this || !table(object.getClass()).values().removeIf(o -> o == object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        object.store = null;
        for (LinkedHashMap<Object, RealmObject> table : tables.values()) {
            for (RealmObject o : table.values()) {
                for (Field f : meta(o.getClass()).fields) {
                    if (f.getType().isInstance(object) && get(f, o) == object) {
                        set(f, o, null);
                    }
                }
            }
        }
    }

    // MARK: reads

    /** The stored objects of a class that match, in the order they were inserted. */
    <E> List<E> find(Class<E> clazz, Predicate<Object> predicate) {
        List<E> found = new ArrayList<>();
        for (RealmObject o : table(clazz).values()) {
            if (predicate.test(o)) {
                found.add(clazz.cast(o));
            }
        }
        return found;
    }

    private RealmResults<?> backlinks(RealmObject target, Meta.Backlink backlink) {
        return backlinks(target, backlink.source, field(backlink.source, backlink.linkField));
    }

    /** Live results: the objects of {@code source} whose {@code link} field points at {@code target}. */
    private <E> RealmResults<E> backlinks(RealmObject target, Class<E> source, Field link) {
        return new RealmResults<>(() -> find(source, o -> get(link, o) == target));
    }

    // MARK: reflection

    static Field field(Class<?> clazz, String name) {
        Field f = meta(clazz).byName.get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }
        return f;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Meta meta(Class<?> clazz) {
        Meta meta = METAS.get(clazz);
        if (meta == null) {
            meta = new Meta(clazz);
            METAS.put(clazz, meta);
        }
        return meta;
    }

    /** The stored fields of a class (up to RealmObject), its primary key and its backlink fields. */
    private static final class Meta {
        static final class Backlink {
            final Class<?> source;
            final String linkField;

            Backlink(Class<?> source, String linkField) {
                this.source = source;
                this.linkField = linkField;
            }
        }

        final Class<?> clazz;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final Map<Field, Backlink> backlinks = new LinkedHashMap<>();
        Field primaryKey;

        Meta(Class<?> clazz) {
            this.clazz = clazz;
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    f.setAccessible(true);
                    LinkingObjects linking = f.getAnnotation(LinkingObjects.class);
                    if (linking != null) {
                        Class<?> source = (Class<?>) ((ParameterizedType) f.getGenericType())
                                .getActualTypeArguments()[0];
                        backlinks.put(f, new Backlink(source, linking.value()));
                        continue;
                    }
                    fields.add(f);
                    byName.put(f.getName(), f);
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        primaryKey = f;
                    }
                }
            }
        }

        RealmObject newInstance() {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
            }
        }
    }
}
