/*
 * Maps FeeInfoDomain objects to and from the FeeInfo table. The three list fields have no columns
 * of their own. Converters turns each list into one string on insert and back into a list on read,
 * so the stored form depends wholly on Converters, and both directions must agree. insert writes
 * one row in a transaction, getAll reads every row through a cursor, and deleteAll clears the
 * table with a reused statement.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.database.Converters;
import com.belbevo.demotransport.domains.tables.FeeInfoDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of FeesDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class FeesDao_Impl implements FeesDao {
  /**
   * Database that every statement and transaction here runs on.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapter used only by insert. It binds one FeeInfoDomain per run.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeeInfoDomain;

  /**
   * Reusable compiled DELETE. Each deleteAll call must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FeesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeeInfoDomain = new EntityInsertionAdapter<FeeInfoDomain>(__db) {
      @Override
      public String createQuery() {
        // Bind positions follow this column list. nullif(?, 0) stores NULL instead of an id of 0.
        // OR REPLACE overwrites a row with the same id.
        return "INSERT OR REPLACE INTO `FeeInfo`(`id`,`feedata`,`finearray`,`feeinstallmentarray`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeeInfoDomain value) {
        stmt.bindLong(1, value.getId());
        final String _tmp_2;
        // Converters turns the fee list into a string. If it returns null, the column is bound as
        // NULL.
        _tmp_2 = Converters.fromFeeDataList(value.getFeeData());
        if (_tmp_2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_2);
        }
        final String _tmp_3;
        // Late fines use the same list converter and go to the finearray column.
        _tmp_3 = Converters.fromFeeDataList(value.getLateFines());
        if (_tmp_3 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_3);
        }
        final String _tmp_4;
        // Installments take the same route into feeinstallmentarray.
        _tmp_4 = Converters.fromFeeDataList(value.getFeeInstallments());
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_4);
        }
        // The current date string is stored in the date column.
        if (value.getCurrentDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentDate());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every stored fee answer is removed.
        final String _query = "DELETE FROM FeeInfo";
        return _query;
      }
    };
  }

  @Override
  public List<FeeInfoDomain> getAll() {
    final String _sql = "SELECT * FROM FeeInfo";
    // Pooled query with no arguments, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved by name before the loop. A renamed or missing column throws
      // here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFeedata = _cursor.getColumnIndexOrThrow("feedata");
      final int _cursorIndexOfFinearray = _cursor.getColumnIndexOrThrow("finearray");
      final int _cursorIndexOfFeeinstallmentarray = _cursor.getColumnIndexOrThrow("feeinstallmentarray");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final List<FeeInfoDomain> _result = new ArrayList<FeeInfoDomain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeeInfoDomain _item;
        _item = new FeeInfoDomain();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final ArrayList<FeeInfoDomain.FeeDataInfo> _tmpFeeData;
        final String _tmp__tmpFeeData;
        // Each stored string goes back through Converters to rebuild the list, and the result is
        // set on the item as returned.
        _tmp__tmpFeeData = _cursor.getString(_cursorIndexOfFeedata);
        _tmpFeeData = Converters.toFeeDataList(_tmp__tmpFeeData);
        _item.setFeeData(_tmpFeeData);
        final ArrayList<FeeInfoDomain.FeeDataInfo> _tmpLateFines;
        final String _tmp__tmpLateFines;
        _tmp__tmpLateFines = _cursor.getString(_cursorIndexOfFinearray);
        _tmpLateFines = Converters.toFeeDataList(_tmp__tmpLateFines);
        _item.setLateFines(_tmpLateFines);
        final ArrayList<FeeInfoDomain.FeeDataInfo> _tmpFeeInstallments;
        final String _tmp__tmpFeeInstallments;
        _tmp__tmpFeeInstallments = _cursor.getString(_cursorIndexOfFeeinstallmentarray);
        _tmpFeeInstallments = Converters.toFeeDataList(_tmp__tmpFeeInstallments);
        _item.setFeeInstallments(_tmpFeeInstallments);
        final String _tmpCurrentDate;
        // The date column fills the current date, mirroring the bind.
        _tmpCurrentDate = _cursor.getString(_cursorIndexOfDate);
        _item.setCurrentDate(_tmpCurrentDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(FeeInfoDomain item) {
    // The single insert runs in its own transaction. If binding or a converter throws,
    // setTransactionSuccessful is skipped and nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeeInfoDomain.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction, inside
    // finally, so it goes back for reuse even after a failure.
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
