/*
 * Runs the News table's SQL against one RoomDatabase. The constructor builds an insert adapter and
 * a shared delete statement that live as long as this object, while getAll builds a fresh query on
 * each call. Reads map each cursor row, column by column, onto a new NewsModel.News. Writes run
 * inside a transaction that commits only if the statement returns without throwing, because
 * endTransaction without setTransactionSuccessful rolls back. Every pooled query, shared statement
 * and cursor is handed back in a finally block.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.NewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of NewsDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class NewsDao_Impl implements NewsDao {
  /**
   * Database that every statement runs on; it also provides the begin, mark-successful and end
   * calls that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert text and the per-row binding; insertAll hands it the whole list, and it binds
   * and runs the statement once per item.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNews;

  /**
   * One DELETE statement kept for reuse: deleteAll borrows it and returns it on every call instead
   * of compiling it each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<NewsModel.News>(__db) {
      @Override
      public String createQuery() {
        // nullif sends a uniqueId of 0 as NULL, while any other uniqueId, say 12, is written as
        // 12; OR REPLACE makes a row that clashes on a unique key overwrite the stored row instead
        // of failing.
        return "INSERT OR REPLACE INTO `News`(`uniqueId`,`id`,`news_date`,`file_path`,`description`,`subject`,`file_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsModel.News value) {
        // Bind indexes follow the column list above: 1 is uniqueId, 2 is id, and news_date through
        // file_name take 3 to 7; changing one side without the other stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getUniqueId());
        stmt.bindLong(2, value.getId());
        // The null check chooses bindNull, so a missing text field is stored as SQL NULL and reads
        // back as null.
        if (value.getNewsDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNewsDate());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilePath());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM News";
        return _query;
      }
    };
  }

  @Override
  public List<NewsModel.News> getAll() {
    final String _sql = "SELECT * FROM News";
    // The query takes no arguments; the object comes from Room's pool and goes back in the finally
    // block, so nothing may use it after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are found by name once, before the loop; if a column is missing,
      // getColumnIndexOrThrow throws here, and the finally block still closes the cursor.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfNewsdate = _cursor.getColumnIndexOrThrow("news_date");
      final int _cursorIndexOfFilepath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfFilename = _cursor.getColumnIndexOrThrow("file_name");
      // The list is sized to the row count, so an empty table gives an empty list, never null.
      final List<NewsModel.News> _result = new ArrayList<NewsModel.News>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NewsModel.News _item;
        _item = new NewsModel.News();
        final int _tmpUniqueId;
        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNewsDate;
        // Column names differ from the setters: news_date feeds setNewsDate, file_path feeds
        // setFilePath and file_name feeds setFileName.
        _tmpNewsDate = _cursor.getString(_cursorIndexOfNewsdate);
        _item.setNewsDate(_tmpNewsDate);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilepath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        _item.setSubject(_tmpSubject);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFilename);
        _item.setFileName(_tmpFileName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<NewsModel.News> list) {
    // One transaction covers the whole list: if any row fails, endTransaction rolls back the rows
    // already written by this call, and an empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction and returned only after endTransaction, so no
    // other caller gets it while the delete is still running.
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
