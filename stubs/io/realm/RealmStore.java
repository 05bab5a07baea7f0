package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): the contents of one named
 * database for the life of the process: rows per class (typed objects saved through Realm, and
 * rows added through a DynamicRealm), the schema version and the write lock.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final Map<String, List<RealmObject>> typed = new LinkedHashMap<>();
    final RealmSchema schema = new RealmSchema(this);
    final ReentrantLock writeLock = new ReentrantLock();
    long version;
    private Map<String, List<RealmObject>> snapshot;

    private RealmStore(long version) {
        this.version = version;
    }

    /** Opens the store named by the configuration, running its migration when the stored version is older. */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new RealmStore(configuration.getSchemaVersion());
                STORES.put(configuration.getRealmFileName(), store);
            } else if (store.version < configuration.getSchemaVersion()) {
                if (configuration.getMigration() != null) {
                    DynamicRealm dynamicRealm = new DynamicRealm(store);
                    dynamicRealm.beginTransaction();
                    configuration.getMigration().migrate(dynamicRealm, store.version, configuration.getSchemaVersion());
                    dynamicRealm.commitTransaction();
                } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    store.typed.clear();
                    store.schema.clearRows();
                } else {
                    // This stub throws IllegalStateException here, unlike Realm, which throws
                    // RealmMigrationNeededException.
                    throw new IllegalStateException("Migration is required: schema version " + store.version
                            + " is older than " + configuration.getSchemaVersion() + " and no migration is set");
                }
                store.version = configuration.getSchemaVersion();
            } else if (store.version > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                        + " is less than last set version " + store.version);
            }
            return store;
        }
    }

    /** Forgets the named database (Realm.deleteRealm). */
    static boolean delete(RealmConfiguration configuration) {
        synchronized (STORES) {
            // The store is dropped even while Realm instances still hold it, and they keep working
            // on it; this differs from Realm, whose deleteRealm throws IllegalStateException while
            // an instance is open.
            return STORES.remove(configuration.getRealmFileName()) != null;
        }
    }

    static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    List<RealmObject> table(String name) {
        List<RealmObject> rows = typed.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            typed.put(name, rows);
        }
        return rows;
    }

    void begin() {
        writeLock.lock();
        snapshot = new HashMap<>();
        for (Map.Entry<String, List<RealmObject>> e : typed.entrySet()) snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
    }

    void commit() {
        snapshot = null;
        writeLock.unlock();
    }

    /** Drops the rows added or removed since begin (changed field values are not restored). */
    void cancel() {
        typed.clear();
        if (snapshot != null) typed.putAll(snapshot);
        for (List<RealmObject> rows : typed.values()) for (RealmObject row : rows) row.store = this;
        snapshot = null;
        writeLock.unlock();
    }

    boolean inTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** The entity's own fields, superclasses first, up to RealmObject. */
    static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        if (type == null || type == RealmObject.class || type == Object.class) return result;
        result.addAll(fields(type.getSuperclass()));
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) continue;
            f.setAccessible(true);
            result.add(f);
        }
        return result;
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field '" + name + "' in " + type.getSimpleName());
    }

    static Object get(Object row, Field f) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) if (f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) return f;
        return null;
    }
}
