/*
 * Stores AdminFeeAdmissionArray rows in the AdminFeeData table, keeping each of its two lists as
 * one text column. On insert, Converters turns the category list and the admission list into
 * strings; getAll turns those strings back into lists and passes them, with the row id, to the
 * AdminFeeAdmissionArray constructor. insert and deleteAll each run in their own transaction,
 * using an adapter and statement built once in the constructor.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.database.Converters;
import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;

import java.util.ArrayList;
import java.util.List;

public class AdminFeeDetailsDao_Impl implements AdminFeeDetailsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Used for the admission list in both directions; the category list goes through static
   * Converters methods instead.
   */
  private final Converters converters = new Converters();

  private final SharedSQLiteStatement deleteAllStatement;

  public AdminFeeDetailsDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<AdminFeeAdmissionArray>(db) {
      @Override
      public String createQuery() {
        // The key column is named id here although the object exposes it through getRowId; nullif
        // sends 0 as NULL, and OR REPLACE overwrites a row with the same key.
        return "INSERT OR REPLACE INTO `AdminFeeData`(`id`,`category_array`,`admission_array`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdminFeeAdmissionArray value) {
        stmt.bindLong(1, value.getRowId());
        final String _tmp;
        _tmp = Converters.fromStringList(value.getCategoryArray());
        // A null result from the converter is stored as SQL NULL instead of text.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converters.fromInfoList(value.getAdmissionArray());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdminFeeData";
        return _query;
      }
    };
  }

  @Override
  public List<AdminFeeAdmissionArray> getAll() {
    final String _sql = "SELECT * FROM AdminFeeData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // The row id comes from the id column; both list columns are converted back by the same
      // Converters pair used on insert, so the two must stay in step.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategoryArray = _cursor.getColumnIndexOrThrow("category_array");
      final int _cursorIndexOfAdmissionArray = _cursor.getColumnIndexOrThrow("admission_array");
      final List<AdminFeeAdmissionArray> _result = new ArrayList<AdminFeeAdmissionArray>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AdminFeeAdmissionArray _item;
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        final ArrayList<String> _tmpCategoryArray;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategoryArray);
        _tmpCategoryArray = Converters.toStringList(_tmp);
        final ArrayList<AdminFeeAdmissionArray.AdminFeeAdmissionArrayInfo> _tmpAdmissionArray;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAdmissionArray);
        _tmpAdmissionArray = converters.toInfoList(_tmp_1);
        // Built through the constructor rather than setters, with arguments in the order row id,
        // category list, admission list.
        _item = new AdminFeeAdmissionArray(_tmpRowId,_tmpCategoryArray,_tmpAdmissionArray);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(AdminFeeAdmissionArray adminFeeData) {
    // insert takes a single object; if it fails, the transaction rolls back and nothing is stored.
    db.beginTransaction();
    try {
      insertionAdapter.insert(adminFeeData);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared delete statement is taken before the transaction and released only after
    // endTransaction.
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
