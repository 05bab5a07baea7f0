package io.realm;

import java.util.List;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): base class of the stored
 * entities. An object is managed (and valid) while it is stored in a database.
 */
public abstract class RealmObject {
    transient RealmStore store;

    public final boolean isManaged() {
        return store != null;
    }

    /** Unmanaged objects are always valid; managed ones until they are deleted. */
    public final boolean isValid() {
        return store == null || store.table(RealmStore.tableName(getClass())).contains(this);
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (!store.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        List<RealmObject> rows = store.table(RealmStore.tableName(getClass()));
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == this) {
                rows.remove(i);
                break;
            }
        }
        store = null;
    }

    public static void deleteFromRealm(RealmObject object) {
        object.deleteFromRealm();
    }

    public static boolean isValid(RealmObject object) {
        return object != null && object.isValid();
    }

    public static boolean isManaged(RealmObject object) {
        return object != null && object.isManaged();
    }
}
