/*
 * Maps GuestMenu objects to the GuestMenu table and back. insertAll writes a list in one
 * transaction through a single insertion adapter, and getAll rebuilds every row through a cursor.
 * Several fields sit under other column names: menu id in sequence, url in path, title in label.
 * Bind positions and read lookups must change together.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.GuestMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of GuestMenuDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class GuestMenuDao_Impl implements GuestMenuDao {
  /**
   * Database that the adapter and the query run on.
   */
  private final RoomDatabase __db;

  /**
   * Binds one GuestMenu per row for insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGuestMenu;

  public GuestMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuestMenu = new EntityInsertionAdapter<GuestMenu>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, and OR REPLACE overwrites a row with the same
        // id. The values below are bound in this column order.
        return "INSERT OR REPLACE INTO `GuestMenu`(`id`,`sequence`,`path`,`label`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuestMenu value) {
        stmt.bindLong(1, value.getId());
        // Menu id goes to sequence, url to path and title to label. Each is bound as NULL when its
        // getter returns null.
        if (value.getMenuId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
      }
    };
  }

  @Override
  public List<GuestMenu> getAll() {
    final String _sql = "SELECT * FROM GuestMenu";
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them, not sorted by
    // sequence.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSequence = _cursor.getColumnIndexOrThrow("sequence");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
      final List<GuestMenu> _result = new ArrayList<GuestMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuestMenu _item;
        _item = new GuestMenu();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMenuId;
        // sequence, path and label are read back into menu id, url and title.
        _tmpMenuId = _cursor.getString(_cursorIndexOfSequence);
        _item.setMenuId(_tmpMenuId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfPath);
        _item.setUrl(_tmpUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfLabel);
        _item.setTitle(_tmpTitle);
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
  public void insertAll(List<GuestMenu> list) {
    // All entries commit together, or none do if one insert throws. Nothing here deletes, so
    // existing rows whose ids do not collide with new ones stay in the table.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuestMenu.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
