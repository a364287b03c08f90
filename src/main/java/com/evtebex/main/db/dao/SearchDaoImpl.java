/*
 * Implements SearchDao directly against a RoomDatabase. Insert and the full delete each run inside
 * their own transaction, so a failure rolls the write back. getAll reads through a pooled query
 * and a cursor, and both are closed and released in finally. Statements are built once in the
 * constructor and reused by every call, so each instance is tied to the database passed in.
 */
package com.evtebex.main.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtebex.main.db.model.HiNowDbSearch;

import java.util.ArrayList;
import java.util.List;

public final class SearchDaoImpl implements SearchDao {
    /**
     * Database that every statement and transaction of this instance runs against.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<HiNowDbSearch> __insertionAdapterOfHiNowDbSearch;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHiNowDbSearch = new EntityInsertionAdapter<HiNowDbSearch>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; an id
                // of 7 instead replaces any row already holding 7.
                return "INSERT OR REPLACE INTO `HiNowDbSearch` (`id`,`searchType`,`keyword`,`tagId`,`create_time`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HiNowDbSearch value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getSearchType());
                // Nullable text fields are bound as SQL NULL rather than passed to bindString,
                // which rejects null on the Android SQLite binding.
                if (value.getKeyword() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getKeyword());
                }
                if (value.getTagId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTagId());
                }
                stmt.bindLong(5, value.getCreateTime());
            }
        };

        // The delete-by-id statement is built and discarded; no method uses it.
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HiNowDbSearch WHERE id=(?)";
                return _query;
            }
        };
        // Compiled once and shared: acquire and release hand out the same statement instead of
        // preparing it on every call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM HiNowDbSearch";
                return _query;
            }
        };
    }

    @Override
    public long insert(HiNowDbSearch search) {
        // Throws if the calling thread is inside a suspending transaction, where this blocking
        // call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfHiNowDbSearch.insertAndReturnId(search);
            // Without marking success, the endTransaction in finally rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction and released after it ends, in finally, so
        // it goes back for reuse even when the delete throws.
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
    public List<HiNowDbSearch> getAll() {
        final String _sql = "SELECT * FROM HiNowDbSearch";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each lookup throws if the result lacks that column, so a schema rename fails here
            // rather than returning blank fields.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
            final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
            final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // Sized from the row count; an empty table gives an empty list, never null.
            final List<HiNowDbSearch> _result = new ArrayList<HiNowDbSearch>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HiNowDbSearch _item;
                final int _tmpSearchType;
                _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
                final String _tmpKeyword;
                _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
                final String _tmpTagId;
                _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new HiNowDbSearch(_tmpSearchType, _tmpKeyword, _tmpTagId, _tmpCreateTime);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                // The id is set after construction because the constructor takes only the other
                // four columns.
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query back to its pool both run even if mapping
            // a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
