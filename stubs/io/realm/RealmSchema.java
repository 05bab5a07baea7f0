package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): the classes of a database by
 * name. Classes saved through Realm are described by their fields; a migration creates and edits
 * classes here.
 */
public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The named class, or null when the database has no such class. */
    public RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        if (schema == null && store.typed.containsKey(className)) {
            schema = new RealmObjectSchema(store, className);
            for (RealmObject row : store.typed.get(className)) {
                for (java.lang.reflect.Field f : RealmStore.fields(row.getClass())) schema.describe(f.getName(), f.getType());
                break;
            }
            classes.put(className, schema);
        }
        return schema;
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) throw new IllegalArgumentException("Null or empty class names are not allowed");
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(store, className);
        classes.put(className, schema);
        return schema;
    }

    public void remove(String className) {
        classes.remove(className);
        store.typed.remove(className);
    }

    void clearRows() {
        for (RealmObjectSchema schema : classes.values()) schema.rows.clear();
    }
}
