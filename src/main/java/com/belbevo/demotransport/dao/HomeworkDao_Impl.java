/*
 * Maps Homework objects to the Homework table, where homework and assignments sit side by side and
 * the type column, filled from the tag, tells them apart. One insertion adapter writes lists in a
 * transaction. Two reusable delete statements clear either the whole table or one type. getAll and
 * getByType share the same row-to-object mapping and differ only in the WHERE clause and its bound
 * argument. Several fields sit under other column names, so a column change must reach the insert
 * bind, both read loops and the delete query together.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Homework;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of HomeworkDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class HomeworkDao_Impl implements HomeworkDao {
  /**
   * Database that every adapter, query and statement here runs on.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Homework per row for insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfHomework;

  /**
   * Reusable compiled delete for the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable compiled delete with one argument, the type. Each call binds position 1 afresh before
   * running it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public HomeworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomework = new EntityInsertionAdapter<Homework>(__db) {
      @Override
      public String createQuery() {
        // Thirteen columns and thirteen placeholders, bound by position below. Only uniqueId
        // passes through nullif, so a uniqueId of 0 is stored as NULL. id, the second column, is
        // kept as given even when it is 0. OR REPLACE overwrites any row with the same key.
        return "INSERT OR REPLACE INTO `Homework`(`uniqueId`,`id`,`description`,`name`,`classname`,`path`,`assignmenttype`,`sectionname`,`subjectname`,`filename`,`deadlinedate`,`date`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Homework value) {
        // uniqueId and id are both ints, bound as longs without null checks.
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        // Every remaining field is text, bound as NULL when its getter returns null.
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        // The file url is stored in the path column.
        if (value.getFileUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileUrl());
        }
        if (value.getAssignmentType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAssignmentType());
        }
        // Section goes to sectionname.
        if (value.getSection() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSection());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubjectName());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileName());
        }
        // The due date goes to deadlinedate, and the assignment date goes to date.
        if (value.getDueDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDueDate());
        }
        if (value.getAssignmentDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAssignmentDate());
        }
        // The tag fills the type column that getByType and deleteByType filter on. A row stored
        // with a null tag is never matched by either of them.
        if (value.getTag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTag());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No filter, so rows of every type are removed together. deleteByType is the statement
        // that clears a single kind.
        final String _query = "DELETE FROM Homework";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder is bound on each call in deleteByType.
        final String _query = "DELETE FROM Homework WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Homework> getAll() {
    // Unfiltered read over both kinds of row. There is no ORDER BY, so the order is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM Homework";
    // Pooled query with no arguments, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All thirteen indices are resolved by name once, so a missing column throws before any row
      // is read.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfAssignmenttype = _cursor.getColumnIndexOrThrow("assignmenttype");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfSubjectname = _cursor.getColumnIndexOrThrow("subjectname");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfDeadlinedate = _cursor.getColumnIndexOrThrow("deadlinedate");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Sized to the row count up front. An empty table gives an empty list.
      final List<Homework> _result = new ArrayList<Homework>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Homework _item;
        _item = new Homework();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpFileUrl;
        // path is read back as the file url, mirroring the bind.
        _tmpFileUrl = _cursor.getString(_cursorIndexOfPath);
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpAssignmentType;
        _tmpAssignmentType = _cursor.getString(_cursorIndexOfAssignmenttype);
        _item.setAssignmentType(_tmpAssignmentType);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectname);
        _item.setSubjectName(_tmpSubjectName);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFilename);
        _item.setFileName(_tmpFileName);
        final String _tmpDueDate;
        // deadlinedate fills the due date, and date fills the assignment date.
        _tmpDueDate = _cursor.getString(_cursorIndexOfDeadlinedate);
        _item.setDueDate(_tmpDueDate);
        final String _tmpAssignmentDate;
        _tmpAssignmentDate = _cursor.getString(_cursorIndexOfDate);
        _item.setAssignmentDate(_tmpAssignmentDate);
        final String _tmpTag;
        // type fills the tag, so a row's kind survives the round trip.
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether or not mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<Homework> list) {
    // The whole list commits together. If any insert throws, the batch is rolled back. An empty
    // list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomework.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after it, inside finally, so
    // it is reused after both success and failure.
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
  public List<Homework> getByType(String type) {
    // Same mapping as getAll, limited to rows whose type equals the argument.
    final String _sql = "SELECT * FROM Homework WHERE type = ?";
    // Pooled query with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL. Because type = NULL is never true in SQL, getByType(null)
    // returns an empty list, not the rows whose type is null.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column lookups and per-row mapping below mirror getAll. A change to one must be made
      // in the other.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfAssignmenttype = _cursor.getColumnIndexOrThrow("assignmenttype");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfSubjectname = _cursor.getColumnIndexOrThrow("subjectname");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfDeadlinedate = _cursor.getColumnIndexOrThrow("deadlinedate");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<Homework> _result = new ArrayList<Homework>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Homework _item;
        _item = new Homework();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfPath);
        _item.setFileUrl(_tmpFileUrl);
        final String _tmpAssignmentType;
        _tmpAssignmentType = _cursor.getString(_cursorIndexOfAssignmenttype);
        _item.setAssignmentType(_tmpAssignmentType);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpSubjectName;
        _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectname);
        _item.setSubjectName(_tmpSubjectName);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFilename);
        _item.setFileName(_tmpFileName);
        final String _tmpDueDate;
        _tmpDueDate = _cursor.getString(_cursorIndexOfDeadlinedate);
        _item.setDueDate(_tmpDueDate);
        final String _tmpAssignmentDate;
        _tmpAssignmentDate = _cursor.getString(_cursorIndexOfDate);
        _item.setAssignmentDate(_tmpAssignmentDate);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      // Only matching rows are returned. For example, with two rows of one type and three of
      // another, asking for the first type yields a list of two.
      return _result;
    } finally {
      // Cleanup runs even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByType(String type) {
    // The statement is acquired before the transaction. The argument is bound inside the try, so a
    // failure while binding still reaches release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in getByType, a null type deletes nothing, since type = NULL matches no row. Rows of
      // other types are untouched: deleting one type leaves every row of the other.
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      // Removes every row of that type in one statement. If none match, the transaction still
      // commits with no change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is handed back only after the
      // transaction is closed.
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }
}
