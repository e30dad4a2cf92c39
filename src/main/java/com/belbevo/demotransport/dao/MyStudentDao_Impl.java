/*
 * Implements the student queries on a RoomDatabase. On insert it binds each MyStudentData field to
 * a positional SQL parameter; on read it copies each cursor row into a new object. The insert
 * adapter and the delete statement are built once in the constructor and reused, while getAll
 * builds its query from a pooled object on each call. Inserts and deletes each run in their own
 * transaction.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.MyStudent;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of MyStudentDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class MyStudentDao_Impl implements MyStudentDao {
  private final RoomDatabase __db;

  /**
   * Binds one student per row; used only by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyStudentData;

  /**
   * Reused across deleteAll calls; acquired and released around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyStudentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyStudentData = new EntityInsertionAdapter<MyStudent.MyStudentData>(__db) {
      @Override
      public String createQuery() {
        // Only uniqueId passes through nullif(?, 0). A uniqueId of 0 becomes NULL and gets a new
        // key; a nonzero one such as 3 replaces the row with that key. id is bound as it is.
        return "INSERT OR REPLACE INTO `MyStudentData`(`uniqueId`,`id`,`image_url`,`name`,`studentprofileid`,`mobile`,`enrollmentno`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStudent.MyStudentData value) {
        // Positions 1 to 7 follow the column list in createQuery. imagePath is written to
        // image_url, and null strings are bound as SQL NULL.
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getStudentProfileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentProfileId());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMobile());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnrollmentNo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyStudentData";
        return _query;
      }
    };
  }

  /**
   * Returns all rows in no set order; an empty table gives an empty list.
   */
  @Override
  public List<MyStudent.MyStudentData> getAll() {
    final String _sql = "SELECT * FROM MyStudentData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by name; a missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImageurl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfStudentprofileid = _cursor.getColumnIndexOrThrow("studentprofileid");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfEnrollmentno = _cursor.getColumnIndexOrThrow("enrollmentno");
      final List<MyStudent.MyStudentData> _result = new ArrayList<MyStudent.MyStudentData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyStudent.MyStudentData _item;
        _item = new MyStudent.MyStudentData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpImagePath;
        // image_url is read back into setImagePath, the reverse of the write in bind.
        _tmpImagePath = _cursor.getString(_cursorIndexOfImageurl);
        _item.setImagePath(_tmpImagePath);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpStudentProfileId;
        _tmpStudentProfileId = _cursor.getString(_cursorIndexOfStudentprofileid);
        _item.setStudentProfileId(_tmpStudentProfileId);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpEnrollmentNo;
        _tmpEnrollmentNo = _cursor.getString(_cursorIndexOfEnrollmentno);
        _item.setEnrollmentNo(_tmpEnrollmentNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query in finally, so both happen even if a row
      // fails to copy.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * One transaction covers the whole list, so a failing row rolls back every row inserted by this
   * call.
   */
  @Override
  public void insertAll(List<MyStudent.MyStudentData> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyStudentData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all students. The shared statement is released after the transaction ends, even on
   * failure.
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
}
