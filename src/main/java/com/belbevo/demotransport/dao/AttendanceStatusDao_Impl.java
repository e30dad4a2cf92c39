/*
 * Reads and writes AttendanceStatusData in the attendanceStatus table, where uniqueId is the row
 * key and id is kept as an ordinary column. The insert adapter and the delete statement are built
 * once in the constructor and reused. insertAll and deleteAll each commit in their own
 * transaction, and getAll copies every row into a new object.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.AttendanceStatusData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of AttendanceStatusDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class AttendanceStatusDao_Impl implements AttendanceStatusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAttendanceStatusData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttendanceStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendanceStatusData = new EntityInsertionAdapter<AttendanceStatusData>(__db) {
      @Override
      public String createQuery() {
        // Only uniqueId passes through nullif, so a status with rowId 0 gets a key from the
        // database, while the id column is stored as given, 0 included.
        return "INSERT OR REPLACE INTO `attendanceStatus`(`uniqueId`,`id`,`typeid`,`name`,`short_name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttendanceStatusData value) {
        // Bound in the column order above: rowId, id, typeId, name, shortName. The three strings
        // go through bindNull when null so the row stores SQL NULL.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTypeId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attendanceStatus";
        return _query;
      }
    };
  }

  @Override
  public List<AttendanceStatusData> getAll() {
    final String _sql = "SELECT * FROM attendanceStatus";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The cursor reads the database column names, which differ from the field names: uniqueId
      // feeds rowId, typeid feeds typeId and short_name feeds shortName. Renaming a column means
      // changing both this block and the insert query.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTypeid = _cursor.getColumnIndexOrThrow("typeid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfShortname = _cursor.getColumnIndexOrThrow("short_name");
      // Presized to the row count; with no rows the method returns an empty list.
      final List<AttendanceStatusData> _result = new ArrayList<AttendanceStatusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttendanceStatusData _item;
        _item = new AttendanceStatusData();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setRowId(_tmpRowId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeid);
        _item.setTypeId(_tmpTypeId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpShortName;
        _tmpShortName = _cursor.getString(_cursorIndexOfShortname);
        _item.setShortName(_tmpShortName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even on an exception, so the cursor is closed and the query object is released for
      // reuse.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<AttendanceStatusData> list) {
    __db.beginTransaction();
    try {
      // One transaction for the whole list: a failure part way leaves setTransactionSuccessful
      // uncalled, so endTransaction discards the rows already written.
      __insertionAdapterOfAttendanceStatusData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Borrowed before the transaction and returned in finally, after endTransaction, so the shared
    // statement stays available for the next call.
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
