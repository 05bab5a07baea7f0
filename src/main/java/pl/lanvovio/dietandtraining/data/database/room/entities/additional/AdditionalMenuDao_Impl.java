/*
 * Maps AdditionalMenu objects to rows of additional_menu and back. The constructor prepares an
 * insert adapter that writes each menu's fields, its icon's two strings and its children
 * serialised by the converter, plus a reusable delete statement. Reads go through the private
 * query helper, which turns each cursor row into an AdditionalMenu, rebuilding the icon and
 * decoding the children. getAllAsSingle and getMenuItem wrap reads in RxJava Singles, so the query
 * runs only on subscription. Each public read and write opens a transaction around its statements.
 */
package pl.lanvovio.dietandtraining.data.database.room.entities.additional;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import pl.lanvovio.dietandtraining.data.database.room.AdditionalMenuConverter;

/**
 * Room DAO for the `additional_menu` table (written by hand, in the form Room generates). The
 * icon is stored in the columns base and active, children as JSON text through
 * AdditionalMenuConverter.
 */
public final class AdditionalMenuDao_Impl implements AdditionalMenuDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AdditionalMenu> __insertionAdapterOfAdditionalMenu;
    /**
     * One converter serves both directions: toJson when inserting children, fromJson when reading
     * them.
     */
    private final AdditionalMenuConverter __additionalMenuConverter = new AdditionalMenuConverter();
    /**
     * Reused compiled DELETE; acquire hands out the cached statement and release returns it for
     * the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AdditionalMenuDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdditionalMenu = new EntityInsertionAdapter<AdditionalMenu>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns position 0 into NULL so SQLite assigns the next AUTOINCREMENT
                // key, while any other position is kept and OR REPLACE overwrites the row already
                // holding it. Example: position 0 with 5 as the largest key ever used gets 6.
                return "INSERT OR REPLACE INTO `additional_menu` (`position`,`url`,`title`,`type`,`tabName`,`children`,`base`,`active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final AdditionalMenu value) {
                // Bind indices 1 to 8 follow the column list in the query; changing one order
                // without the other stores values in the wrong columns.
                stmt.bindLong(1, value.getPosition());
                stmt.bindString(2, value.getUrl());
                stmt.bindString(3, value.getTitle());
                stmt.bindString(4, value.getType());
                stmt.bindString(5, value.getTabName());
                // A null from the converter is stored as SQL NULL, which the children column
                // allows.
                final String _tmp = __additionalMenuConverter.toJson(value.getChildren());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                stmt.bindString(7, value.getIcon().getBase());
                stmt.bindString(8, value.getIcon().getActive());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM additional_menu";
            }
        };
    }

    @Override
    public void insertAll(final List<AdditionalMenu> menu) {
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
        // skipped and none of the list is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAdditionalMenu.insert(menu);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after it ends, so the statement
        // is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Single<List<AdditionalMenu>> getAllAsSingle() {
        // fromCallable runs the query only on subscription, and an exception thrown there reaches
        // the subscriber as onError.
        return Single.fromCallable(new Callable<List<AdditionalMenu>>() {
            @Override
            public List<AdditionalMenu> call() {
                return getAll();
            }
        });
    }

    @Override
    public List<AdditionalMenu> getAll() {
        // No bind arguments, hence 0; rows come back in ascending position.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM additional_menu ORDER BY position", 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<AdditionalMenu> _result = query(_statement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The Single fails (EmptyResult) when no row has this position.
     */
    @Override
    public Single<AdditionalMenu> getMenuItem(final int position) {
        return Single.fromCallable(new Callable<AdditionalMenu>() {
            @Override
            public AdditionalMenu call() {
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM additional_menu WHERE position = ?", 1);
                _statement.bindLong(1, position);
                __db.beginTransaction();
                try {
                    // position is the primary key, so at most one row matches.
                    final List<AdditionalMenu> _rows = query(_statement);
                    __db.setTransactionSuccessful();
                    if (_rows.isEmpty()) {
                        // This exception becomes the Single's error.
                        throw new IllegalStateException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _rows.get(0);
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Shared by getAll and getMenuItem: reads every cursor row into a new AdditionalMenu, then in
     * finally closes the cursor and releases the statement, so callers must not use the statement
     * afterwards.
     */
    private List<AdditionalMenu> query(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up once by name and reused for every row; a missing column
            // throws here.
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfTabName = CursorUtil.getColumnIndexOrThrow(_cursor, "tabName");
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfBase = CursorUtil.getColumnIndexOrThrow(_cursor, "base");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            // Sized by the row count so the list never grows while filling.
            final List<AdditionalMenu> _result = new ArrayList<AdditionalMenu>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AdditionalMenuIcon _tmpIcon = new AdditionalMenuIcon(
                        _cursor.getString(_cursorIndexOfBase), _cursor.getString(_cursorIndexOfActive));
                final List<AdditionalMenu> _tmpChildren = __additionalMenuConverter.fromJson(_cursor.getString(_cursorIndexOfChildren));
                _result.add(new AdditionalMenu(_cursor.getInt(_cursorIndexOfPosition),
                        _cursor.getString(_cursorIndexOfUrl), _cursor.getString(_cursorIndexOfTitle), _tmpIcon,
                        _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfTabName), _tmpChildren));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
