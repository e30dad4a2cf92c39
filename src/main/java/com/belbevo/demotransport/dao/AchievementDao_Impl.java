/*
 * Carries out AchievementDao against a RoomDatabase with fixed SQL on the AchievementData table.
 * insertAll binds nine columns per item inside one transaction, getAll rebuilds each item from a
 * cursor row by column name, and deleteAll clears the table through a statement compiled once and
 * reused. The insertion adapter and delete statement are created in the constructor and shared by
 * every later call.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Achievement;

import java.util.ArrayList;
import java.util.List;

public class AchievementDao_Impl implements AchievementDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AchievementDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Achievement.AchievementData>(db) {
      @Override
      public String createQuery() {
        // The nine placeholders map in order to the nine listed columns, matching bind indexes 1
        // to 9; nullif sends a uniqueId of 0 as NULL, and OR REPLACE overwrites a row with the
        // same key instead of failing.
        return "INSERT OR REPLACE INTO `AchievementData`(`uniqueId`,`id`,`activity_date`,`activity_name`,`description`,`image_file_name`,`image_file_path`,`level`,`position_no`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Achievement.AchievementData value) {
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        // Each of the seven string fields has its own null branch, so a null field, such as a
        // missing description, is stored as SQL NULL rather than as text.
        if (value.getActivityDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityDate());
        }
        if (value.getActivityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getImageFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageFileName());
        }
        if (value.getImageFilePath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageFilePath());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLevel());
        }
        if (value.getPositionNo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPositionNo());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AchievementData";
        return _query;
      }
    };
  }

  @Override
  public List<Achievement.AchievementData> getAll() {
    final String _sql = "select * from AchievementData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Columns are found by name, so the table's column order does not matter; a missing column
      // throws before any row is read.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActivityDate = _cursor.getColumnIndexOrThrow("activity_date");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfImageFileName = _cursor.getColumnIndexOrThrow("image_file_name");
      final int _cursorIndexOfImageFilePath = _cursor.getColumnIndexOrThrow("image_file_path");
      final int _cursorIndexOfLevel = _cursor.getColumnIndexOrThrow("level");
      final int _cursorIndexOfPositionNo = _cursor.getColumnIndexOrThrow("position_no");
      // getCount only sizes the list; a table with no rows returns an empty list, not null.
      final List<Achievement.AchievementData> _result = new ArrayList<Achievement.AchievementData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Achievement.AchievementData _item;
        final String _tmpActivityDate;
        _tmpActivityDate = _cursor.getString(_cursorIndexOfActivityDate);
        final String _tmpActivityName;
        _tmpActivityName = _cursor.getString(_cursorIndexOfActivityName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImageFileName;
        _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
        final String _tmpImageFilePath;
        _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        final String _tmpPositionNo;
        _tmpPositionNo = _cursor.getString(_cursorIndexOfPositionNo);
        // The item is built with the no-argument constructor and filled by setters, so every
        // column read here reaches the object even though the reads are not in column order.
        _item = new Achievement.AchievementData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _item.setActivityDate(_tmpActivityDate);
        _item.setActivityName(_tmpActivityName);
        _item.setDescription(_tmpDescription);
        _item.setImageFileName(_tmpImageFileName);
        _item.setImageFilePath(_tmpImageFilePath);
        _item.setLevel(_tmpLevel);
        _item.setPositionNo(_tmpPositionNo);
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
  public void insertAll(List<Achievement.AchievementData> array) {
    // A failure inside insert skips setTransactionSuccessful, so endTransaction rolls back and
    // none of the list is stored, not just the rows after the failing one.
    db.beginTransaction();
    try {
      insertionAdapter.insert(array);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction and released only after endTransaction,
    // so it is held for the whole delete.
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
}
