package io.realm;

import java.util.List;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): the untyped view of a
 * database that a migration works on, with its schema and rows addressed by class name.
 */
public class DynamicRealm {
    private final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public long getVersion() {
        return store.version;
    }

    void beginTransaction() {
        store.begin();
    }

    void commitTransaction() {
        store.commit();
    }

    /** Deletes every row of the named class. */
    public void delete(String className) {
        List<RealmObject> rows = store.typed.get(className);
        if (rows != null) {
            for (RealmObject row : rows) row.store = null;
            rows.clear();
        }
        RealmObjectSchema schema = store.schema.get(className);
        if (schema != null) schema.rows.clear();
    }

    /** Adds a row of the named class (rows added here are seen by the schema's transform). */
    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema schema = store.schema.get(className);
        if (schema == null) throw new IllegalArgumentException("Class " + className + " does not exist in the schema");
        DynamicRealmObject row = new DynamicRealmObject(schema);
        schema.rows.add(row);
        return row;
    }
}
