package io.realm;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): one row seen by field name,
 * as a migration sees it. Backed by its own values, or by a stored typed object.
 */
public class DynamicRealmObject {
    private final RealmObjectSchema schema;
    private final Map<String, Object> values = new HashMap<>();
    private final RealmObject typed;

    DynamicRealmObject(RealmObjectSchema schema) {
        this(schema, null);
    }

    DynamicRealmObject(RealmObjectSchema schema, RealmObject typed) {
        this.schema = schema;
        this.typed = typed;
    }

    public String getType() { return schema.getClassName(); }

    public Object get(String fieldName) {
        check(fieldName);
        if (typed != null && !values.containsKey(fieldName)) {
            for (Field f : RealmStore.fields(typed.getClass())) if (f.getName().equals(fieldName)) return RealmStore.get(typed, f);
        }
        return values.get(fieldName);
    }

    public void set(String fieldName, Object value) {
        check(fieldName);
        if (typed != null) {
            for (Field f : RealmStore.fields(typed.getClass())) {
                if (f.getName().equals(fieldName)) {
                    try {
                        f.set(typed, value);
                        return;
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        // Realm's own set throws IllegalArgumentException instead, when a value
                        // does not match the field's type.
                        break; // the typed class holds another type: keep the value here
                    }
                }
            }
        }
        values.put(fieldName, value);
    }

    public boolean hasField(String fieldName) { return schema.hasField(fieldName); }

    public String getString(String fieldName) { return (String) get(fieldName); }
    public int getInt(String fieldName) { return number(fieldName).intValue(); }
    public long getLong(String fieldName) { return number(fieldName).longValue(); }
    public boolean getBoolean(String fieldName) { Object v = get(fieldName); return v != null && (Boolean) v; }
    public void setString(String fieldName, String value) { set(fieldName, value); }
    public void setInt(String fieldName, int value) { set(fieldName, value); }
    public void setLong(String fieldName, long value) { set(fieldName, value); }
    public void setBoolean(String fieldName, boolean value) { set(fieldName, value); }

    void rename(String from, String to) {
        if (values.containsKey(from)) values.put(to, values.remove(from));
    }

    void remove(String fieldName) {
        values.remove(fieldName);
    }

    private Number number(String fieldName) {
        Object v = get(fieldName);
        return v == null ? 0 : (Number) v;
    }

    private void check(String fieldName) {
        if (!schema.hasField(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName + " in " + schema.getClassName());
        }
    }
}
