/*
 * Runs SalesItemDao's three operations on a RoomDatabase with fixed SQL. The constructor builds
 * two reusable pieces: an insertion adapter that binds one SalesItemData into an INSERT OR
 * REPLACE, and a shared DELETE statement. getAll copies cursor rows into new objects. insertAll
 * and deleteAll each make their change inside one transaction.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.SalesItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of SalesItemDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class SalesItemDao_Impl implements SalesItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSalesItemData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SalesItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions follow the INSERT's column list (1 uniqueId, 2 itemName, 3 totalamount, 4
    // receiptno, 5 saleDate), so changing one without the other puts values in the wrong columns.
    this.__insertionAdapterOfSalesItemData = new EntityInsertionAdapter<SalesItemModel.SalesItemData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound uniqueId of 0 into NULL, so 0 is never stored as a key value;
        // any other id, say 7, is written as given, and OR REPLACE replaces any row it conflicts
        // with.
        return "INSERT OR REPLACE INTO `SalesItemData`(`uniqueId`,`itemName`,`totalamount`,`receiptno`,`saleDate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalesItemModel.SalesItemData value) {
        stmt.bindLong(1, value.getUniqueId());
        // A null field is sent through bindNull instead of bindString; the same test repeats for
        // every text column.
        if (value.getItemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemName());
        }
        if (value.getTotalAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTotalAmount());
        }
        if (value.getReceiptNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReceiptNo());
        }
        if (value.getSaleDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaleDate());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalesItemData";
        return _query;
      }
    };
  }

  @Override
  public List<SalesItemModel.SalesItemData> getAll() {
    final String _sql = "SELECT * FROM SalesItemData";
    // The 0 means the query has no bound arguments; the pooled statement is handed back in the
    // finally block together with the closed cursor, even if reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are found by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
      final int _cursorIndexOfTotalamount = _cursor.getColumnIndexOrThrow("totalamount");
      final int _cursorIndexOfReceiptno = _cursor.getColumnIndexOrThrow("receiptno");
      final int _cursorIndexOfSaleDate = _cursor.getColumnIndexOrThrow("saleDate");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SalesItemModel.SalesItemData> _result = new ArrayList<SalesItemModel.SalesItemData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesItemModel.SalesItemData _item;
        _item = new SalesItemModel.SalesItemData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpItemName;
        _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
        _item.setItemName(_tmpItemName);
        final String _tmpTotalAmount;
        _tmpTotalAmount = _cursor.getString(_cursorIndexOfTotalamount);
        _item.setTotalAmount(_tmpTotalAmount);
        final String _tmpReceiptNo;
        _tmpReceiptNo = _cursor.getString(_cursorIndexOfReceiptno);
        _item.setReceiptNo(_tmpReceiptNo);
        final String _tmpSaleDate;
        _tmpSaleDate = _cursor.getString(_cursorIndexOfSaleDate);
        _item.setSaleDate(_tmpSaleDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<SalesItemModel.SalesItemData> list) {
    // setTransactionSuccessful is reached only if every row is inserted; if one throws,
    // endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSalesItemData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released after endTransaction, so the shared statement
    // returns for reuse whether or not the delete succeeds.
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
