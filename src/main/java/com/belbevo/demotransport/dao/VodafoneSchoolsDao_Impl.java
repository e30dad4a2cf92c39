/*
 * Implements the schools DAO over a RoomDatabase, storing item objects as four-column rows of the
 * schools table. The constructor prepares an insertion adapter and a shared DELETE statement.
 * insertSchools and deleteAllSchools run these inside transactions, and getAllSchools maps each
 * cursor row back into an item through its setters. Column order in the INSERT, the bind indexes
 * and the cursor lookups must agree.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.VodafoneSchoolsItem;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class VodafoneSchoolsDao_Impl implements VodafoneSchoolsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVodafoneSchoolsItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchools;

  public VodafoneSchoolsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVodafoneSchoolsItem = new EntityInsertionAdapter<VodafoneSchoolsItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes a uniqueId of 0 as NULL and keeps any other value, so 12 stays 12;
        // OR REPLACE lets a row that clashes on a uniqueness constraint overwrite the existing one
        // instead of failing.
        return "INSERT OR REPLACE INTO `vodafone_schools`(`uniqueId`,`id`,`school_code`,`url`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodafoneSchoolsItem value) {
        // uniqueId and id are numeric and bound without null checks, while school_code and url
        // become SQL NULL when their getters return null.
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        if (value.getSchoolCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSchoolCode());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSchools = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM vodafone_schools";
      }
    };
  }

  /**
   * The whole list is inserted inside one transaction: if any item throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back every row of this call; an
   * empty list commits with nothing written.
   */
  @Override
  public void insertSchools(List<VodafoneSchoolsItem> vodafoneSchools) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVodafoneSchoolsItem.insert(vodafoneSchools);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSchools() {
    // Released in the finally block after the transaction ends, whether the delete succeeds or
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchools.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSchools.release(_stmt);
    }
  }

  @Override
  public List<VodafoneSchoolsItem> getAllSchools() {
    final String _sql = "Select * from vodafone_schools";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once by name; a missing column throws here before any item is
      // built.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSchoolCode = _cursor.getColumnIndexOrThrow("school_code");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      // Sized to the row count; an empty table gives an empty list, and the cursor and pooled
      // query are freed in the finally block on every path.
      final List<VodafoneSchoolsItem> _result = new ArrayList<VodafoneSchoolsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VodafoneSchoolsItem _item;
        _item = new VodafoneSchoolsItem();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSchool_code;
        _tmpSchool_code = _cursor.getString(_cursorIndexOfSchoolCode);
        _item.setSchoolCode(_tmpSchool_code);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
