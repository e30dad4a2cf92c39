/*
 * Runs SavedMessageDao on a RoomDatabase. An insertion adapter binds each SavedMessages into a
 * two-column INSERT OR REPLACE, and getAll maps every row back into a new object. Unlike the
 * sibling DAOs, this class prepares no DELETE statement.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.belbevo.demotransport.domains.SavedMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of SavedMessageDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class SavedMessageDao_Impl implements SavedMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSavedMessages;

  public SavedMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedMessages = new EntityInsertionAdapter<SavedMessages>(__db) {
      @Override
      public String createQuery() {
        // Position 1 is uniqueId and position 2 is smsValue; nullif(?, 0) makes an id of 0 arrive
        // as NULL, while a nonzero id replaces any row it conflicts with.
        return "INSERT OR REPLACE INTO `SavedMessages`(`uniqueId`,`smsValue`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedMessages value) {
        stmt.bindLong(1, value.getUniqueId());
        if (value.getSmsValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSmsValue());
        }
      }
    };
  }

  @Override
  public List<SavedMessages> getAll() {
    final String _sql = "SELECT * FROM SavedMessages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is closed and the pooled statement released in finally, even if a column lookup
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfSmsValue = _cursor.getColumnIndexOrThrow("smsValue");
      // Presized to the row count, so an empty table gives an empty list.
      final List<SavedMessages> _result = new ArrayList<SavedMessages>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedMessages _item;
        _item = new SavedMessages();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpSmsValue;
        _tmpSmsValue = _cursor.getString(_cursorIndexOfSmsValue);
        _item.setSmsValue(_tmpSmsValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<SavedMessages> list) {
    // The whole batch runs in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row in it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedMessages.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
