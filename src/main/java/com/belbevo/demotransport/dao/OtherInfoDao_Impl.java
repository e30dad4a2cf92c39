/*
 * Runs the OtherInfoData table's SQL against one RoomDatabase. The constructor builds one insert
 * adapter and two shared delete statements, one unfiltered and one filtered by type, and keeps
 * them for this object's lifetime. The two reads build a fresh query per call, and the filtered
 * one binds its single argument before querying. Every write runs in a transaction committed only
 * when no exception occurs, and each pooled query, cursor and shared statement is returned in a
 * finally block.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.OtherInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of OtherInfoDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class OtherInfoDao_Impl implements OtherInfoDao {
  /**
   * Database every statement here runs on and whose transactions wrap insert and both deletes.
   */
  private final RoomDatabase __db;

  /**
   * Knows the insert text and how one OtherInfoData maps onto its four bind slots.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOtherInfoData;

  /**
   * Reusable unfiltered DELETE, borrowed and returned by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE with one argument slot; deleteByType binds the type into slot 1 on each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public OtherInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherInfoData = new EntityInsertionAdapter<OtherInfoResponse.OtherInfoData>(__db) {
      @Override
      public String createQuery() {
        // A uniqueId of 0 is sent as NULL through nullif, and any other value as itself; OR
        // REPLACE overwrites a stored row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `OtherInfoData`(`uniqueId`,`name`,`timeTable`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherInfoResponse.OtherInfoData value) {
        stmt.bindLong(1, value.getUniqueId());
        // name is written with bindLong and read back with getInt, so this column holds a number,
        // not text.
        stmt.bindLong(2, value.getName());
        // The data field goes to the timeTable column and the key field to the type column;
        // getByType and deleteByType filter on that key.
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OtherInfoData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OtherInfoData WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public List<OtherInfoResponse.OtherInfoData> getAll() {
    final String _sql = "SELECT * FROM OtherInfoData";
    // The query has no arguments; the pooled object is released in the finally block, so it is not
    // used after return.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTimeTable = _cursor.getColumnIndexOrThrow("timeTable");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // The list is sized to the row count; an empty table yields an empty list.
      final List<OtherInfoResponse.OtherInfoData> _result = new ArrayList<OtherInfoResponse.OtherInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherInfoResponse.OtherInfoData _item;
        _item = new OtherInfoResponse.OtherInfoData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpData;
        // Reading mirrors the bind: timeTable fills setData and type fills setKey, so an item
        // written and read back keeps the same field values.
        _tmpData = _cursor.getString(_cursorIndexOfTimeTable);
        _item.setData(_tmpData);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfType);
        _item.setKey(_tmpKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(OtherInfoResponse.OtherInfoData item) {
    __db.beginTransaction();
    try {
      // A single item is inserted within its own transaction, so a failure leaves the table as it
      // was before the call.
      __insertionAdapterOfOtherInfoData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is borrowed before the transaction starts and given back only after
    // endTransaction.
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
  public List<OtherInfoResponse.OtherInfoData> getByType(String type) {
    final String _sql = "SELECT * FROM OtherInfoData WHERE type = ?";
    // One argument slot is reserved, matching the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds SQL NULL, and since type = NULL is never true in SQL, getByType(null)
    // returns an empty list even if some rows have a NULL type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTimeTable = _cursor.getColumnIndexOrThrow("timeTable");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Same column mapping as getAll; only the rows that pass the filter are copied.
      final List<OtherInfoResponse.OtherInfoData> _result = new ArrayList<OtherInfoResponse.OtherInfoData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherInfoResponse.OtherInfoData _item;
        _item = new OtherInfoResponse.OtherInfoData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpName;
        _tmpName = _cursor.getInt(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpData;
        _tmpData = _cursor.getString(_cursorIndexOfTimeTable);
        _item.setData(_tmpData);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfType);
        _item.setKey(_tmpKey);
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
    // The shared statement is bound again on every call, so no earlier type carries over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // As in getByType, a null type matches no row, so deleteByType(null) deletes nothing.
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      // Every row whose type equals the bound value is removed by this one statement; the returned
      // count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction even when the delete throws, so the shared statement is
      // always returned.
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }
}
