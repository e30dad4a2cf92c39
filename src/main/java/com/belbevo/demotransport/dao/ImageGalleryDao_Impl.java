/*
 * Backs ImageGalleryDao with SQLite through the RoomDatabase passed in. Writes go through an
 * insertion adapter and a shared delete statement, both built once in the constructor. Reads run a
 * query, map each cursor row onto a fresh ImageGalleryGroupData, and free the cursor and query
 * afterward. The images column travels as a single string, converted by Converters in both
 * directions. Each write runs in its own transaction, so a failure leaves the table as it was.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.database.Converters;
import com.belbevo.demotransport.domains.ImageGalleryGridDomain;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of ImageGalleryDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class ImageGalleryDao_Impl implements ImageGalleryDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the per-row binding, and is reused for every
   * insertAll call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfImageGalleryGroupData;

  /**
   * Lent out for each deleteAll call and handed back after it, so the next call can reuse the same
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImageGalleryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageGalleryGroupData = new EntityInsertionAdapter<ImageGalleryGroup.ImageGalleryGroupData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) inserts NULL rather than 0 for an object whose id was never set, and OR
        // REPLACE makes an existing id overwrite its row.
        return "INSERT OR REPLACE INTO `ImageGallery`(`id`,`groupid`,`group_image`,`group_name`,`image_direct_url`,`images`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageGalleryGroup.ImageGalleryGroupData value) {
        // Bind positions must follow the column order in createQuery: 1 id, 2 groupid from
        // albumId, 3 group_image from imagePath, 4 group_name from title, 5 image_direct_url, 6
        // images.
        stmt.bindLong(1, value.getId());
        // bindString rejects null, so each nullable string is bound as SQL NULL explicitly.
        if (value.getAlbumId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlbumId());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getImageDirectUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageDirectUrl());
        }
        final String _tmp_6;
        // The image list is stored as one string made by Converters.fromImageList, and a null
        // result is written as NULL.
        _tmp_6 = Converters.fromImageList(value.getImages());
        if (_tmp_6 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_6);
        }
      }
    };
    // The delete takes no arguments, so one compiled copy serves every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ImageGallery";
        return _query;
      }
    };
  }

  @Override
  public List<ImageGalleryGroup.ImageGalleryGroupData> getAll() {
    final String _sql = "SELECT * FROM ImageGallery";
    // Zero bind arguments; the pooled query object must be released once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfGroupimage = _cursor.getColumnIndexOrThrow("group_image");
      final int _cursorIndexOfGroupname = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfImagedirecturl = _cursor.getColumnIndexOrThrow("image_direct_url");
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("images");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<ImageGalleryGroup.ImageGalleryGroupData> _result = new ArrayList<ImageGalleryGroup.ImageGalleryGroupData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageGalleryGroup.ImageGalleryGroupData _item;
        _item = new ImageGalleryGroup.ImageGalleryGroupData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGroupId;
        // getString gives null for a NULL cell, so unset text columns come back as null fields;
        // groupid fills albumId here.
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupid);
        _item.setAlbumId(_tmpGroupId);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfGroupimage);
        _item.setImagePath(_tmpImagePath);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfGroupname);
        _item.setTitle(_tmpTitle);
        final String _tmpImageDirectUrl;
        _tmpImageDirectUrl = _cursor.getString(_cursorIndexOfImagedirecturl);
        _item.setImageDirectUrl(_tmpImageDirectUrl);
        final ArrayList<ImageGalleryGridDomain> _tmpImages;
        final String _tmp__tmpImages;
        _tmp__tmpImages = _cursor.getString(_cursorIndexOfImages);
        // Turns the stored string back into a list through Converters.toImageList, mirroring the
        // write in bind.
        _tmpImages = Converters.toImageList(_tmp__tmpImages);
        _item.setImages(_tmpImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<ImageGalleryGroup.ImageGalleryGroupData> list) {
    // The whole list is written in one transaction: if any insert throws, setTransactionSuccessful
    // is never reached and endTransaction rolls back every row from this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageGalleryGroupData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is borrowed before the transaction and given back in finally, after the
    // transaction ends, so it is returned on failure too.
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
  public List<ImageGalleryGroup.ImageGalleryGroupData> getByType(String type) {
    final String _sql = "SELECT * FROM ImageGallery WHERE groupid = ?";
    // One bind slot, filled at index 1 because SQLite arguments are numbered from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL; since groupid = NULL is never true, the result is then an empty
    // list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupid = _cursor.getColumnIndexOrThrow("groupid");
      final int _cursorIndexOfGroupimage = _cursor.getColumnIndexOrThrow("group_image");
      final int _cursorIndexOfGroupname = _cursor.getColumnIndexOrThrow("group_name");
      final int _cursorIndexOfImagedirecturl = _cursor.getColumnIndexOrThrow("image_direct_url");
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("images");
      final List<ImageGalleryGroup.ImageGalleryGroupData> _result = new ArrayList<ImageGalleryGroup.ImageGalleryGroupData>(_cursor.getCount());
      // Same row-to-object mapping as getAll, so any column change must be made in both loops.
      while(_cursor.moveToNext()) {
        final ImageGalleryGroup.ImageGalleryGroupData _item;
        _item = new ImageGalleryGroup.ImageGalleryGroupData();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpGroupId;
        _tmpGroupId = _cursor.getString(_cursorIndexOfGroupid);
        _item.setAlbumId(_tmpGroupId);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfGroupimage);
        _item.setImagePath(_tmpImagePath);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfGroupname);
        _item.setTitle(_tmpTitle);
        final String _tmpImageDirectUrl;
        _tmpImageDirectUrl = _cursor.getString(_cursorIndexOfImagedirecturl);
        _item.setImageDirectUrl(_tmpImageDirectUrl);
        final ArrayList<ImageGalleryGridDomain> _tmpImages;
        final String _tmp__tmpImages;
        _tmp__tmpImages = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = Converters.toImageList(_tmp__tmpImages);
        _item.setImages(_tmpImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
