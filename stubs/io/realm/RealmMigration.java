package io.realm;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): run by Realm when a stored
 * database has an older schema version than the configuration asks for.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
