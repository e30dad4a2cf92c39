/*
 * Carries out the BirthDayDao queries against the RoomDatabase handed to the constructor. Reads
 * take a pooled query, copy each cursor row into a new Birthday through its setters, and close the
 * cursor and release the query in finally. Writes run inside a database transaction that commits
 * only if every step succeeds. They use an insertion adapter and two reusable delete statements,
 * which are built once in the constructor and shared by every call on this object.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.Birthday;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of BirthDayDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class BirthDayDao_Impl implements BirthDayDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the binding of one Birthday to its seven placeholders; insertAll
   * passes the whole list through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBirthday;

  /**
   * Each statement is compiled once and reused. Every acquire must be matched by a release, which
   * deleteAll and deleteByType do in finally; otherwise the next call cannot take the shared
   * statement back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public BirthDayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBirthday = new EntityInsertionAdapter<Birthday>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a uniqueId of 0 as NULL and any other id as itself, for example 0 becomes
        // NULL and 12 stays 12. OR REPLACE deletes a stored row that clashes on a key before
        // writing the new row, so a repeated id overwrites instead of failing.
        return "INSERT OR REPLACE INTO `Birthday`(`uniqueId`,`dob`,`name`,`classname`,`sectionname`,`studentimage`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Birthday value) {
        // Placeholders follow the column list above. Position 2 dob takes birthdayDate, 5
        // sectionname takes section, 6 studentimage takes photoUrl and 7 type takes tag. Changing
        // one order without the other stores values under the wrong columns.
        stmt.bindLong(1, value.getUniqueId());
        // Each text field is bound as SQL NULL when its getter returns null, so a missing value is
        // stored as NULL, not as text.
        if (value.getBirthdayDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBirthdayDate());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClassName());
        }
        if (value.getSection() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSection());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoUrl());
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Birthday";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Birthday WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Birthday> getAll() {
    final String _sql = "SELECT * FROM Birthday";
    // The 0 is the number of bound arguments. The query object comes from a shared pool and is
    // handed back by release in the finally block, even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A column absent from the
      // result throws here instead of reading wrong data. The names are the table's, not the
      // setters', for example dob feeds setBirthdayDate.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfStudentimage = _cursor.getColumnIndexOrThrow("studentimage");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Pre-sized to the row count. With no rows the loop never runs, and an empty list, not null,
      // is returned. There is no ORDER BY, so row order is whatever SQLite yields.
      final List<Birthday> _result = new ArrayList<Birthday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Birthday _item;
        _item = new Birthday();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpBirthdayDate;
        // getString returns null for a NULL column, so fields stored as NULL come back as null on
        // the Birthday.
        _tmpBirthdayDate = _cursor.getString(_cursorIndexOfDob);
        _item.setBirthdayDate(_tmpBirthdayDate);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfStudentimage);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<Birthday> list) {
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written from the list. An empty list
    // commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBirthday.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction starts and released only after endTransaction.
    // That way it returns to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row whatever its type; the count of deleted rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Birthday> getByType(String type) {
    final String _sql = "SELECT * FROM Birthday WHERE type = ?";
    // One argument slot, filled below by the type parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL, so the query matches nothing and an empty list is returned.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The rows are mapped exactly as in getAll; only the WHERE filter differs.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfStudentimage = _cursor.getColumnIndexOrThrow("studentimage");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<Birthday> _result = new ArrayList<Birthday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Birthday _item;
        _item = new Birthday();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpBirthdayDate;
        _tmpBirthdayDate = _cursor.getString(_cursorIndexOfDob);
        _item.setBirthdayDate(_tmpBirthdayDate);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpPhotoUrl;
        _tmpPhotoUrl = _cursor.getString(_cursorIndexOfStudentimage);
        _item.setPhotoUrl(_tmpPhotoUrl);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByType(String type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      // Binding happens inside the transaction. A null type binds NULL, which matches no row, so
      // deleteByType(null) deletes nothing and still commits.
      int _argIndex = 1;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }
}
