/*
 * Implements FamilyListDao against a RoomDatabase with the same structure as the downloads access,
 * but with twelve columns. The constructor prepares an insertion adapter and a shared delete
 * statement once. insertAll binds each FamilyList field by position inside one transaction. getAll
 * maps every cursor row back through the setters, and deleteAll reuses the prepared DELETE. Three
 * things must stay in step whenever a column is added, renamed or reordered: the column list in
 * the insert text, the bind positions and the names passed to getColumnIndexOrThrow.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.FamilyList;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of FamilyListDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class FamilyListDao_Impl implements FamilyListDao {
  /**
   * All reads and transactions run on this database, which is fixed at construction.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert text and the bind code that fills its twelve placeholders.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFamilyList;

  /**
   * Reused by every deleteAll call. It must be released after use, or later calls cannot acquire
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FamilyListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFamilyList = new EntityInsertionAdapter<FamilyList>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uniqueId of 0 into NULL, which lets SQLite assign the key for an
        // INTEGER PRIMARY KEY column. A new FamilyList with uniqueId 0 therefore gets a new row.
        // One read back with uniqueId 7 replaces row 7.
        return "INSERT OR REPLACE INTO `FamilyList`(`uniqueId`,`name`,`sectionid`,`userid`,`studentprofileid`,`studenttypeid`,`class_name`,`academicyearid`,`section_name`,`studentid`,`classid`,`enrollmentno`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FamilyList value) {
        // The remaining positions, 2 to 12, follow the column list above. Every one is bound as
        // text, so swapping two positions would silently write values into the wrong columns.
        stmt.bindLong(1, value.getUniqueId());
        // A null field is bound as SQL NULL instead of being passed to bindString. The same check
        // repeats for each text column below.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSectionId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getStudentProfileId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStudentProfileId());
        }
        if (value.getStudentTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudentTypeId());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getClassName());
        }
        if (value.getAcademicYearId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAcademicYearId());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSectionName());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStudentId());
        }
        if (value.getClassId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getClassId());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnrollmentNo());
        }
      }
    };
    // There are no parameters, so one compiled statement can serve every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FamilyList";
        return _query;
      }
    };
  }

  @Override
  public List<FamilyList> getAll() {
    final String _sql = "SELECT * FROM FamilyList";
    // The query takes no arguments, so the count is 0. The pooled query object is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index is resolved once by column name. If a name is missing from the table,
      // getColumnIndexOrThrow fails before any row is read.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfSectionid = _cursor.getColumnIndexOrThrow("sectionid");
      final int _cursorIndexOfUserid = _cursor.getColumnIndexOrThrow("userid");
      final int _cursorIndexOfStudentprofileid = _cursor.getColumnIndexOrThrow("studentprofileid");
      final int _cursorIndexOfStudenttypeid = _cursor.getColumnIndexOrThrow("studenttypeid");
      // The lookup uses the table's column name class_name, which differs from the setter name, so
      // this string must track the table rather than the field.
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("class_name");
      final int _cursorIndexOfAcademicyearid = _cursor.getColumnIndexOrThrow("academicyearid");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("section_name");
      final int _cursorIndexOfStudentid = _cursor.getColumnIndexOrThrow("studentid");
      final int _cursorIndexOfClassid = _cursor.getColumnIndexOrThrow("classid");
      final int _cursorIndexOfEnrollmentno = _cursor.getColumnIndexOrThrow("enrollmentno");
      // The list is presized to the row count. With no rows the method returns an empty list, not
      // null.
      final List<FamilyList> _result = new ArrayList<FamilyList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FamilyList _item;
        _item = new FamilyList();
        final int _tmpUniqueId;
        // getInt returns 0 for a NULL uniqueId. The string reads below return null for NULL
        // columns.
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionid);
        _item.setSectionId(_tmpSectionId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserid);
        _item.setUserId(_tmpUserId);
        final String _tmpStudentProfileId;
        _tmpStudentProfileId = _cursor.getString(_cursorIndexOfStudentprofileid);
        _item.setStudentProfileId(_tmpStudentProfileId);
        final String _tmpStudentTypeId;
        _tmpStudentTypeId = _cursor.getString(_cursorIndexOfStudenttypeid);
        _item.setStudentTypeId(_tmpStudentTypeId);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpAcademicYearId;
        _tmpAcademicYearId = _cursor.getString(_cursorIndexOfAcademicyearid);
        _item.setAcademicYearId(_tmpAcademicYearId);
        final String _tmpSectionName;
        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSectionName(_tmpSectionName);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfStudentid);
        _item.setStudentId(_tmpStudentId);
        final String _tmpClassId;
        _tmpClassId = _cursor.getString(_cursorIndexOfClassid);
        _item.setClassId(_tmpClassId);
        final String _tmpEnrollmentNo;
        _tmpEnrollmentNo = _cursor.getString(_cursorIndexOfEnrollmentno);
        _item.setEnrollmentNo(_tmpEnrollmentNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, so the cursor and the pooled query are always
      // freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<FamilyList> list) {
    // All rows share one transaction. A failure on any row skips setTransactionSuccessful, so
    // endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFamilyList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired outside the try block, so the finally block can return it even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned but not used. Deleting from an empty table simply
      // affects 0 rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the shared pool for the next call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
