/*
 * Implements the Message queries on a RoomDatabase by binding each Message field to a positional
 * SQL parameter and copying cursor rows back into new Message objects. The constructor builds
 * three reusable statements (insert-or-replace, delete all, delete by type), all tied to the one
 * database handle. The select query is instead built on each call from a pooled query object.
 * Every write runs in its own transaction, so a failure part way through leaves the table as it
 * was. The oldCommunications list is flattened to one string by Converters on the way in and
 * rebuilt by Converters on the way out, so both directions must stay in step.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.database.Converters;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of MessageDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao {
  /**
   * Database that owns every statement below; all reads, writes and transactions go through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds one Message per row into the insert-or-replace statement; used only by insertAll.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  /**
   * Compiled once and reused across deleteAll calls; each call must acquire it and release it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Same reuse pattern as the delete-all statement, with the type value rebound as its single
   * parameter on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Only creates the statement holders; their SQL text comes from each createQuery override.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<MessageResponseModel.Message>(__db) {
      @Override
      public String createQuery() {
        // The first column goes through nullif(?, 0). An id of 0 is sent as NULL, so the database
        // assigns a new key. Any other id, such as 7, collides with the existing key, and OR
        // REPLACE overwrites that row. The column order here fixes the parameter positions used in
        // bind.
        return "INSERT OR REPLACE INTO `Message`(`id`,`message`,`filepath`,`subject`,`filename`,`statusid`,`communicationid`,`from`,`date`,`from_img_path`,`creationdatetime`,`communicationstudentid`,`communicationteacherid`,`employeename`,`message_date`,`mobileno`,`from_name`,`from_code`,`message_to`,`old_communications`,`type`,`no_reply`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageResponseModel.Message value) {
        // id is read back with getInt, so it is a primitive here and needs no null check; 0 is the
        // value that nullif turns into a new key.
        stmt.bindLong(1, value.getId());
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        // Field and column names differ from here on: attachment goes to filepath, imageUrl to
        // from_img_path, studentId and teacherId to communicationstudentid and
        // communicationteacherid, sentDate to message_date, to to message_to, and tag to type.
        if (value.getAttachment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachment());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubject());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        // status is written to the statusid column; like communicationId below, it is a primitive
        // and always bound as a number.
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getCommunicationId());
        if (value.getFrom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrom());
        }
        if (value.getDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDate());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
        if (value.getCreationDateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreationDateTime());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStudentId());
        }
        if (value.getTeacherId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTeacherId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployeeName());
        }
        if (value.getSentDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSentDate());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMobileNo());
        }
        if (value.getFromName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFromName());
        }
        if (value.getFromCode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFromCode());
        }
        if (value.getTo() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTo());
        }
        // The list of older messages is stored as one text value produced by
        // Converters.fromMessageList; if the converter returns null, NULL is stored.
        final String _tmp_20;
        _tmp_20 = Converters.fromMessageList(value.getOldCommunications());
        if (_tmp_20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_20);
        }
        // tag is the value that getByType and deleteByType match against in the type column.
        if (value.getTag() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTag());
        }
        if (value.getNoReply() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNoReply());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Message";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Message WHERE type = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. If any row fails, endTransaction runs without
   * setTransactionSuccessful and every row of this call is rolled back. An empty list commits an
   * empty transaction.
   */
  @Override
  public void insertAll(List<MessageResponseModel.Message> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row, whatever its type, inside a transaction.
   */
  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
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

  /**
   * Returns the rows whose type equals the argument, with no ordering clause, so row order is
   * whatever SQLite yields. An unmatched or null type gives an empty list, never null.
   */
  @Override
  public List<MessageResponseModel.Message> getByType(String type) {
    final String _sql = "SELECT * FROM Message WHERE type = ?";
    // The 1 is the number of bind parameters and must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type is bound as NULL, and type = NULL is never true, so the result is empty rather
    // than the rows with no type.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Everything after the query runs inside try, so the cursor and the pooled query are always
    // given back.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop; getColumnIndexOrThrow throws if
      // a column is absent, so a schema mismatch fails at once instead of filling wrong fields.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("filepath");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("filename");
      final int _cursorIndexOfStatusid = _cursor.getColumnIndexOrThrow("statusid");
      final int _cursorIndexOfCommunicationid = _cursor.getColumnIndexOrThrow("communicationid");
      final int _cursorIndexOfFrom = _cursor.getColumnIndexOrThrow("from");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfFromimgpath = _cursor.getColumnIndexOrThrow("from_img_path");
      final int _cursorIndexOfCreationdatetime = _cursor.getColumnIndexOrThrow("creationdatetime");
      final int _cursorIndexOfCommunicationstudentid = _cursor.getColumnIndexOrThrow("communicationstudentid");
      final int _cursorIndexOfCommunicationteacherid = _cursor.getColumnIndexOrThrow("communicationteacherid");
      final int _cursorIndexOfEmployeename = _cursor.getColumnIndexOrThrow("employeename");
      final int _cursorIndexOfMessagedate = _cursor.getColumnIndexOrThrow("message_date");
      final int _cursorIndexOfMobileno = _cursor.getColumnIndexOrThrow("mobileno");
      final int _cursorIndexOfFromname = _cursor.getColumnIndexOrThrow("from_name");
      final int _cursorIndexOfFromcode = _cursor.getColumnIndexOrThrow("from_code");
      final int _cursorIndexOfMessageto = _cursor.getColumnIndexOrThrow("message_to");
      final int _cursorIndexOfOldcommunications = _cursor.getColumnIndexOrThrow("old_communications");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfNoreply = _cursor.getColumnIndexOrThrow("no_reply");
      // Sized from getCount so the list does not grow while it is filled.
      final List<MessageResponseModel.Message> _result = new ArrayList<MessageResponseModel.Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageResponseModel.Message _item;
        _item = new MessageResponseModel.Message();
        final int _tmpId;
        // Each column is copied through the matching setter using the same renamings as bind, for
        // example filepath into setAttachment and type into setTag.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfFilepath);
        _item.setAttachment(_tmpAttachment);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFilename);
        _item.setFileName(_tmpFileName);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatusid);
        _item.setStatus(_tmpStatus);
        final int _tmpCommunicationId;
        _tmpCommunicationId = _cursor.getInt(_cursorIndexOfCommunicationid);
        _item.setCommunicationId(_tmpCommunicationId);
        final String _tmpFrom;
        _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
        _item.setFrom(_tmpFrom);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfFromimgpath);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getString(_cursorIndexOfCreationdatetime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpStudentId;
        _tmpStudentId = _cursor.getString(_cursorIndexOfCommunicationstudentid);
        _item.setStudentId(_tmpStudentId);
        final String _tmpTeacherId;
        _tmpTeacherId = _cursor.getString(_cursorIndexOfCommunicationteacherid);
        _item.setTeacherId(_tmpTeacherId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeename);
        _item.setEmployeeName(_tmpEmployeeName);
        final String _tmpSentDate;
        _tmpSentDate = _cursor.getString(_cursorIndexOfMessagedate);
        _item.setSentDate(_tmpSentDate);
        final String _tmpMobileNo;
        _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileno);
        _item.setMobileNo(_tmpMobileNo);
        final String _tmpFromName;
        _tmpFromName = _cursor.getString(_cursorIndexOfFromname);
        _item.setFromName(_tmpFromName);
        final String _tmpFromCode;
        _tmpFromCode = _cursor.getString(_cursorIndexOfFromcode);
        _item.setFromCode(_tmpFromCode);
        final String _tmpTo;
        _tmpTo = _cursor.getString(_cursorIndexOfMessageto);
        _item.setTo(_tmpTo);
        final ArrayList<MessageResponseModel.Message> _tmpOldCommunications;
        final String _tmp__tmpOldCommunications;
        _tmp__tmpOldCommunications = _cursor.getString(_cursorIndexOfOldcommunications);
        // Rebuilds the older-message list from the stored text with Converters.toMessageList, the
        // reverse of the write in bind.
        _tmpOldCommunications = Converters.toMessageList(_tmp__tmpOldCommunications);
        _item.setOldCommunications(_tmpOldCommunications);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfType);
        _item.setTag(_tmpTag);
        final String _tmpNoReply;
        _tmpNoReply = _cursor.getString(_cursorIndexOfNoreply);
        _item.setNoReply(_tmpNoReply);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released; after release, the pooled query object
      // can serve another call and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes only the rows whose type equals the argument; a null type deletes nothing, for the
   * same reason as in getByType.
   */
  @Override
  public void deleteByType(String type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The type is bound on every call after acquire, because the statement object is shared
      // between calls.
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
