/*
 * Implements LeavesDao on a RoomDatabase for the LeavesData table, mapping each Leaves.LeavesData
 * object to 26 columns: an integer uniqueId and 25 text fields. Writes go through an insertion
 * adapter or one of two shared delete statements, and each runs in its own transaction that
 * commits only if the statement finishes without throwing. The three readers build a pooled query,
 * run it, and copy every cursor row into a new LeavesData using the same column-to-setter mapping.
 * When a field is added or renamed, the insert SQL column list, the bind indexes and the reader
 * mapping must all change together.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Leaves;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class LeavesDao_Impl implements LeavesDao {
  /**
   * Database that every statement and query in this class runs against, and whose transactions the
   * write methods open and close.
   */
  private final RoomDatabase database;

  /**
   * Insert-or-replace adapter for LeavesData rows, used only by insertAll.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled DELETE of every row, shared between calls, handed out by acquire and returned by
   * release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Compiled DELETE filtered by type, reused the same way; its single parameter is bound again on
   * each call.
   */
  private final SharedSQLiteStatement deleteByTypeStatement;

  /**
   * Builds the adapter and both delete statements once, so later calls reuse them instead of
   * rebuilding the SQL text.
   */
  public LeavesDao_Impl(RoomDatabase database) {
    this.database = database;
    // Typed to Leaves.LeavesData, so insertAll can pass its list straight to insert.
    this.insertionAdapter = new EntityInsertionAdapter<Leaves.LeavesData>(database) {
      @Override
      public String createQuery() {
        // The 26 column names line up with the 26 placeholders and with bind indexes 1 to 26, in
        // order. nullif(?, 0) stores a uniqueId of 0 as NULL instead of 0, and any non-zero
        // uniqueId is kept. OR REPLACE then deletes an existing row that clashes on a unique or
        // primary key before writing the new one, so inserting uniqueId 12 again overwrites the
        // earlier row 12.
        return "INSERT OR REPLACE INTO `LeavesData`(`uniqueId`,`updateremarks`,`updatedby`,`updatedon`,`statusid`,`fromdate`,`todate`,`status`,`reason`,`fromdayid`,`approval_name`,`creation_date_time`,`employee_code`,`employee_name`,`id`,`remarks`,`type`,`leavetypeid`,`statusname`,`approve_reject_on`,`classname`,`sectionname`,`approve_reject_by`,`studentname`,`todayid`,`approve_reject_remarks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per list element. It binds all 26 indexes for every element because the
      // adapter uses this statement for each one.
      @Override
      public void bind(SupportSQLiteStatement stmt, Leaves.LeavesData value) {
        // uniqueId is an int widened to long for bindLong, and it is the only column written as a
        // number.
        stmt.bindLong(1, value.getUniqueId());
        // Each text field follows the same rule: a null getter result is bound as SQL NULL,
        // otherwise the string itself, so nothing is turned into an empty string.
        if (value.getUpdateRemarks() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdateRemarks());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedBy());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedOn());
        }
        // statusid is stored as text, like status and statusname after it; no field here is parsed
        // or checked.
        if (value.getStatusId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatusId());
        }
        if (value.getFromDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromDate());
        }
        if (value.getToDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getToDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getReason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReason());
        }
        if (value.getFromDayId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFromDayId());
        }
        // approval_name and the other multi-word columns use snake case in SQL while the getters
        // use camel case. The bind mapping works by position, not by name.
        if (value.getApprovalName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getApprovalName());
        }
        if (value.getCreationDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCreationDateTime());
        }
        if (value.getEmployeeCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmployeeCode());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployeeName());
        }
        // Index 15 is the id column that getById filters on; it is text, so lookups compare
        // strings.
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemarks());
        }
        // Index 17 holds type, the value matched by deleteByType and getByType. A row stored with
        // a null type can never be matched by either.
        if (value.getType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getType());
        }
        if (value.getLeaveTypeId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLeaveTypeId());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatusName());
        }
        if (value.getApproveRejectOn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getApproveRejectOn());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getClassName());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSectionName());
        }
        // The three approve_reject fields map to their own columns: approve_reject_on,
        // approve_reject_by and approve_reject_remarks sit at indexes 20, 23 and 26.
        if (value.getApproveRejectBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getApproveRejectBy());
        }
        if (value.getStudentName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStudentName());
        }
        if (value.getToDayId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getToDayId());
        }
        // Index 26 is the last placeholder. Adding a column means extending the SQL column list,
        // the placeholder count and this chain together.
        if (value.getApproveRejectRemarks() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getApproveRejectRemarks());
        }
      }
    };
    // Clears the table with no parameters, so one compiled statement can be reused as-is on every
    // deleteAll call.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeavesData";
        return _query;
      }
    };
    // Parameter 1 is the type value, bound fresh on every deleteByType call before the delete
    // runs.
    this.deleteByTypeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeavesData WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Leaves.LeavesData> leavesList) {
    // One transaction covers the whole list: either every row is written, or, if an insert throws,
    // endTransaction rolls all of them back. An empty list just commits an empty transaction.
    database.beginTransaction();
    try {
      insertionAdapter.insert(leavesList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released only after it ends, so
    // later calls can reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    // Running inside a transaction makes the delete commit as one unit. An exception skips
    // setTransactionSuccessful, so nothing is removed.
    try {
      // Removes every LeavesData row whatever its type; the returned row count is not used.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByType(String type) {
    final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
    database.beginTransaction();
    try {
      // A null type binds NULL, and since type = NULL is never true in SQL, the call deletes
      // nothing rather than deleting the rows whose type is null.
      if (type == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, type);
      }
      // Deletes every row whose type equals the bound string. A type with no rows is not an error
      // and still commits.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released in the finally block after endTransaction, so an exception while binding or
      // deleting still returns the statement.
      deleteByTypeStatement.release(_stmt);
    }
  }

  @Override
  public List<Leaves.LeavesData> getAll() {
    final String _sql = "select * from LeavesData";
    // Takes a pooled query object with zero arguments; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once, before the row loop. A column missing from
      // the result makes getColumnIndexOrThrow throw instead of reading the wrong column.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfUpdateRemark = _cursor.getColumnIndexOrThrow("updateremarks");
      final int _cursorIndexOfUpdateBy = _cursor.getColumnIndexOrThrow("updatedby");
      final int _cursorIndexOfUpdateOn = _cursor.getColumnIndexOrThrow("updatedon");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusid");
      // fromdate and todate are read as plain strings; no date parsing happens on the way in or
      // out.
      final int _cursorIndexOfFromDate = _cursor.getColumnIndexOrThrow("fromdate");
      final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("todate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfFromDayId = _cursor.getColumnIndexOrThrow("fromdayid");
      final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("approval_name");
      final int _cursorIndexOfCreationDateTime = _cursor.getColumnIndexOrThrow("creation_date_time");
      final int _cursorIndexOfEmployeeCode = _cursor.getColumnIndexOrThrow("employee_code");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employee_name");
      // id is read back as text, matching how it was bound on insert.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLeaveTypeId = _cursor.getColumnIndexOrThrow("leavetypeid");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusname");
      final int _cursorIndexOfApproveRejectOn = _cursor.getColumnIndexOrThrow("approve_reject_on");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfApproveRejectBy = _cursor.getColumnIndexOrThrow("approve_reject_by");
      // studentname, classname and sectionname are read the same way as the employee fields, and
      // any of them may come back null because the insert allows null.
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfToDayId = _cursor.getColumnIndexOrThrow("todayid");
      final int _cursorIndexOfApproveRejectRemarks = _cursor.getColumnIndexOrThrow("approve_reject_remarks");
      // getCount makes the cursor count the result first, so the list is sized once. An empty
      // table gives an empty list, never null.
      final List<Leaves.LeavesData> _result = new ArrayList<Leaves.LeavesData>(_cursor.getCount());
      // Each pass builds a fresh LeavesData, so returned objects are not shared between rows or
      // between calls.
      while(_cursor.moveToNext()) {
        final Leaves.LeavesData _item;
        // LeavesData needs a no-argument constructor and one setter per column for this copy to
        // compile.
        _item = new Leaves.LeavesData();
        final int _tmpUniqueId;
        // uniqueId is read with getInt because it is the one numeric field. Every other field uses
        // getString, which returns null for SQL NULL values.
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpUpdateremarks;
        // The cursor variable names differ from the column names, for example UpdateRemark for
        // updateremarks. Only the string passed to getColumnIndexOrThrow decides which column is
        // read.
        _tmpUpdateremarks = _cursor.getString(_cursorIndexOfUpdateRemark);
        _item.setUpdateRemarks(_tmpUpdateremarks);
        final String _tmpUpdatedby;
        _tmpUpdatedby = _cursor.getString(_cursorIndexOfUpdateBy);
        _item.setUpdatedBy(_tmpUpdatedby);
        final String _tmpUpdatedon;
        _tmpUpdatedon = _cursor.getString(_cursorIndexOfUpdateOn);
        _item.setUpdatedOn(_tmpUpdatedon);
        final String _tmpStatusid;
        _tmpStatusid = _cursor.getString(_cursorIndexOfStatusId);
        _item.setStatusId(_tmpStatusid);
        final String _tmpFromdate;
        _tmpFromdate = _cursor.getString(_cursorIndexOfFromDate);
        _item.setFromDate(_tmpFromdate);
        final String _tmpTodate;
        _tmpTodate = _cursor.getString(_cursorIndexOfToDate);
        _item.setToDate(_tmpTodate);
        final String _tmpPstatus;
        // status and statusname are separate columns and are copied separately; neither is derived
        // from statusid here.
        _tmpPstatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpPstatus);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpFromdayid;
        _tmpFromdayid = _cursor.getString(_cursorIndexOfFromDayId);
        _item.setFromDayId(_tmpFromdayid);
        final String _tmpApprovalname;
        _tmpApprovalname = _cursor.getString(_cursorIndexOfApprovalName);
        _item.setApprovalName(_tmpApprovalname);
        final String _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationDateTime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpEmployeecode;
        _tmpEmployeecode = _cursor.getString(_cursorIndexOfEmployeeCode);
        _item.setEmployeeCode(_tmpEmployeecode);
        final String _tmpEmployeename;
        _tmpEmployeename = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeename);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpLeavetypeid;
        _tmpLeavetypeid = _cursor.getString(_cursorIndexOfLeaveTypeId);
        _item.setLeaveTypeId(_tmpLeavetypeid);
        final String _tmpStatusname;
        _tmpStatusname = _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmpStatusname);
        final String _tmpApproverejecton;
        _tmpApproverejecton = _cursor.getString(_cursorIndexOfApproveRejectOn);
        _item.setApproveRejectOn(_tmpApproverejecton);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassname);
        final String _tmpSectionname;
        _tmpSectionname = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionname);
        final String _tmpApproverejectby;
        _tmpApproverejectby = _cursor.getString(_cursorIndexOfApproveRejectBy);
        _item.setApproveRejectBy(_tmpApproverejectby);
        final String _tmpStudentname;
        _tmpStudentname = _cursor.getString(_cursorIndexOfStudentName);
        _item.setStudentName(_tmpStudentname);
        final String _tmpTodayid;
        _tmpTodayid = _cursor.getString(_cursorIndexOfToDayId);
        _item.setToDayId(_tmpTodayid);
        final String _tmpApproveRejectRemarks;
        _tmpApproveRejectRemarks = _cursor.getString(_cursorIndexOfApproveRejectRemarks);
        _item.setApproveRejectRemarks(_tmpApproveRejectRemarks);
        // Rows are added in cursor order, so a row's position in the list follows the order the
        // query produced.
        _result.add(_item);
      }
      // Rows come back in whatever order SQLite returns them, since the query has no ORDER BY.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps happen
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Leaves.LeavesData> getByType(String type) {
    // Same mapping as getAll, narrowed to rows whose type equals the argument.
    final String _sql = "SELECT * FROM LeavesData WHERE type = ?";
    // One argument slot is reserved because the SQL has one placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null type binds NULL, which matches no row, so the result is an empty list rather than the
    // rows that have a null type.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    // The query runs with the bound value; a type with no matching rows still returns an empty
    // list.
    final Cursor _cursor = database.query(_statement);
    try {
      // Index lookups use the column names written in the insert SQL, so renaming a column there
      // needs the same rename in each reader.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfUpdateRemark = _cursor.getColumnIndexOrThrow("updateremarks");
      final int _cursorIndexOfUpdateBy = _cursor.getColumnIndexOrThrow("updatedby");
      final int _cursorIndexOfUpdateOn = _cursor.getColumnIndexOrThrow("updatedon");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusid");
      final int _cursorIndexOfFromDate = _cursor.getColumnIndexOrThrow("fromdate");
      final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("todate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfFromDayId = _cursor.getColumnIndexOrThrow("fromdayid");
      final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("approval_name");
      final int _cursorIndexOfCreationDateTime = _cursor.getColumnIndexOrThrow("creation_date_time");
      final int _cursorIndexOfEmployeeCode = _cursor.getColumnIndexOrThrow("employee_code");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employee_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLeaveTypeId = _cursor.getColumnIndexOrThrow("leavetypeid");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusname");
      final int _cursorIndexOfApproveRejectOn = _cursor.getColumnIndexOrThrow("approve_reject_on");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfApproveRejectBy = _cursor.getColumnIndexOrThrow("approve_reject_by");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfToDayId = _cursor.getColumnIndexOrThrow("todayid");
      final int _cursorIndexOfApproveRejectRemarks = _cursor.getColumnIndexOrThrow("approve_reject_remarks");
      // Sized from the count of matching rows; the loop below repeats getAll's row-to-object copy
      // field by field.
      final List<Leaves.LeavesData> _result = new ArrayList<Leaves.LeavesData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Leaves.LeavesData _item;
        _item = new Leaves.LeavesData();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpUpdateremarks;
        _tmpUpdateremarks = _cursor.getString(_cursorIndexOfUpdateRemark);
        _item.setUpdateRemarks(_tmpUpdateremarks);
        final String _tmpUpdatedby;
        _tmpUpdatedby = _cursor.getString(_cursorIndexOfUpdateBy);
        _item.setUpdatedBy(_tmpUpdatedby);
        final String _tmpUpdatedon;
        _tmpUpdatedon = _cursor.getString(_cursorIndexOfUpdateOn);
        _item.setUpdatedOn(_tmpUpdatedon);
        final String _tmpStatusid;
        _tmpStatusid = _cursor.getString(_cursorIndexOfStatusId);
        _item.setStatusId(_tmpStatusid);
        final String _tmpFromdate;
        _tmpFromdate = _cursor.getString(_cursorIndexOfFromDate);
        _item.setFromDate(_tmpFromdate);
        final String _tmpTodate;
        _tmpTodate = _cursor.getString(_cursorIndexOfToDate);
        _item.setToDate(_tmpTodate);
        final String _tmpPstatus;
        _tmpPstatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpPstatus);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpFromdayid;
        _tmpFromdayid = _cursor.getString(_cursorIndexOfFromDayId);
        _item.setFromDayId(_tmpFromdayid);
        final String _tmpApprovalname;
        _tmpApprovalname = _cursor.getString(_cursorIndexOfApprovalName);
        _item.setApprovalName(_tmpApprovalname);
        final String _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationDateTime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpEmployeecode;
        _tmpEmployeecode = _cursor.getString(_cursorIndexOfEmployeeCode);
        _item.setEmployeeCode(_tmpEmployeecode);
        final String _tmpEmployeename;
        _tmpEmployeename = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeename);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpType;
        // type is copied back as stored, so every item returned here carries the type string that
        // was passed in.
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpLeavetypeid;
        _tmpLeavetypeid = _cursor.getString(_cursorIndexOfLeaveTypeId);
        _item.setLeaveTypeId(_tmpLeavetypeid);
        final String _tmpStatusname;
        _tmpStatusname = _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmpStatusname);
        final String _tmpApproverejecton;
        _tmpApproverejecton = _cursor.getString(_cursorIndexOfApproveRejectOn);
        _item.setApproveRejectOn(_tmpApproverejecton);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassname);
        final String _tmpSectionname;
        _tmpSectionname = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionname);
        final String _tmpApproverejectby;
        _tmpApproverejectby = _cursor.getString(_cursorIndexOfApproveRejectBy);
        _item.setApproveRejectBy(_tmpApproverejectby);
        final String _tmpStudentname;
        _tmpStudentname = _cursor.getString(_cursorIndexOfStudentName);
        _item.setStudentName(_tmpStudentname);
        final String _tmpTodayid;
        _tmpTodayid = _cursor.getString(_cursorIndexOfToDayId);
        _item.setToDayId(_tmpTodayid);
        final String _tmpApproveRejectRemarks;
        _tmpApproveRejectRemarks = _cursor.getString(_cursorIndexOfApproveRejectRemarks);
        _item.setApproveRejectRemarks(_tmpApproveRejectRemarks);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup follows the same order as getAll: close the cursor, then release the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Leaves.LeavesData> getById(String id) {
    // Returns a list rather than one object, so every row that shares the given id is included; an
    // unknown id gives an empty list.
    final String _sql = "SELECT * FROM LeavesData WHERE id = ?";
    // One placeholder and one argument slot; the finally block below returns the pooled object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL and matches nothing, giving an empty list.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // The query runs only after binding, so the cursor holds just the rows for this id.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column lookups and the loop below are the same as in getAll and getByType, so a change to
      // the mapping must be made in all three readers.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfUpdateRemark = _cursor.getColumnIndexOrThrow("updateremarks");
      final int _cursorIndexOfUpdateBy = _cursor.getColumnIndexOrThrow("updatedby");
      final int _cursorIndexOfUpdateOn = _cursor.getColumnIndexOrThrow("updatedon");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("statusid");
      final int _cursorIndexOfFromDate = _cursor.getColumnIndexOrThrow("fromdate");
      final int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("todate");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfFromDayId = _cursor.getColumnIndexOrThrow("fromdayid");
      final int _cursorIndexOfApprovalName = _cursor.getColumnIndexOrThrow("approval_name");
      final int _cursorIndexOfCreationDateTime = _cursor.getColumnIndexOrThrow("creation_date_time");
      final int _cursorIndexOfEmployeeCode = _cursor.getColumnIndexOrThrow("employee_code");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employee_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfLeaveTypeId = _cursor.getColumnIndexOrThrow("leavetypeid");
      final int _cursorIndexOfStatusName = _cursor.getColumnIndexOrThrow("statusname");
      final int _cursorIndexOfApproveRejectOn = _cursor.getColumnIndexOrThrow("approve_reject_on");
      final int _cursorIndexOfClassName = _cursor.getColumnIndexOrThrow("classname");
      final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("sectionname");
      final int _cursorIndexOfApproveRejectBy = _cursor.getColumnIndexOrThrow("approve_reject_by");
      final int _cursorIndexOfStudentName = _cursor.getColumnIndexOrThrow("studentname");
      final int _cursorIndexOfToDayId = _cursor.getColumnIndexOrThrow("todayid");
      final int _cursorIndexOfApproveRejectRemarks = _cursor.getColumnIndexOrThrow("approve_reject_remarks");
      // Sized from the count of rows matching the id; the loop adds each of them, with no limit of
      // one.
      final List<Leaves.LeavesData> _result = new ArrayList<Leaves.LeavesData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Leaves.LeavesData _item;
        _item = new Leaves.LeavesData();
        final int _tmpUniqueId;
        // Each row's uniqueId is copied back, so passing the same object to insertAll later binds
        // its key instead of 0.
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpUpdateremarks;
        _tmpUpdateremarks = _cursor.getString(_cursorIndexOfUpdateRemark);
        _item.setUpdateRemarks(_tmpUpdateremarks);
        final String _tmpUpdatedby;
        _tmpUpdatedby = _cursor.getString(_cursorIndexOfUpdateBy);
        _item.setUpdatedBy(_tmpUpdatedby);
        final String _tmpUpdatedon;
        _tmpUpdatedon = _cursor.getString(_cursorIndexOfUpdateOn);
        _item.setUpdatedOn(_tmpUpdatedon);
        final String _tmpStatusid;
        _tmpStatusid = _cursor.getString(_cursorIndexOfStatusId);
        _item.setStatusId(_tmpStatusid);
        final String _tmpFromdate;
        _tmpFromdate = _cursor.getString(_cursorIndexOfFromDate);
        _item.setFromDate(_tmpFromdate);
        final String _tmpTodate;
        _tmpTodate = _cursor.getString(_cursorIndexOfToDate);
        _item.setToDate(_tmpTodate);
        final String _tmpPstatus;
        _tmpPstatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpPstatus);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpFromdayid;
        _tmpFromdayid = _cursor.getString(_cursorIndexOfFromDayId);
        _item.setFromDayId(_tmpFromdayid);
        final String _tmpApprovalname;
        _tmpApprovalname = _cursor.getString(_cursorIndexOfApprovalName);
        _item.setApprovalName(_tmpApprovalname);
        final String _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationDateTime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpEmployeecode;
        _tmpEmployeecode = _cursor.getString(_cursorIndexOfEmployeeCode);
        _item.setEmployeeCode(_tmpEmployeecode);
        final String _tmpEmployeename;
        _tmpEmployeename = _cursor.getString(_cursorIndexOfEmployeeName);
        _item.setEmployeeName(_tmpEmployeename);
        final String _tmpId;
        // id is copied back from the row, so each returned item's id equals the argument.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpLeavetypeid;
        _tmpLeavetypeid = _cursor.getString(_cursorIndexOfLeaveTypeId);
        _item.setLeaveTypeId(_tmpLeavetypeid);
        final String _tmpStatusname;
        _tmpStatusname = _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmpStatusname);
        final String _tmpApproverejecton;
        _tmpApproverejecton = _cursor.getString(_cursorIndexOfApproveRejectOn);
        _item.setApproveRejectOn(_tmpApproverejecton);
        final String _tmpClassname;
        _tmpClassname = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassname);
        final String _tmpSectionname;
        _tmpSectionname = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionname);
        final String _tmpApproverejectby;
        _tmpApproverejectby = _cursor.getString(_cursorIndexOfApproveRejectBy);
        _item.setApproveRejectBy(_tmpApproverejectby);
        final String _tmpStudentname;
        _tmpStudentname = _cursor.getString(_cursorIndexOfStudentName);
        _item.setStudentName(_tmpStudentname);
        final String _tmpTodayid;
        _tmpTodayid = _cursor.getString(_cursorIndexOfToDayId);
        _item.setToDayId(_tmpTodayid);
        final String _tmpApproveRejectRemarks;
        _tmpApproveRejectRemarks = _cursor.getString(_cursorIndexOfApproveRejectRemarks);
        _item.setApproveRejectRemarks(_tmpApproveRejectRemarks);
        _result.add(_item);
      }
      // An empty list is returned when no row has the id, so the caller never receives null.
      return _result;
    } finally {
      // Closing and releasing run in finally, so a thrown lookup error still frees the cursor and
      // returns the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
