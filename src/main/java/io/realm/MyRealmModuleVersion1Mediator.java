/*
 * Routes each persistence request for four model classes, RMHome, RMRoom, RMMember and RMDevice,
 * to the static methods of that class's matching proxy type. Every routing method resolves or
 * receives a Class, compares it against the four classes in the same fixed order, and delegates to
 * the matching proxy; a class outside the set ends in the exception from
 * getMissingProxyClassException. The only shared state is the immutable MODEL_CLASSES set, built
 * once when the class loads. Schema, column-info and name lookups describe the model, while the
 * insert, copy, JSON and detached-copy methods move object data into or out of a Realm.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation marks this mediator as a Realm module; adding or removing a model class means
 * updating MODEL_CLASSES and every if/else chain below together, or the missed method throws for
 * that class.
 */
@io.realm.annotations.RealmModule
class MyRealmModuleVersion1Mediator extends RealmProxyMediator {

    /**
     * Holds the four model classes this mediator serves; it is filled once in the static block,
     * and getModelClasses hands out this same instance on every call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 4 matches the number of classes added below.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(4);
        modelClasses.add(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class);
        modelClasses.add(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class);
        modelClasses.add(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class);
        modelClasses.add(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class);
        // Wrapping the set makes it read-only, so callers of getModelClasses cannot add or remove
        // classes and change what this mediator reports.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, with one entry per model class: the same four keys as
        // MODEL_CLASSES, each mapped to the schema its proxy expects.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(4);
        infoMap.put(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class, io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class, io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class, io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class, io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The check runs before any equals comparison, so the argument is examined before the
        // chain is walked.
        checkClass(clazz);

        // Each branch passes the same schemaInfo to the matching proxy, which builds a ColumnInfo
        // of that proxy's own subtype; copyOrUpdate later casts the schema's column info back to
        // those subtypes.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            return io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            return io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            return io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            return io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the four model classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // The returned names are the unqualified class names written as literals, so renaming a
        // model class without updating its literal here makes the two disagree.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            return "RMHome";
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            return "RMRoom";
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            return "RMMember";
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            return "RMDevice";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is fetched once so that the same instance is both filled and cleared
        // in this call.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The realm, row, column info, default-value flag and excluded fields are stored in
            // the context before the proxy is constructed, because the proxy constructors take no
            // arguments and can only reach that data through the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check runs after the context is set; if it throws, the finally block still
            // clears the context.
            checkClass(clazz);

            if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
                // Constructing the proxy and casting to clazz returns the proxy as the requested
                // model type; for example, asking for RMRoom yields an RMRoom proxy bound to the
                // row placed in the context.
                return clazz.cast(new io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy());
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
                return clazz.cast(new io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy());
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
                return clazz.cast(new io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy());
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
                return clazz.cast(new io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on both the return and the throw paths, so a failed
            // construction does not leave its row and column info in the context for the next
            // newInstance call.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared read-only set built in the static block rather than a copy.
        return MODEL_CLASSES;
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call is made here; the class comes from obj itself, and an unmatched class
        // still falls through to the missing-proxy exception.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            // The column info is looked up from the realm's schema on each call and cast to the
            // proxy's RMHomeColumnInfo subtype; update, cache and flags are passed through
            // unchanged, so the proxy decides how existing objects and cycles are handled.
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.copyOrUpdate(realm, (io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.RMHomeColumnInfo) realm.getSchema().getColumnInfo(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class), (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome) obj, update, cache, flags));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.copyOrUpdate(realm, (io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.RMRoomColumnInfo) realm.getSchema().getColumnInfo(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class), (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom) obj, update, cache, flags));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.copyOrUpdate(realm, (io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.RMMemberColumnInfo) realm.getSchema().getColumnInfo(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class), (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember) obj, update, cache, flags));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.copyOrUpdate(realm, (io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.RMDeviceColumnInfo) realm.getSchema().getColumnInfo(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class), (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // An unmanaged RMHome resolves to its own class and a proxy resolves to its superclass, so
        // both reach the same branch.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            // The caller's cache is passed straight through, so inserts of several objects sharing
            // one cache see each other's entries.
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome) object, cache);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom) object, cache);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember) object, cache);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice) object, cache);
        } else {
            // Raw Class is used here, so the exception receives whatever class the object resolved
            // to.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection and created even when the collection is empty; an
        // empty collection skips everything below and inserts nothing.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        // Routing is decided once from the first element only, and that element's class picks the
        // proxy for the whole collection.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element is inserted on its own through the single-object insert, using the
            // same cache that the bulk call below receives.
            if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome) object, cache);
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom) object, cache);
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember) object, cache);
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.insert(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this is false and the single insert above is the whole
            // job; otherwise the remaining elements are still unread in the iterator.
            if (iterator.hasNext()) {
                if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
                    // The iterator is handed over already advanced past the first element, so the
                    // proxy's bulk insert continues from the second element without inserting the
                    // first one twice; for three objects, one goes through the single call and two
                    // through this one.
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.insert(realm, iterator, cache);
                } else {
                    // Unreachable in practice, since an unmatched class already threw in the first
                    // chain, but it keeps both chains the same shape.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Same class resolution and routing as the single-object insert, but delegating to each
        // proxy's insertOrUpdate.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            // The shared cache is passed through unchanged, as in insert.
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome) object, cache);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom) object, cache);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember) object, cache);
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As in the bulk insert, the cache is created up front and shared by the first-element
        // call and the iterator call, and an empty collection does nothing.
        Map<RealmModel,Long> cache = new HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element both chooses the proxy and is written first through the
            // single-object insertOrUpdate.
            if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome) object, cache);
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom) object, cache);
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember) object, cache);
            } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
                io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.insertOrUpdate(realm, (com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining elements, if any, go to the same proxy through the partly consumed
            // iterator, so no element is processed twice.
            if (iterator.hasNext()) {
                if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
                    io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Like the second chain in the bulk insert, this branch can only be reached if
                    // the first chain did not throw.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // Unlike copyOrUpdate, the target class is supplied by the caller, not taken from an
        // object, so it is checked before routing.
        checkClass(clazz);

        // The JSON object and the update flag go to the proxy, which reads the fields and returns
        // the object it created or updated, cast back to the requested type.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // A JSONException raised while reading fields comes from the proxy, while this
            // exception is raised for an unknown class before any JSON is read.
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // The class is checked before the reader is passed on, so no tokens are consumed from the
        // reader when this check fails.
        checkClass(clazz);

        // The proxy reads from the reader's current position and returns the new object; this
        // method does not open, close or rewind the reader.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown without touching the reader, and separate from the IOException path that
            // reading can raise.
            throw getMissingProxyClassException(clazz);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a managed proxy, so its superclass is the model class
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Routing uses only the superclass, so passing an unmanaged model object, whose superclass
        // is not one of the four models, ends in the missing-proxy exception.
        if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome.class)) {
            // The copy starts at depth 0 with maxDepth as its limit; for example, with maxDepth 1
            // the proxy can copy this object and the objects it links to directly, and the cache
            // is shared across that recursion.
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMHomeRealmProxy.createDetachedCopy((com.soldaro.adaprox.controller2.Realm.RealmObjects.RMHome) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMRoomRealmProxy.createDetachedCopy((com.soldaro.adaprox.controller2.Realm.RealmObjects.RMRoom) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMMemberRealmProxy.createDetachedCopy((com.soldaro.adaprox.controller2.Realm.RealmObjects.RMMember) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice.class)) {
            return clazz.cast(io.realm.com_soldaro_adaprox_controller2_Realm_RealmObjects_RMDeviceRealmProxy.createDetachedCopy((com.soldaro.adaprox.controller2.Realm.RealmObjects.RMDevice) realmObject, 0, maxDepth, cache));
        } else {
            // Reached when the resolved superclass is none of the four model classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns a constant true, so the answer is the same for every model class in this module.
        return true;
    }
}
