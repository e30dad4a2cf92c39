/*
 * Carries out AcademicDao against a RoomDatabase with fixed SQL on the Academic table. insertAll
 * and deleteAll each run inside their own transaction, and getAll maps each cursor row back into a
 * new Academic. The insertion adapter and the delete statement are built once in the constructor
 * and reused by every call.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Academic;

import java.util.ArrayList;
import java.util.List;

public class AcademicDao_Impl implements AcademicDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AcademicDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<Academic>(db) {
      @Override
      public String createQuery() {
        // nullif sends a row id of 0 as NULL instead of 0; OR REPLACE overwrites an existing row
        // with the same key instead of failing.
        return "INSERT OR REPLACE INTO `Academic`(`uniqueId`,`id`,`name`,`is_default`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Academic value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; getAll reads any non-zero
        // value back as true.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM academic";
        return _query;
      }
    };
  }

  @Override
  public List<Academic> getAll() {
    final String _sql = "select * from academic";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Columns are looked up by name, so their order in the table does not matter; a missing
      // column throws.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfIsDefault = _cursor.getColumnIndexOrThrow("is_default");
      // getCount only sizes the list up front; an empty table gives an empty list, not null.
      final List<Academic> _result = new ArrayList<Academic>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Academic _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp != 0;
        _item = new Academic();
        final int _tmpRowId;
        _tmpRowId = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRowId(_tmpRowId);
        _item.setId(_tmpId);
        _item.setName(_tmpName);
        _item.setIsDefault(_tmpIsDefault);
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
  public void insertAll(List<Academic> academicApiResponseList) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so a
    // list of three whose second row fails stores none of them.
    db.beginTransaction();
    try {
      insertionAdapter.insert(academicApiResponseList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The compiled delete statement is shared across calls; it is taken before the transaction and
    // handed back only after endTransaction.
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
