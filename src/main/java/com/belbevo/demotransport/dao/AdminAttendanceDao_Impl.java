/*
 * Carries out AdminAttendanceDao against a RoomDatabase with fixed SQL on the AdminAttendance
 * table, whose rows hold a row id, an attendanceData string and a date string. The two read
 * methods map cursor rows the same way, differing only in the date filter. The insert adapter and
 * both delete statements are built once in the constructor and reused; each write runs inside its
 * own transaction.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.AdminAttendance;

import java.util.ArrayList;
import java.util.List;

public class AdminAttendanceDao_Impl implements AdminAttendanceDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByDateStatement;

  public AdminAttendanceDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<AdminAttendance>(db) {
      @Override
      public String createQuery() {
        // nullif sends a row id of 0 as NULL instead of 0; OR REPLACE overwrites an existing row
        // with the same key instead of failing.
        return "INSERT OR REPLACE INTO `AdminAttendance`(`uniqueId`,`attendanceData`,`date`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminAttendance value) {
        stmt.bindLong(1, value.getRowId());
        // A null attendanceData or date is stored as SQL NULL through its own branch rather than
        // as text.
        if (value.getAttendanceData() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttendanceData());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM adminattendance";
        return _query;
      }
    };
    // Compiled once with one placeholder; deleteByDate rebinds the date on each call.
    this.deleteByDateStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM adminattendance WHERE date = ?";
        return _query;
      }
    };
  }

  @Override
  public List<AdminAttendance> getAll() {
    final String _sql = "select * from adminattendance";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfAttendanceData = _cursor.getColumnIndexOrThrow("attendanceData");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<AdminAttendance> _result = new ArrayList<AdminAttendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdminAttendance _item;
        final String _tmpAttendanceData;
        _tmpAttendanceData = _cursor.getString(_cursorIndexOfAttendanceData);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item = new AdminAttendance();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        _item.setAttendanceData(_tmpAttendanceData);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AdminAttendance> getByDate(String date) {
    final String _sql = "SELECT * FROM adminattendance WHERE date = ?";
    // The 1 declares one bind argument, for the single placeholder in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null date binds NULL, and date = NULL is never true in SQL, so getByDate(null) returns an
    // empty list even if some rows have a null date.
    if (date == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, date);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      // Columns are found by name; a missing column throws, and no matching rows gives an empty
      // list, not null.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfAttendanceData = _cursor.getColumnIndexOrThrow("attendanceData");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<AdminAttendance> _result = new ArrayList<AdminAttendance>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdminAttendance _item;
        final String _tmpAttendanceData;
        _tmpAttendanceData = _cursor.getString(_cursorIndexOfAttendanceData);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item = new AdminAttendance();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        _item.setAttendanceData(_tmpAttendanceData);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on success and on exception, closing the cursor and returning the query object to its
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<AdminAttendance> adminAttendances) {
    // A failure inside insert skips setTransactionSuccessful, so endTransaction rolls back and no
    // item from the list is stored.
    db.beginTransaction();
    try {
      insertionAdapter.insert(adminAttendances);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and released only after endTransaction.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByDate(String date) {
    final SupportSQLiteStatement _stmt = deleteByDateStatement.acquire();
    db.beginTransaction();
    try {
      // The date is bound inside the transaction; as with getByDate, a null date deletes nothing
      // because date = NULL never matches.
      if (date == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, date);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteByDateStatement.release(_stmt);
    }
  }
}
