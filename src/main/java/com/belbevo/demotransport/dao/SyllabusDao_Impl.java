/*
 * Runs SyllabusDao on a RoomDatabase. Each SyllabusData carries two ids. syllabusId is stored in
 * uniqueId and passed through nullif, so 0 becomes NULL. remoteId is stored in id exactly as
 * given. The constructor prepares the INSERT OR REPLACE adapter and a shared DELETE. getAll
 * rebuilds objects from a cursor, and insertAll and deleteAll each run in one transaction.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Syllabus;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of SyllabusDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class SyllabusDao_Impl implements SyllabusDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSyllabusData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyllabusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyllabusData = new EntityInsertionAdapter<Syllabus.SyllabusData>(__db) {
      @Override
      public String createQuery() {
        // There are six placeholders, in the column order uniqueId, id, description, path,
        // attachment_name, subject. Only the first is wrapped in nullif, so a remoteId of 0 is
        // stored as 0.
        return "INSERT OR REPLACE INTO `SyllabusData`(`uniqueId`,`id`,`description`,`path`,`attachment_name`,`subject`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Syllabus.SyllabusData value) {
        // The getters do not match the column names: syllabusId feeds uniqueId and remoteId feeds
        // id. getAll reverses the same pairing.
        stmt.bindLong(1, value.getSyllabusId());
        stmt.bindLong(2, value.getRemoteId());
        // Null text fields go through bindNull; description, path, attachmentName and subject all
        // follow this pattern at positions 3 to 6.
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPath());
        }
        if (value.getAttachmentName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachmentName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SyllabusData";
        return _query;
      }
    };
  }

  @Override
  public List<Syllabus.SyllabusData> getAll() {
    final String _sql = "SELECT * FROM SyllabusData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor and the pooled no-argument statement are released in finally, whether or not the
    // read completes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by name; getColumnIndexOrThrow throws if the table lacks any of
      // them, including attachment_name with its underscore.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfAttachmentname = _cursor.getColumnIndexOrThrow("attachment_name");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      // Presized to the row count; an empty table returns an empty list.
      final List<Syllabus.SyllabusData> _result = new ArrayList<Syllabus.SyllabusData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Syllabus.SyllabusData _item;
        _item = new Syllabus.SyllabusData();
        final int _tmpSyllabusId;
        _tmpSyllabusId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setSyllabusId(_tmpSyllabusId);
        final int _tmpRemoteId;
        _tmpRemoteId = _cursor.getInt(_cursorIndexOfId);
        _item.setRemoteId(_tmpRemoteId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpAttachmentName;
        _tmpAttachmentName = _cursor.getString(_cursorIndexOfAttachmentname);
        _item.setAttachmentName(_tmpAttachmentName);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<Syllabus.SyllabusData> list) {
    // If any row fails, setTransactionSuccessful is never reached and endTransaction rolls back
    // the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyllabusData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and given back after endTransaction, so
    // later calls can reuse it even after a failure.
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
