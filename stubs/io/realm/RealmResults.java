package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Part of the in-memory stand-in for the Realm database (see Realm): the rows a query found, in
 * the order they were stored.
 */
public class RealmResults<E> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> rows) {
        super(rows);
        this.realm = realm;
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    public E last() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(size() - 1);
    }

    /** Deletes the found rows from the database. */
    public boolean deleteAllFromRealm() {
        boolean any = !isEmpty();
        for (E row : new ArrayList<>(this)) ((RealmObject) row).deleteFromRealm();
        clear();
        return any;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }
}
