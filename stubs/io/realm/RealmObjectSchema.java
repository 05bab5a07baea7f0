package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): one class of a database as a
 * migration edits it: its fields with their types and attributes, its primary key and the rows
 * transform visits.
 */
public class RealmObjectSchema {
    /** A step run on each row of the class by transform. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final String className;
    private final Map<String, Class<?>> fieldTypes = new LinkedHashMap<>();
    private final Map<String, Set<FieldAttribute>> attributes = new LinkedHashMap<>();
    private final Map<String, RealmObjectSchema> linkedClasses = new LinkedHashMap<>();
    private String primaryKey;
    final List<DynamicRealmObject> rows = new ArrayList<>();

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() { return className; }

    public boolean hasField(String fieldName) { return fieldTypes.containsKey(fieldName); }

    public Set<String> getFieldNames() { return fieldTypes.keySet(); }

    public boolean hasPrimaryKey() { return primaryKey != null; }

    public String getPrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException(className + " does not have a primary key.");
        return primaryKey;
    }

    public boolean isRequired(String fieldName) { return has(fieldName, FieldAttribute.REQUIRED); }

    /**
     * Returns a Java class in this stub (RealmObject.class or RealmList.class for link fields),
     * unlike Realm, whose getFieldType gives a RealmFieldType value.
     */
    public Class<?> getFieldType(String fieldName) { return fieldTypes.get(fieldName); }

    void describe(String fieldName, Class<?> type) {
        fieldTypes.put(fieldName, type);
        attributes.put(fieldName, EnumSet.noneOf(FieldAttribute.class));
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        // This stub accepts any non-null class and gives existing rows no value for the new field,
        // unlike Realm, which rejects unsupported field types and fills existing rows with a
        // default value.
        if (fieldType == null) throw new IllegalArgumentException("Non-null 'fieldType' required.");
        describe(fieldName, fieldType);
        Set<FieldAttribute> set = this.attributes.get(fieldName);
        set.addAll(Arrays.asList(attributes));
        if (set.contains(FieldAttribute.PRIMARY_KEY)) addPrimaryKey(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        if (objectSchema == null) throw new IllegalArgumentException("Null or empty class names are not allowed");
        describe(fieldName, RealmObject.class);
        linkedClasses.put(fieldName, objectSchema);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        if (objectSchema == null) throw new IllegalArgumentException("Null or empty class names are not allowed");
        describe(fieldName, RealmList.class);
        linkedClasses.put(fieldName, objectSchema);
        for (DynamicRealmObject row : rows) row.set(fieldName, new RealmList<DynamicRealmObject>());
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        checkExists(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        fieldTypes.remove(fieldName);
        attributes.remove(fieldName);
        linkedClasses.remove(fieldName);
        for (DynamicRealmObject row : rows) row.remove(fieldName);
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        checkExists(currentFieldName);
        checkNew(newFieldName);
        Map<String, Class<?>> types = new LinkedHashMap<>(fieldTypes);
        fieldTypes.clear();
        for (Map.Entry<String, Class<?>> e : types.entrySet()) {
            fieldTypes.put(e.getKey().equals(currentFieldName) ? newFieldName : e.getKey(), e.getValue());
        }
        attributes.put(newFieldName, attributes.remove(currentFieldName));
        if (linkedClasses.containsKey(currentFieldName)) linkedClasses.put(newFieldName, linkedClasses.remove(currentFieldName));
        if (currentFieldName.equals(primaryKey)) primaryKey = newFieldName;
        for (DynamicRealmObject row : rows) row.rename(currentFieldName, newFieldName);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkExists(fieldName);
        if (primaryKey != null && !primaryKey.equals(fieldName)) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        attributes.get(fieldName).add(FieldAttribute.PRIMARY_KEY);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException(className + " doesn't have a primary key.");
        attributes.get(primaryKey).remove(FieldAttribute.PRIMARY_KEY);
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        checkExists(fieldName);
        if (required) attributes.get(fieldName).add(FieldAttribute.REQUIRED);
        else attributes.get(fieldName).remove(FieldAttribute.REQUIRED);
        return this;
    }

    /** Runs the function on every row of this class. */
    public RealmObjectSchema transform(Function function) {
        List<DynamicRealmObject> all = new ArrayList<>(rows);
        List<RealmObject> typed = store.typed.get(className);
        if (typed != null) for (RealmObject row : typed) all.add(new DynamicRealmObject(this, row));
        for (DynamicRealmObject row : all) function.apply(row);
        return this;
    }

    private boolean has(String fieldName, FieldAttribute attribute) {
        Set<FieldAttribute> set = attributes.get(fieldName);
        return set != null && set.contains(attribute);
    }

    private void checkNew(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) throw new IllegalArgumentException("Field name can not be null or empty");
        if (fieldTypes.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
    }

    private void checkExists(String fieldName) {
        if (!fieldTypes.containsKey(fieldName)) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }
}
