/*
 * Implements the MyDayData queries on a RoomDatabase by binding each field of a MyDayData to a
 * positional SQL parameter and copying cursor rows back into new objects. The constructor prepares
 * an insert-or-replace adapter and a reusable delete-all statement. getAll builds its query on
 * each call from a pooled object. Several fields are stored under different column names, so when
 * a field is added or renamed, the bind positions in the insert and the setter calls in getAll
 * must change together.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.MyDay;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of MyDayDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class MyDayDao_Impl implements MyDayDao {
  /**
   * Database shared by the adapter and the delete statement; transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds one MyDayData per row; used only by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyDayData;

  /**
   * Compiled once and reused; deleteAll acquires it and hands it back in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyDayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyDayData = new EntityInsertionAdapter<MyDay.MyDayData>(__db) {
      @Override
      public String createQuery() {
        // uniqueId goes through nullif(?, 0). A uniqueId of 0 is sent as NULL and the database
        // assigns a new key, while a nonzero uniqueId such as 5 overwrites the row with that key.
        // id is the next column and is bound as it is, even when 0.
        return "INSERT OR REPLACE INTO `MyDayData`(`uniqueId`,`id`,`contact_person`,`contact_person_mobileno`,`destination`,`end_time`,`expense_amt`,`lead_id`,`lead_name`,`meeting_remarks`,`purpose`,`start_time`,`travel_type_id`,`travel_type_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDay.MyDayData value) {
        // Positions 1 to 14 follow the column list in createQuery; object fields that are null are
        // bound as SQL NULL.
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        // Field and column names differ here: personName goes to contact_person, mobile to
        // contact_person_mobileno, address to destination, remark to meeting_remarks and type to
        // travel_type_id.
        if (value.getPersonName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPersonName());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobile());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndTime());
        }
        // expenseAmt is held and stored as text, so no numeric conversion happens on the way in or
        // out.
        if (value.getExpenseAmt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpenseAmt());
        }
        if (value.getLeadId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLeadId());
        }
        if (value.getLeadName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLeadName());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemark());
        }
        if (value.getPurpose() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPurpose());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartTime());
        }
        // type is written to travel_type_id as text, next to the travel type name in the following
        // column.
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        if (value.getTravelTypeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTravelTypeName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MyDayData";
        return _query;
      }
    };
  }

  /**
   * Returns every row with no ordering clause; an empty table gives an empty list, never null.
   */
  @Override
  public List<MyDay.MyDayData> getAll() {
    final String _sql = "SELECT * FROM MyDayData";
    // No bind parameters, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop; a missing column makes
      // getColumnIndexOrThrow throw rather than fill the wrong fields.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContactperson = _cursor.getColumnIndexOrThrow("contact_person");
      final int _cursorIndexOfContactpersonmobileno = _cursor.getColumnIndexOrThrow("contact_person_mobileno");
      final int _cursorIndexOfDestination = _cursor.getColumnIndexOrThrow("destination");
      final int _cursorIndexOfEndtime = _cursor.getColumnIndexOrThrow("end_time");
      final int _cursorIndexOfExpenseamt = _cursor.getColumnIndexOrThrow("expense_amt");
      final int _cursorIndexOfLeadid = _cursor.getColumnIndexOrThrow("lead_id");
      final int _cursorIndexOfLeadname = _cursor.getColumnIndexOrThrow("lead_name");
      final int _cursorIndexOfMeetingremarks = _cursor.getColumnIndexOrThrow("meeting_remarks");
      final int _cursorIndexOfPurpose = _cursor.getColumnIndexOrThrow("purpose");
      final int _cursorIndexOfStarttime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfTraveltypeid = _cursor.getColumnIndexOrThrow("travel_type_id");
      final int _cursorIndexOfTraveltypename = _cursor.getColumnIndexOrThrow("travel_type_name");
      // Pre-sized from the row count so the list does not grow while it is filled.
      final List<MyDay.MyDayData> _result = new ArrayList<MyDay.MyDayData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyDay.MyDayData _item;
        _item = new MyDay.MyDayData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPersonName;
        _tmpPersonName = _cursor.getString(_cursorIndexOfContactperson);
        _item.setPersonName(_tmpPersonName);
        final String _tmpMobile;
        _tmpMobile = _cursor.getString(_cursorIndexOfContactpersonmobileno);
        _item.setMobile(_tmpMobile);
        final String _tmpAddress;
        // destination is read back into setAddress, mirroring the write in bind.
        _tmpAddress = _cursor.getString(_cursorIndexOfDestination);
        _item.setAddress(_tmpAddress);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndtime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpExpenseAmt;
        _tmpExpenseAmt = _cursor.getString(_cursorIndexOfExpenseamt);
        _item.setExpenseAmt(_tmpExpenseAmt);
        final String _tmpLeadId;
        _tmpLeadId = _cursor.getString(_cursorIndexOfLeadid);
        _item.setLeadId(_tmpLeadId);
        final String _tmpLeadName;
        _tmpLeadName = _cursor.getString(_cursorIndexOfLeadname);
        _item.setLeadName(_tmpLeadName);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfMeetingremarks);
        _item.setRemark(_tmpRemark);
        final String _tmpPurpose;
        _tmpPurpose = _cursor.getString(_cursorIndexOfPurpose);
        _item.setPurpose(_tmpPurpose);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStarttime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpType;
        // travel_type_id is read as a string into setType, the reverse of the text bind.
        _tmpType = _cursor.getString(_cursorIndexOfTraveltypeid);
        _item.setType(_tmpType);
        final String _tmpTravelTypeName;
        _tmpTravelTypeName = _cursor.getString(_cursorIndexOfTraveltypename);
        _item.setTravelTypeName(_tmpTravelTypeName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the pooled query returned even if copying a
      // row throws; the query must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts the list in a single transaction; any failing row rolls back every row of this call.
   */
  @Override
  public void insertAll(List<MyDay.MyDayData> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyDayData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table in a transaction. The shared statement is released after the transaction
   * ends, even on failure.
   */
  @Override
  public void deleteAll() {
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
