/*
 * Carries out the CalendarDao queries against the RoomDatabase given to the constructor. Reads
 * fill new CalendarData objects row by row from a pooled query and always close the cursor and
 * release the query. Inserts and both deletes run in a transaction that rolls back on any
 * exception. They use an insertion adapter and two delete statements compiled once in the
 * constructor and reused by every call on this object.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.MyCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of CalendarDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class CalendarDao_Impl implements CalendarDao {
  private final RoomDatabase __db;

  /**
   * Knows the INSERT text and how to bind one CalendarData to its seven placeholders; insertAll
   * sends the full list through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCalendarData;

  /**
   * Reusable delete statements. Each use must acquire before running and release afterwards, which
   * the delete methods do in finally, so the next call can take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public CalendarDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarData = new EntityInsertionAdapter<MyCalendar.CalendarData>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL and leaves other ids as they are, for example 0
        // becomes NULL and 40 stays 40. OR REPLACE removes any stored row that clashes on a key
        // before the new row is written.
        return "INSERT OR REPLACE INTO `calendar`(`id`,`eventdate`,`isholiday`,`eventname`,`color_code`,`eventtype`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCalendar.CalendarData value) {
        // Bind positions follow the column list: 2 eventdate takes date, 3 isholiday takes
        // isHoliday, 5 color_code takes colorCode, 6 eventtype takes eventType and 7 type takes
        // tag. Both sides must change together.
        stmt.bindLong(1, value.getId());
        // A null string is bound as NULL, so fields missing on the object are stored as NULL.
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getIsHoliday() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIsHoliday());
        }
        if (value.getEventName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEventName());
        }
        if (value.getColorCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColorCode());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calendar";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calendar WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public List<MyCalendar.CalendarData> getAll() {
    final String _sql = "SELECT * FROM calendar";
    // No arguments, so the slot count is 0. The pooled query is given back by release in finally,
    // even if reading a row throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are found by table column name before the loop. A missing column throws at once,
      // so a renamed column shows up as an error rather than as empty fields.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEventdate = _cursor.getColumnIndexOrThrow("eventdate");
      final int _cursorIndexOfIsholiday = _cursor.getColumnIndexOrThrow("isholiday");
      final int _cursorIndexOfEventname = _cursor.getColumnIndexOrThrow("eventname");
      final int _cursorIndexOfColorcode = _cursor.getColumnIndexOrThrow("color_code");
      final int _cursorIndexOfEventtype = _cursor.getColumnIndexOrThrow("eventtype");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      // Sized to the cursor's row count. An empty table gives an empty list. No ORDER BY is given,
      // so the order of events is not fixed.
      final List<MyCalendar.CalendarData> _result = new ArrayList<MyCalendar.CalendarData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyCalendar.CalendarData _item;
        _item = new MyCalendar.CalendarData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        // eventdate goes to setDate and color_code goes to setColorCode; getString gives null for
        // a NULL column.
        _tmpDate = _cursor.getString(_cursorIndexOfEventdate);
        _item.setDate(_tmpDate);
        final String _tmpIsHoliday;
        _tmpIsHoliday = _cursor.getString(_cursorIndexOfIsholiday);
        _item.setIsHoliday(_tmpIsHoliday);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventname);
        _item.setEventName(_tmpEventName);
        final String _tmpColorCode;
        _tmpColorCode = _cursor.getString(_cursorIndexOfColorcode);
        _item.setColorCode(_tmpColorCode);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventtype);
        _item.setEventType(_tmpEventType);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<MyCalendar.CalendarData> list) {
    // The list is written in one transaction, so a failure on any row undoes the rows before it.
    // An empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired outside the try, and released only after endTransaction, so the shared statement is
    // always returned.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every event whatever its type; the number of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MyCalendar.CalendarData> getByType(String type) {
    final String _sql = "SELECT * FROM calendar WHERE type = ?";
    // One slot for the type argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and type = NULL is never true, so getByType(null) returns an empty
    // list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The mapping is the same as in getAll; the WHERE filter is the only difference.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEventdate = _cursor.getColumnIndexOrThrow("eventdate");
      final int _cursorIndexOfIsholiday = _cursor.getColumnIndexOrThrow("isholiday");
      final int _cursorIndexOfEventname = _cursor.getColumnIndexOrThrow("eventname");
      final int _cursorIndexOfColorcode = _cursor.getColumnIndexOrThrow("color_code");
      final int _cursorIndexOfEventtype = _cursor.getColumnIndexOrThrow("eventtype");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final List<MyCalendar.CalendarData> _result = new ArrayList<MyCalendar.CalendarData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyCalendar.CalendarData _item;
        _item = new MyCalendar.CalendarData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfEventdate);
        _item.setDate(_tmpDate);
        final String _tmpIsHoliday;
        _tmpIsHoliday = _cursor.getString(_cursorIndexOfIsholiday);
        _item.setIsHoliday(_tmpIsHoliday);
        final String _tmpEventName;
        _tmpEventName = _cursor.getString(_cursorIndexOfEventname);
        _item.setEventName(_tmpEventName);
        final String _tmpColorCode;
        _tmpColorCode = _cursor.getString(_cursorIndexOfColorcode);
        _item.setColorCode(_tmpColorCode);
        final String _tmpEventType;
        _tmpEventType = _cursor.getString(_cursorIndexOfEventtype);
        _item.setEventType(_tmpEventType);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      // The type is bound inside the transaction. A null type binds NULL, so no row matches and
      // nothing is deleted, yet the transaction still commits.
      int _argIndex = 1;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }
}
