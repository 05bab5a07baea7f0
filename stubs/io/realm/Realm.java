package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

/**
 * Stands for the Realm mobile database (io.realm:realm-android-library), which needs native
 * libraries and a build-time bytecode transformer that this build can't run. A small in-memory
 * replacement of the API the app calls: one store per configuration name for the life of the
 * process, shared by every instance; writes inside transactions (one writer at a time; a cancelled
 * transaction drops the rows it added or removed); objects saved with copyToRealm are stored
 * together with the RealmObjects and RealmLists they hold, and stay live (the stored object is the
 * one passed in); queries by field value; schema versions with the configuration's migration.
 */
public class Realm implements Closeable {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private final RealmConfiguration configuration;
    private boolean closed;
    /** Whether the open write transaction was begun through this instance (close() cancels only that one). */
    private boolean began;

    /** A block run inside a write transaction by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.open(configuration);
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized void checkInit() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            checkInit();
            configuration = defaultConfiguration;
        }
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        checkInit();
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    /** Forgets every row of the database the configuration names. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        return RealmStore.delete(configuration);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public long getVersion() {
        return store.version;
    }

    public void beginTransaction() {
        checkOpen();
        if (store.inTransaction()) throw new IllegalStateException("The Realm is already in a write transaction");
        store.begin();
        began = true;
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        store.commit();
        began = false;
    }

    public void cancelTransaction() {
        checkOpen();
        checkInTransaction();
        store.cancel();
        began = false;
    }

    public boolean isInTransaction() {
        return !closed && store.inTransaction();
    }

    /** Runs the block in a write transaction; when it throws, the transaction is cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            if (e instanceof Error) throw (Error) e;
            throw new RuntimeException(e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, store, clazz);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite(object);
        save(object, false);
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        RealmList<E> result = new RealmList<>();
        for (E object : objects) result.add(copyToRealm(object));
        return result;
    }

    /** Saves the object, replacing a stored row of its class with the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite(object);
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass().getSimpleName());
        }
        save(object, true);
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        RealmList<E> result = new RealmList<>();
        for (E object : objects) result.add(copyToRealmOrUpdate(object));
        return result;
    }

    /** An unmanaged copy of a stored object; the objects and lists it holds are copied too. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        return (E) detachedCopy(object);
    }

    private static Object detachedCopy(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) list.add(detachedCopy(item));
            return list;
        }
        if (!(value instanceof RealmObject)) return value;
        try {
            Constructor<?> constructor = value.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Field f : RealmStore.fields(value.getClass())) f.set(copy, detachedCopy(RealmStore.get(value, f)));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes every stored row of the class. */
    public void delete(Class<? extends RealmObject> clazz) {
        checkOpen();
        checkInTransaction();
        List<RealmObject> rows = store.table(RealmStore.tableName(clazz));
        for (RealmObject row : rows) row.store = null;
        rows.clear();
    }

    /** Deletes every row of every class. */
    public void deleteAll() {
        checkOpen();
        checkInTransaction();
        for (List<RealmObject> rows : store.typed.values()) {
            for (RealmObject row : rows) row.store = null;
            rows.clear();
        }
        store.schema.clearRows();
    }

    public boolean isEmpty() {
        checkOpen();
        for (List<RealmObject> rows : store.typed.values()) if (!rows.isEmpty()) return false;
        return true;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (!closed && began && store.inTransaction()) store.cancel();
        closed = true;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        if (!store.inTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private void checkWrite(Object object) {
        checkOpen();
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
    }

    private void save(RealmObject object, boolean update) {
        if (object.store == store && store.table(RealmStore.tableName(object.getClass())).contains(object)) return;
        List<RealmObject> rows = store.table(RealmStore.tableName(object.getClass()));
        Field key = RealmStore.primaryKey(object.getClass());
        if (key != null) {
            Object value = RealmStore.get(object, key);
            for (int i = 0; i < rows.size(); i++) {
                if (RealmQuery.same(RealmStore.get(rows.get(i), key), value)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + value
                                + " in " + object.getClass().getSimpleName());
                    }
                    rows.get(i).store = null;
                    rows.remove(i);
                    break;
                }
            }
        }
        object.store = store;
        rows.add(object);
        // objects and lists of objects held by this one are stored with it
        for (Field f : RealmStore.fields(object.getClass())) {
            Object value = RealmStore.get(object, f);
            if (value instanceof RealmObject) {
                save((RealmObject) value, update);
            } else if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) {
                    if (item instanceof RealmObject) save((RealmObject) item, update);
                }
            }
        }
    }
}
