/*
 * Maps GuestUser objects to the GuestUser table and back. The guest id lives in the id column and
 * the news flag is stored as an integer, so both directions convert it. true becomes 1 on insert,
 * and any nonzero value becomes true on read. insert writes one row in a transaction. getAll
 * returns every row, so a caller that wants one guest must choose among them.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.GuestUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of GuestUserDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class GuestUserDao_Impl implements GuestUserDao {
  /**
   * Database that the adapter and the query run on.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapter used by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGuestUser;

  public GuestUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuestUser = new EntityInsertionAdapter<GuestUser>(__db) {
      @Override
      public String createQuery() {
        // The positions below must match this column order. nullif(?, 0) stores NULL instead of a
        // guest id of 0, and OR REPLACE overwrites a row with the same id.
        return "INSERT OR REPLACE INTO `GuestUser`(`id`,`is_news`,`name`,`email`,`mobile`,`interest`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuestUser value) {
        // The guest id feeds the nullif at position 1.
        stmt.bindLong(1, value.getGuestId());
        final int _tmp_2;
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        _tmp_2 = value.isNews() ? 1 : 0;
        stmt.bindLong(2, _tmp_2);
        // Name, email, mobile and interest are each bound as NULL when absent and as text
        // otherwise.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobile());
        }
        if (value.getInterest() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getInterest());
        }
      }
    };
  }

  @Override
  public List<GuestUser> getAll() {
    final String _sql = "SELECT * FROM GuestUser";
    // Pooled zero-argument query, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are found by name once, before the loop. A missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsnews = _cursor.getColumnIndexOrThrow("is_news");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
      final int _cursorIndexOfInterest = _cursor.getColumnIndexOrThrow("interest");
      final List<GuestUser> _result = new ArrayList<GuestUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuestUser _item;
        _item = new GuestUser();
        final int _tmpGuestId;
        _tmpGuestId = _cursor.getInt(_cursorIndexOfId);
        _item.setGuestId(_tmpGuestId);
        final boolean _tmpNews;
        final int _tmp__tmpNews;
        _tmp__tmpNews = _cursor.getInt(_cursorIndexOfIsnews);
        // Any nonzero stored value reads back as true: 1 gives true and 0 gives false.
        _tmpNews = _tmp__tmpNews != 0;
        _item.setNews(_tmpNews);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        _item.setMobile(_tmpMobile);
        final String _tmpInterest;
        _tmpInterest = _cursor.getString(_cursorIndexOfInterest);
        _item.setInterest(_tmpInterest);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(GuestUser item) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // no partial row is left.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGuestUser.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
