/*
 * Implements LeaveTypeDao on a RoomDatabase for the LeaveType table, which has four columns:
 * uniqueId, id, name and short_name. The constructor builds the insert adapter and the reusable
 * delete statement once. Writes run inside a transaction. The read uses a pooled query and a
 * cursor. Each method frees its statement, query or cursor in a finally block, so an exception
 * does not leave them held.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.LeaveType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LeaveTypeDao_Impl implements LeaveTypeDao {
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement and binds one LeaveType per row; insertAll passes it the
   * whole list.
   */
  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public LeaveTypeDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LeaveType>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a uniqueId of 0 as NULL instead of 0. OR REPLACE overwrites a row
        // that clashes on a unique or primary key, so inserting uniqueId 3 twice leaves one row
        // holding the later values.
        return "INSERT OR REPLACE INTO `LeaveType`(`uniqueId`,`id`,`name`,`short_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaveType value) {
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        // A null name or short name is bound as SQL NULL explicitly instead of being passed to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShortName());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeaveType";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<LeaveType> leaveTypeList) {
    // All rows share one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list. An empty list commits nothing.
    database.beginTransaction();
    try {
      insertionAdapter.insert(leaveTypeList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released only after the transaction ends, so the next deleteAll can reuse
      // it.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<LeaveType> getAll() {
    final String _sql = "SELECT * FROM LeaveType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfShortName = _cursor.getColumnIndexOrThrow("short_name");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<LeaveType> _result = new ArrayList<LeaveType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LeaveType _item;
        _item = new LeaveType();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpShort_name;
        _tmpShort_name = _cursor.getString(_cursorIndexOfShortName);
        _item.setShortName(_tmpShort_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
