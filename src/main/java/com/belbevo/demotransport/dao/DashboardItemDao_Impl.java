/*
 * Copies DashboardItem objects between Java and the DashboardItem table, five columns each. Each
 * write runs one statement inside a transaction on the shared database. Reads bind the optional
 * type filter, turn each cursor row into a new DashboardItem, and release the pooled query and
 * close the cursor in finally. Here the column passed through nullif is id itself, not a separate
 * row id as in the other tables.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.DashboardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of DashboardItemDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class DashboardItemDao_Impl implements DashboardItemDao {
  /**
   * All statements and transactions in this class run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert text and the binding that insertAll applies to each item.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDashboardItem;

  /**
   * Reused DELETE statement for deleteAll; it must be released after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DashboardItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardItem = new EntityInsertionAdapter<DashboardItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) applies to id: an item with id 0 is inserted with NULL there, so SQLite
        // assigns the key for an integer primary key. An item with id 5 replaces a stored item
        // with id 5. Positions 1 to 5 must stay in step with the bind calls.
        return "INSERT OR REPLACE INTO `DashboardItem`(`id`,`app_id`,`application_name`,`is_hidden`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardItem value) {
        // id is bound as a long from getId. app_id, application_name and type are strings that
        // bind NULL when they are absent.
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getApplicationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApplicationName());
        }
        // is_hidden sits at position 4, between the strings, and is stored as 1 for hidden and 0
        // otherwise.
        final int _tmp_4;
        _tmp_4 = value.isHidden() ? 1 : 0;
        stmt.bindLong(4, _tmp_4);
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DashboardItem";
        return _query;
      }
    };
  }

  /**
   * Reads every item with no filter and no ordering.
   */
  @Override
  public List<DashboardItem> getAll() {
    final String _sql = "SELECT * FROM DashboardItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks one of these
      // columns, before any item is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppid = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfApplicationname = _cursor.getColumnIndexOrThrow("application_name");
      final int _cursorIndexOfIshidden = _cursor.getColumnIndexOrThrow("is_hidden");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Sized from the row count; an empty table gives an empty list.
      final List<DashboardItem> _result = new ArrayList<DashboardItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashboardItem _item;
        _item = new DashboardItem();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppid);
        _item.setAppId(_tmpAppId);
        final String _tmpApplicationName;
        _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationname);
        _item.setApplicationName(_tmpApplicationName);
        final boolean _tmpIsHidden;
        final int _tmp__tmpIsHidden;
        _tmp__tmpIsHidden = _cursor.getInt(_cursorIndexOfIshidden);
        // Any nonzero stored is_hidden reads as hidden.
        _tmpIsHidden = _tmp__tmpIsHidden != 0;
        _item.setIsHidden(_tmpIsHidden);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and failure, so the cursor is always closed and the pooled query
      // always returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The whole list goes in one transaction. On an exception, endTransaction rolls back every row
   * written in this call.
   */
  @Override
  public void insertAll(List<DashboardItem> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction starts and released after it ends,
   * inside finally, so a failed delete still returns it.
   */
  @Override
  public void deleteAll() {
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

  /**
   * Same mapping as getAll, limited to rows whose type equals the argument. A null argument binds
   * NULL, which never compares equal, so the result is empty.
   */
  @Override
  public List<DashboardItem> getByType(String type) {
    final String _sql = "SELECT * FROM DashboardItem WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppid = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfApplicationname = _cursor.getColumnIndexOrThrow("application_name");
      final int _cursorIndexOfIshidden = _cursor.getColumnIndexOrThrow("is_hidden");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<DashboardItem> _result = new ArrayList<DashboardItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashboardItem _item;
        _item = new DashboardItem();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppid);
        _item.setAppId(_tmpAppId);
        final String _tmpApplicationName;
        _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationname);
        _item.setApplicationName(_tmpApplicationName);
        final boolean _tmpIsHidden;
        final int _tmp__tmpIsHidden;
        _tmp__tmpIsHidden = _cursor.getInt(_cursorIndexOfIshidden);
        _tmpIsHidden = _tmp__tmpIsHidden != 0;
        _item.setIsHidden(_tmpIsHidden);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
