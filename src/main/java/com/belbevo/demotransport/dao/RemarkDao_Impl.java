/*
 * Runs the RemarkData table's SQL against one RoomDatabase. The constructor builds an insert
 * adapter covering thirteen columns and two shared delete statements, one for all rows and one for
 * a single type value; all three live as long as this object. Three reads each build a fresh
 * pooled query and copy every matching row into a new Remark.RemarkData with the same
 * column-to-setter mapping, and differ only in their WHERE clause: none, remarktype, or type.
 * Writes run inside transactions committed only when no exception occurs, and every cursor, query
 * and shared statement is given back in a finally block.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Remark;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of RemarkDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class RemarkDao_Impl implements RemarkDao {
  /**
   * Database all queries run on; its transactions wrap insertAll and both deletes.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert text and the thirteen-slot binding; insertAll passes the whole list, and it
   * binds and runs the statement once per item.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRemarkData;

  /**
   * Reusable DELETE with no filter, borrowed by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE filtered on the type column, the one that holds the tag, not remarktype.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public RemarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemarkData = new EntityInsertionAdapter<Remark.RemarkData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uniqueId of 0 into NULL, and other values such as 7 are written
        // unchanged; OR REPLACE makes a clash on a unique key overwrite the stored row.
        return "INSERT OR REPLACE INTO `RemarkData`(`uniqueId`,`id`,`name`,`category`,`remarksdate`,`remarks`,`createdby`,`remarktype`,`classname`,`sectionname`,`studentname`,`enrollmentno`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Remark.RemarkData value) {
        // Slots follow the column list above, so uniqueId is 1, id is 2 and type is 13; adding a
        // column means changing the text, this binding and all three read loops together.
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        // Text fields use bindNull when absent, so a null field is stored as SQL NULL and read
        // back as null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getRemarkCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemarkCategory());
        }
        if (value.getRemarkDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemarkDate());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getRemarkBy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemarkBy());
        }
        // getRemarkType fills remarktype, the column that getByType filters.
        if (value.getRemarkType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemarkType());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getClassName());
        }
        if (value.getSection() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSection());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStudentName());
        }
        if (value.getEnrollmentNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEnrollmentNo());
        }
        // getTag fills the type column, which deleteByType and getByCategory both match.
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
        final String _query = "DELETE FROM RemarkData";
        return _query;
      }
    };
    // The placeholder in this statement is bound on each deleteByType call; the compiled text
    // never changes.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RemarkData WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Remark.RemarkData> getAll() {
    final String _sql = "SELECT * FROM RemarkData";
    // The query takes no arguments; the object comes from Room's pool and is released in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All thirteen indexes are found by name before the loop; a missing column throws here, and
      // the cursor is still closed.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfRemarksdate = _cursor.getColumnIndexOrThrow("remarksdate");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfCreatedby = _cursor.getColumnIndexOrThrow("createdby");
      final int _cursorIndexOfRemarktype = _cursor.getColumnIndexOrThrow("remarktype");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfStudentname = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfEnrollmentno = _cursor.getColumnIndexOrThrow("enrollmentno");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is sized to the row count; no rows yield an empty list, never null.
      final List<Remark.RemarkData> _result = new ArrayList<Remark.RemarkData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Remark.RemarkData _item;
        _item = new Remark.RemarkData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRemarkCategory;
        // Several columns map to setters with other names: category feeds setRemarkCategory,
        // remarksdate feeds setRemarkDate, remarks feeds setRemark, createdby feeds setRemarkBy
        // and sectionname feeds setSection.
        _tmpRemarkCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setRemarkCategory(_tmpRemarkCategory);
        final String _tmpRemarkDate;
        _tmpRemarkDate = _cursor.getString(_cursorIndexOfRemarksdate);
        _item.setRemarkDate(_tmpRemarkDate);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemark(_tmpRemark);
        final String _tmpRemarkBy;
        _tmpRemarkBy = _cursor.getString(_cursorIndexOfCreatedby);
        _item.setRemarkBy(_tmpRemarkBy);
        final String _tmpRemarkType;
        _tmpRemarkType = _cursor.getString(_cursorIndexOfRemarktype);
        _item.setRemarkType(_tmpRemarkType);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentname);
        _item.setStudentName(_tmpStudentName);
        final String _tmpEnrollmentNo;
        _tmpEnrollmentNo = _cursor.getString(_cursorIndexOfEnrollmentno);
        _item.setEnrollmentNo(_tmpEnrollmentNo);
        final String _tmpTag;
        // The type column comes back through setTag, the reverse of the getTag binding in slot 13.
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether the loop finishes or throws, and the cursor is closed before its
      // query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<Remark.RemarkData> list) {
    // One transaction covers the list: if the fifth item fails, the first four are rolled back as
    // well, and an empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRemarkData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and returned only after endTransaction,
    // so no other caller gets it while it is in use.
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
  public List<Remark.RemarkData> getByType(String type) {
    // Filters on remarktype; rows whose tag in the type column differs still match when their
    // remarktype equals the argument.
    final String _sql = "SELECT * FROM RemarkData WHERE remarktype = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and remarktype = NULL is never true, so getByType(null)
    // returns an empty list even if some rows hold NULL there.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfRemarksdate = _cursor.getColumnIndexOrThrow("remarksdate");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfCreatedby = _cursor.getColumnIndexOrThrow("createdby");
      final int _cursorIndexOfRemarktype = _cursor.getColumnIndexOrThrow("remarktype");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfStudentname = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfEnrollmentno = _cursor.getColumnIndexOrThrow("enrollmentno");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Rows are copied in the same way as in getAll; only the WHERE clause differs.
      final List<Remark.RemarkData> _result = new ArrayList<Remark.RemarkData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Remark.RemarkData _item;
        _item = new Remark.RemarkData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRemarkCategory;
        _tmpRemarkCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setRemarkCategory(_tmpRemarkCategory);
        final String _tmpRemarkDate;
        _tmpRemarkDate = _cursor.getString(_cursorIndexOfRemarksdate);
        _item.setRemarkDate(_tmpRemarkDate);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemark(_tmpRemark);
        final String _tmpRemarkBy;
        _tmpRemarkBy = _cursor.getString(_cursorIndexOfCreatedby);
        _item.setRemarkBy(_tmpRemarkBy);
        final String _tmpRemarkType;
        _tmpRemarkType = _cursor.getString(_cursorIndexOfRemarktype);
        _item.setRemarkType(_tmpRemarkType);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentname);
        _item.setStudentName(_tmpStudentName);
        final String _tmpEnrollmentNo;
        _tmpEnrollmentNo = _cursor.getString(_cursorIndexOfEnrollmentno);
        _item.setEnrollmentNo(_tmpEnrollmentNo);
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
    // The statement is taken before the transaction and given back in the finally block after
    // endTransaction, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      // The single placeholder is rebound on every call, so a value from an earlier call never
      // carries over.
      int _argIndex = 1;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      // For a value such as "REMARK", every row whose type column holds that value is removed in
      // one statement, while rows whose remarktype alone matches stay; the count returned is
      // ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  @Override
  public List<Remark.RemarkData> getByCategory(String category) {
    // Matches the same type column as deleteByType, so it lists exactly the rows a matching
    // deleteByType call would remove.
    final String _sql = "SELECT * FROM RemarkData WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL, and type = NULL never matches, so this returns an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfRemarksdate = _cursor.getColumnIndexOrThrow("remarksdate");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfCreatedby = _cursor.getColumnIndexOrThrow("createdby");
      final int _cursorIndexOfRemarktype = _cursor.getColumnIndexOrThrow("remarktype");
      final int _cursorIndexOfClassname = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionname = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfStudentname = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfEnrollmentno = _cursor.getColumnIndexOrThrow("enrollmentno");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is sized to the filtered row count; a category with no rows gives an empty list.
      final List<Remark.RemarkData> _result = new ArrayList<Remark.RemarkData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Remark.RemarkData _item;
        _item = new Remark.RemarkData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRemarkCategory;
        _tmpRemarkCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setRemarkCategory(_tmpRemarkCategory);
        final String _tmpRemarkDate;
        _tmpRemarkDate = _cursor.getString(_cursorIndexOfRemarksdate);
        _item.setRemarkDate(_tmpRemarkDate);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemark(_tmpRemark);
        final String _tmpRemarkBy;
        _tmpRemarkBy = _cursor.getString(_cursorIndexOfCreatedby);
        _item.setRemarkBy(_tmpRemarkBy);
        final String _tmpRemarkType;
        _tmpRemarkType = _cursor.getString(_cursorIndexOfRemarktype);
        _item.setRemarkType(_tmpRemarkType);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassname);
        _item.setClassName(_tmpClassName);
        final String _tmpSection;
        _tmpSection = _cursor.getString(_cursorIndexOfSectionname);
        _item.setSection(_tmpSection);
        final String _tmpStudentName;
        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentname);
        _item.setStudentName(_tmpStudentName);
        final String _tmpEnrollmentNo;
        _tmpEnrollmentNo = _cursor.getString(_cursorIndexOfEnrollmentno);
        _item.setEnrollmentNo(_tmpEnrollmentNo);
        final String _tmpTag;
        // setTag receives the value that matched the argument, so every returned item's tag equals
        // the category passed in.
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup always runs, and the pooled query is released only after the cursor that read from
      // it is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
