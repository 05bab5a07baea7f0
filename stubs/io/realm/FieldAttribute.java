package io.realm;

/** Part of the in-memory stand-in for the Realm database (see Realm): attributes of a schema field. */
public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
