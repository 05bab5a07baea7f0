/*
 * Builds, checks and empties the on-disk schema of AppDatabase, and hands out its one DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create additional_menu and the
 * identity row on a new file, drop the table on destructive migration, and compare the live table
 * with the expected columns on open. The open callback keeps the database and starts the
 * invalidation tracker, which watches only additional_menu. clearAllTables deletes every row in a
 * transaction, then checkpoints and vacuums. The DAO is built once, lazily, and shared between
 * threads.
 */
package pl.lanvovio.dietandtraining.data.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao;
import pl.lanvovio.dietandtraining.data.database.room.entities.additional.AdditionalMenuDao_Impl;

/**
 * Room implementation of AppDatabase (written by hand, in the form Room generates): one table,
 * additional_menu, with the columns MIGRATION_2_3 creates.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * children is the only nullable column; position is an AUTOINCREMENT key, so SQLite assigns it
     * when a row is inserted with NULL there.
     */
    private static final String CREATE_ADDITIONAL_MENU = "CREATE TABLE IF NOT EXISTS `additional_menu` (`position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `tabName` TEXT NOT NULL, `children` TEXT, `base` TEXT NOT NULL, `active` TEXT NOT NULL)";
    /**
     * Written into room_master_table on creation and given to RoomOpenHelper as both identity and
     * legacy hash; on open Room compares the stored value with it and refuses a file that does not
     * match.
     */
    private static final String IDENTITY_HASH = "3f1c2b7e8a5d4c6b9e0f1a2b3c4d5e6f";

    /**
     * volatile so a DAO assigned under the lock in additionalMenuDao is seen fully built by
     * threads that read it without locking.
     */
    private volatile AdditionalMenuDao _additionalMenuDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs for a new file and again after dropAllTables in a destructive migration.
                _db.execSQL(CREATE_ADDITIONAL_MENU);
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single identity row even when creation
                // runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // room_master_table is left in place; its row is overwritten when createAllTables
                // runs again.
                _db.execSQL("DROP TABLE IF EXISTS `additional_menu`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the opened database for RoomDatabase before the invalidation tracker is
                // set up on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of additional_menu: each column's type, NOT NULL flag and
                // primary-key position (1 for position, 0 for the rest).
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
                _columns.put("position", new TableInfo.Column("position", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("tabName", new TableInfo.Column("tabName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("base", new TableInfo.Column("base", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _info = new TableInfo("additional_menu", _columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "additional_menu");
                // Any difference in columns, types, nullability or key makes RoomOpenHelper reject
                // the file, with the expected and found shapes in the message.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "additional_menu(AdditionalMenu).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, java.util.Set<String>>(0), "additional_menu");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is in a transaction, so it removes all rows or none.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `additional_menu`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Writes pending WAL content back into the main file before compacting.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already
            // holds one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AdditionalMenuDao additionalMenuDao() {
        // Lock-free path once the DAO exists; the second check inside the lock stops two threads
        // from both building one.
        if (_additionalMenuDao != null) {
            return _additionalMenuDao;
        } else {
            synchronized (this) {
                if (_additionalMenuDao == null) {
                    _additionalMenuDao = new AdditionalMenuDao_Impl(this);
                }
                return _additionalMenuDao;
            }
        }
    }
}
