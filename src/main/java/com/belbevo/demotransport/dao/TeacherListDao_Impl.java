/*
 * Runs TeacherListDao on a RoomDatabase. A TeacherList holds a localId, kept in uniqueId and sent
 * through nullif so that 0 becomes NULL, and an id stored as given. The constructor prepares the
 * matching INSERT OR REPLACE adapter and a shared DELETE, which insertAll and deleteAll each run
 * inside one transaction.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.TeacherList;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of TeacherListDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class TeacherListDao_Impl implements TeacherListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTeacherList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TeacherListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeacherList = new EntityInsertionAdapter<TeacherList>(__db) {
      @Override
      public String createQuery() {
        // The column order uniqueId, id, name, code fixes bind positions 1 to 4. For example,
        // localId 0 with id 12 binds 0 and 12, and nullif stores the first as NULL.
        return "INSERT OR REPLACE INTO `TeacherList`(`uniqueId`,`id`,`name`,`code`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeacherList value) {
        stmt.bindLong(1, value.getLocalId());
        stmt.bindLong(2, value.getId());
        // A null name or code is bound with bindNull rather than bindString.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TeacherList";
        return _query;
      }
    };
  }

  @Override
  public List<TeacherList> getAll() {
    final String _sql = "SELECT * FROM TeacherList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is closed and the pooled statement released in finally, even if a lookup throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      // Presized to the row count; an empty table gives an empty list.
      final List<TeacherList> _result = new ArrayList<TeacherList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TeacherList _item;
        _item = new TeacherList();
        final int _tmpLocalId;
        // uniqueId goes back into localId and id into id, mirroring bind's pairing.
        _tmpLocalId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setLocalId(_tmpLocalId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<TeacherList> list) {
    // A failure in any insert skips setTransactionSuccessful, so endTransaction rolls back the
    // full batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeacherList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before and released after the transaction, so the shared DELETE is returned for
    // reuse even when it fails.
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
}
