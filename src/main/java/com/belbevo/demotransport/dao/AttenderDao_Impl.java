/*
 * Persists StudentAttenderData in the StudentAttenderData table, whose key column id carries the
 * object's contactId. The constructor builds the insert adapter and the shared delete statement
 * once. insertAll writes a whole list in one transaction, deleteAll empties the table in another,
 * and getAll rebuilds one object per row through the setters.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.StudentAttender;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of AttenderDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class AttenderDao_Impl implements AttenderDao {
  private final RoomDatabase __db;

  /**
   * Knows both the INSERT OR REPLACE text and how each attender's fields fill its six
   * placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStudentAttenderData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AttenderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudentAttenderData = new EntityInsertionAdapter<StudentAttender.StudentAttenderData>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a contactId of 0 as NULL so the database assigns the key; any other
        // contactId replaces the attender already stored under it. Two attenders in one list that
        // both have contactId 7 leave one row, holding the later one's fields.
        return "INSERT OR REPLACE INTO `StudentAttenderData`(`id`,`imagepath`,`name`,`relationtypename`,`mobileno`,`emailid`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudentAttender.StudentAttenderData value) {
        // Placeholder order follows the column list: contactId, imagePath, name, relationTypeName,
        // mobileNo, emailId. Each null string is bound with bindNull.
        stmt.bindLong(1, value.getContactId());
        if (value.getImagePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImagePath());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getRelationTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRelationTypeName());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileNo());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StudentAttenderData";
        return _query;
      }
    };
  }

  @Override
  public List<StudentAttender.StudentAttenderData> getAll() {
    final String _sql = "SELECT * FROM StudentAttenderData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes come from the lower-case database column names, not the field names; a missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfImagepath = _cursor.getColumnIndexOrThrow("imagepath");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRelationtypename = _cursor.getColumnIndexOrThrow("relationtypename");
      final int _cursorIndexOfMobileno = _cursor.getColumnIndexOrThrow("mobileno");
      final int _cursorIndexOfEmailid = _cursor.getColumnIndexOrThrow("emailid");
      // Presized to the cursor's count; an empty table gives an empty list.
      final List<StudentAttender.StudentAttenderData> _result = new ArrayList<StudentAttender.StudentAttenderData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StudentAttender.StudentAttenderData _item;
        _item = new StudentAttender.StudentAttenderData();
        final int _tmpContactId;
        // The id column is read back into contactId, mirroring how the insert binds it.
        _tmpContactId = _cursor.getInt(_cursorIndexOfId);
        _item.setContactId(_tmpContactId);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagepath);
        _item.setImagePath(_tmpImagePath);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRelationTypeName;
        _tmpRelationTypeName = _cursor.getString(_cursorIndexOfRelationtypename);
        _item.setRelationTypeName(_tmpRelationTypeName);
        final String _tmpMobileNo;
        _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileno);
        _item.setMobileNo(_tmpMobileNo);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailid);
        _item.setEmailId(_tmpEmailId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if building a row throws, so the cursor never stays open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<StudentAttender.StudentAttenderData> list) {
    __db.beginTransaction();
    try {
      // Inside one transaction, so either the whole list is written or, if an insert throws,
      // endTransaction rolls every row back.
      __insertionAdapterOfStudentAttenderData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Borrowed from the shared statement and returned in finally, after the transaction ends, so
    // deleteAll can be called again.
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
