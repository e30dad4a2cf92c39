/*
 * Implements DomainDao against a RoomDatabase by mapping each Domain to the 25 columns of the
 * Domain table and back again. The constructor prepares one insertion adapter and two shared
 * delete statements, which the write methods reuse. The two read methods instead build a pooled
 * query on each call and walk its cursor. Every write runs in its own transaction and gives its
 * statement back afterwards, and every read closes its cursor and releases its query in a finally
 * block. The nested SchoolDetail takes columns 8 to 25 and is read back as null when all of them
 * are NULL.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.SchoolDetail;
import com.belbevo.demotransport.domains.tables.Domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of DomainDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class DomainDao_Impl implements DomainDao {
  /**
   * Database that runs every query and owns the transactions begun by the write methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Domain with INSERT OR REPLACE, filling the statement through the bind method below;
   * its compiled statement is shared across calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDomain;

  /**
   * Compiled DELETE of all rows, handed out by acquire and given back by release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled DELETE with one type parameter; the parameter is bound again on each use because the
   * statement is shared between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  /**
   * Only builds the three statement holders; the SQL of each is compiled when that holder is first
   * acquired.
   */
  public DomainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDomain = new EntityInsertionAdapter<Domain>(__db) {
      // The column order here fixes the bind indexes: id 1, domain 2, projectid 3, forget_pwd_hide
      // 4, type 5, completeList 6 and schoolImages 7, then the SchoolDetail columns from
      // playstore_packege_name at 8 to google_locatin_vertual_tool at 25.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Domain`(`id`,`domain`,`projectid`,`forget_pwd_hide`,`type`,`completeList`,`schoolImages`,`playstore_packege_name`,`playstore_url`,`about_us`,`langitude`,`fb_url`,`school_name`,`website`,`middle_row_color`,`lattitude`,`header_color`,`text_color`,`instaUrl`,`twitterUrl`,`__school_code__`,`youtube_url`,`feetemplate`,`is_visitor_app`,`google_locatin_vertual_tool`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 25 placeholders from one Domain. Each nullable String goes through a null check,
      // because a NULL has to be bound with bindNull rather than bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Domain value) {
        // The int id is widened to long, the only integer type the binder takes.
        stmt.bindLong(1, value.getId());
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        // The boolean is stored as 1 for true and 0 for false; the readers turn any non-zero value
        // back into true.
        final int _tmp_4;
        _tmp_4 = value.isForgetPwdHide() ? 1 : 0;
        stmt.bindLong(4, _tmp_4);
        // getExtraOne fills the type column, so it is the value that getByType and deleteByType
        // match on; getExtraTwo and getExtraThree fill completeList and schoolImages.
        if (value.getExtraOne() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtraOne());
        }
        if (value.getExtraTwo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtraTwo());
        }
        if (value.getExtraThree() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtraThree());
        }
        // The nested object is read once, so the null check and all 18 reads below see the same
        // instance.
        final SchoolDetail _tmpSchoolDetail = value.getSchoolDetail();
        // A present SchoolDetail binds its fields one by one; a field that is null still becomes
        // NULL in its own column.
        if(_tmpSchoolDetail != null) {
          if (_tmpSchoolDetail.getPlaystorePackageName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpSchoolDetail.getPlaystorePackageName());
          }
          if (_tmpSchoolDetail.getPlaystoreUrl() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpSchoolDetail.getPlaystoreUrl());
          }
          if (_tmpSchoolDetail.getAboutUs() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpSchoolDetail.getAboutUs());
          }
          // getLongitude goes into the langitude column and getLatitude into lattitude at index
          // 16; the readers use the same pairing.
          if (_tmpSchoolDetail.getLongitude() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpSchoolDetail.getLongitude());
          }
          if (_tmpSchoolDetail.getFacebookUrl() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpSchoolDetail.getFacebookUrl());
          }
          if (_tmpSchoolDetail.getSchoolName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpSchoolDetail.getSchoolName());
          }
          if (_tmpSchoolDetail.getWebsite() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSchoolDetail.getWebsite());
          }
          if (_tmpSchoolDetail.getMiddleRowColor() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpSchoolDetail.getMiddleRowColor());
          }
          if (_tmpSchoolDetail.getLatitude() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSchoolDetail.getLatitude());
          }
          if (_tmpSchoolDetail.getHeaderColor() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpSchoolDetail.getHeaderColor());
          }
          if (_tmpSchoolDetail.getTextColor() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpSchoolDetail.getTextColor());
          }
          if (_tmpSchoolDetail.getInstagramUrl() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSchoolDetail.getInstagramUrl());
          }
          if (_tmpSchoolDetail.getTwitterUrl() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpSchoolDetail.getTwitterUrl());
          }
          if (_tmpSchoolDetail.getSchoolCode() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpSchoolDetail.getSchoolCode());
          }
          if (_tmpSchoolDetail.getYoutubeUrl() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpSchoolDetail.getYoutubeUrl());
          }
          if (_tmpSchoolDetail.getFeeTemplate() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpSchoolDetail.getFeeTemplate());
          }
          // getVisitorApp is a String and is stored as text in is_visitor_app, unlike
          // forget_pwd_hide, which holds 0 or 1.
          if (_tmpSchoolDetail.getVisitorApp() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpSchoolDetail.getVisitorApp());
          }
          // getExtraInfo fills the last column, google_locatin_vertual_tool, at index 25.
          if (_tmpSchoolDetail.getExtraInfo() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpSchoolDetail.getExtraInfo());
          }
        } else {
          // A missing SchoolDetail writes NULL into all 18 of its columns, which the readers turn
          // back into a null SchoolDetail. A SchoolDetail whose fields are all null is stored the
          // same way, so it also reads back as null.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    // Takes no parameters, so the statement is ready to execute as soon as it is acquired.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Domain";
        return _query;
      }
    };
    // The single placeholder is bound in deleteByType on every call, before the statement runs.
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Domain WHERE type = ?";
        return _query;
      }
    };
  }

  /**
   * Reads every row and builds one Domain per row; there is no ORDER BY, so the order is whatever
   * SQLite returns. An empty table gives an empty list, never null.
   */
  @Override
  public List<Domain> getAll() {
    final String _sql = "SELECT * FROM Domain";
    // The 0 is the argument count. RoomSQLiteQuery takes the object from a shared pool, which is
    // why it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs here and the cursor holds its rows; everything after this sits in the try
    // block, so the cursor is closed even when mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once, before the loop. A column missing from the
      // result throws IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
      final int _cursorIndexOfProjectid = _cursor.getColumnIndexOrThrow("projectid");
      final int _cursorIndexOfForgetpwdhide = _cursor.getColumnIndexOrThrow("forget_pwd_hide");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCompleteList = _cursor.getColumnIndexOrThrow("completeList");
      final int _cursorIndexOfSchoolImages = _cursor.getColumnIndexOrThrow("schoolImages");
      final int _cursorIndexOfPlaystorepackegename = _cursor.getColumnIndexOrThrow("playstore_packege_name");
      final int _cursorIndexOfPlaystoreurl = _cursor.getColumnIndexOrThrow("playstore_url");
      final int _cursorIndexOfAboutus = _cursor.getColumnIndexOrThrow("about_us");
      final int _cursorIndexOfLangitude = _cursor.getColumnIndexOrThrow("langitude");
      final int _cursorIndexOfFburl = _cursor.getColumnIndexOrThrow("fb_url");
      final int _cursorIndexOfSchoolname = _cursor.getColumnIndexOrThrow("school_name");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfMiddlerowcolor = _cursor.getColumnIndexOrThrow("middle_row_color");
      final int _cursorIndexOfLattitude = _cursor.getColumnIndexOrThrow("lattitude");
      final int _cursorIndexOfHeadercolor = _cursor.getColumnIndexOrThrow("header_color");
      final int _cursorIndexOfTextcolor = _cursor.getColumnIndexOrThrow("text_color");
      final int _cursorIndexOfInstaUrl = _cursor.getColumnIndexOrThrow("instaUrl");
      final int _cursorIndexOfTwitterUrl = _cursor.getColumnIndexOrThrow("twitterUrl");
      final int _cursorIndexOfSchoolcode = _cursor.getColumnIndexOrThrow("__school_code__");
      final int _cursorIndexOfYoutubeurl = _cursor.getColumnIndexOrThrow("youtube_url");
      final int _cursorIndexOfFeetemplate = _cursor.getColumnIndexOrThrow("feetemplate");
      final int _cursorIndexOfIsvisitorapp = _cursor.getColumnIndexOrThrow("is_visitor_app");
      final int _cursorIndexOfGooglelocatinvertualtool = _cursor.getColumnIndexOrThrow("google_locatin_vertual_tool");
      // getCount sizes the list to the number of rows up front.
      final List<Domain> _result = new ArrayList<Domain>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so zero rows
      // simply skip the loop.
      while(_cursor.moveToNext()) {
        final Domain _item;
        _item = new Domain();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        _item.setDomain(_tmpDomain);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectid);
        _item.setProjectId(_tmpProjectId);
        final boolean _tmpForgetPwdHide;
        final int _tmp__tmpForgetPwdHide;
        _tmp__tmpForgetPwdHide = _cursor.getInt(_cursorIndexOfForgetpwdhide);
        // Any non-zero stored value, not only 1, reads back as true.
        _tmpForgetPwdHide = _tmp__tmpForgetPwdHide != 0;
        _item.setForgetPwdHide(_tmpForgetPwdHide);
        final String _tmpExtraOne;
        // The type column goes back into extraOne, mirroring index 5 in bind.
        _tmpExtraOne = _cursor.getString(_cursorIndexOfType);
        _item.setExtraOne(_tmpExtraOne);
        final String _tmpExtraTwo;
        _tmpExtraTwo = _cursor.getString(_cursorIndexOfCompleteList);
        _item.setExtraTwo(_tmpExtraTwo);
        final String _tmpExtraThree;
        _tmpExtraThree = _cursor.getString(_cursorIndexOfSchoolImages);
        _item.setExtraThree(_tmpExtraThree);
        final SchoolDetail _tmpSchoolDetail;
        // The SchoolDetail is built only if at least one of its 18 columns holds a value. When
        // every one is NULL the Domain gets a null SchoolDetail, so callers must check it before
        // use.
        if (! (_cursor.isNull(_cursorIndexOfPlaystorepackegename) && _cursor.isNull(_cursorIndexOfPlaystoreurl) && _cursor.isNull(_cursorIndexOfAboutus) && _cursor.isNull(_cursorIndexOfLangitude) && _cursor.isNull(_cursorIndexOfFburl) && _cursor.isNull(_cursorIndexOfSchoolname) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfMiddlerowcolor) && _cursor.isNull(_cursorIndexOfLattitude) && _cursor.isNull(_cursorIndexOfHeadercolor) && _cursor.isNull(_cursorIndexOfTextcolor) && _cursor.isNull(_cursorIndexOfInstaUrl) && _cursor.isNull(_cursorIndexOfTwitterUrl) && _cursor.isNull(_cursorIndexOfSchoolcode) && _cursor.isNull(_cursorIndexOfYoutubeurl) && _cursor.isNull(_cursorIndexOfFeetemplate) && _cursor.isNull(_cursorIndexOfIsvisitorapp) && _cursor.isNull(_cursorIndexOfGooglelocatinvertualtool))) {
          // Once the object is built every field is copied, so a column that is NULL while others
          // are not leaves just that field null.
          _tmpSchoolDetail = new SchoolDetail();
          final String _tmpPlaystorePackageName;
          _tmpPlaystorePackageName = _cursor.getString(_cursorIndexOfPlaystorepackegename);
          _tmpSchoolDetail.setPlaystorePackageName(_tmpPlaystorePackageName);
          final String _tmpPlaystoreUrl;
          _tmpPlaystoreUrl = _cursor.getString(_cursorIndexOfPlaystoreurl);
          _tmpSchoolDetail.setPlaystoreUrl(_tmpPlaystoreUrl);
          final String _tmpAboutUs;
          _tmpAboutUs = _cursor.getString(_cursorIndexOfAboutus);
          _tmpSchoolDetail.setAboutUs(_tmpAboutUs);
          final String _tmpLongitude;
          _tmpLongitude = _cursor.getString(_cursorIndexOfLangitude);
          _tmpSchoolDetail.setLongitude(_tmpLongitude);
          final String _tmpFacebookUrl;
          _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFburl);
          _tmpSchoolDetail.setFacebookUrl(_tmpFacebookUrl);
          final String _tmpSchoolName;
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolname);
          _tmpSchoolDetail.setSchoolName(_tmpSchoolName);
          final String _tmpWebsite;
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
          _tmpSchoolDetail.setWebsite(_tmpWebsite);
          final String _tmpMiddleRowColor;
          _tmpMiddleRowColor = _cursor.getString(_cursorIndexOfMiddlerowcolor);
          _tmpSchoolDetail.setMiddleRowColor(_tmpMiddleRowColor);
          final String _tmpLatitude;
          _tmpLatitude = _cursor.getString(_cursorIndexOfLattitude);
          _tmpSchoolDetail.setLatitude(_tmpLatitude);
          final String _tmpHeaderColor;
          _tmpHeaderColor = _cursor.getString(_cursorIndexOfHeadercolor);
          _tmpSchoolDetail.setHeaderColor(_tmpHeaderColor);
          final String _tmpTextColor;
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextcolor);
          _tmpSchoolDetail.setTextColor(_tmpTextColor);
          final String _tmpInstagramUrl;
          _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstaUrl);
          _tmpSchoolDetail.setInstagramUrl(_tmpInstagramUrl);
          final String _tmpTwitterUrl;
          _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
          _tmpSchoolDetail.setTwitterUrl(_tmpTwitterUrl);
          final String _tmpSchoolCode;
          _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolcode);
          _tmpSchoolDetail.setSchoolCode(_tmpSchoolCode);
          final String _tmpYoutubeUrl;
          _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeurl);
          _tmpSchoolDetail.setYoutubeUrl(_tmpYoutubeUrl);
          final String _tmpFeeTemplate;
          _tmpFeeTemplate = _cursor.getString(_cursorIndexOfFeetemplate);
          _tmpSchoolDetail.setFeeTemplate(_tmpFeeTemplate);
          final String _tmpVisitorApp;
          _tmpVisitorApp = _cursor.getString(_cursorIndexOfIsvisitorapp);
          _tmpSchoolDetail.setVisitorApp(_tmpVisitorApp);
          final String _tmpExtraInfo;
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfGooglelocatinvertualtool);
          _tmpSchoolDetail.setExtraInfo(_tmpExtraInfo);
        }  else  {
          _tmpSchoolDetail = null;
        }
        // The Domain receives either a SchoolDetail with at least one field set or null, never one
        // with all fields null.
        _item.setSchoolDetail(_tmpSchoolDetail);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, so the cursor is already closed when
      // the caller gets the list; every value has been copied out by then.
      return _result;
    } finally {
      // Closing the cursor and then releasing the query returns the query to the pool even when a
      // read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Wraps the single insert in a transaction. setTransactionSuccessful marks it for commit, and
   * endTransaction in the finally block commits it, or rolls it back if insert threw before the
   * mark.
   */
  @Override
  public void insert(Domain item) {
    __db.beginTransaction();
    try {
      // Binds through the adapter above and runs INSERT OR REPLACE, so a row that clashes on a key
      // is overwritten.
      __insertionAdapterOfDomain.insert(item);
      // Without this mark endTransaction rolls back, and the insert would be lost even though
      // nothing was thrown.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row in one transaction. The statement is acquired before the transaction begins
   * and released only after it ends.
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
      // The statement is released after endTransaction, so it is not handed to another caller
      // while this delete is still inside its transaction.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose type column equals the argument, that is, the rows written with that
   * extraOne.
   */
  @Override
  public void deleteByType(String type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      // Binding on each call overwrites the parameter left from the previous use of the shared
      // statement.
      int _argIndex = 1;
      // A null type binds NULL, and since type = NULL is never true in SQL, nothing is deleted.
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      // executeUpdateDelete returns the number of deleted rows, which this method drops.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  /**
   * Uses the same row mapping as getAll but keeps only rows whose type column equals the argument.
   * For type "A", only rows saved with extraOne "A" come back.
   */
  @Override
  public List<Domain> getByType(String type) {
    final String _sql = "SELECT * FROM Domain WHERE type = ?";
    // The 1 reserves one argument slot in the pooled query, which is filled just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, which matches no row, so the result is an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The binding must be in place before this call, because the query runs here with whatever is
    // bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDomain = _cursor.getColumnIndexOrThrow("domain");
      final int _cursorIndexOfProjectid = _cursor.getColumnIndexOrThrow("projectid");
      final int _cursorIndexOfForgetpwdhide = _cursor.getColumnIndexOrThrow("forget_pwd_hide");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfCompleteList = _cursor.getColumnIndexOrThrow("completeList");
      final int _cursorIndexOfSchoolImages = _cursor.getColumnIndexOrThrow("schoolImages");
      final int _cursorIndexOfPlaystorepackegename = _cursor.getColumnIndexOrThrow("playstore_packege_name");
      final int _cursorIndexOfPlaystoreurl = _cursor.getColumnIndexOrThrow("playstore_url");
      final int _cursorIndexOfAboutus = _cursor.getColumnIndexOrThrow("about_us");
      final int _cursorIndexOfLangitude = _cursor.getColumnIndexOrThrow("langitude");
      final int _cursorIndexOfFburl = _cursor.getColumnIndexOrThrow("fb_url");
      final int _cursorIndexOfSchoolname = _cursor.getColumnIndexOrThrow("school_name");
      final int _cursorIndexOfWebsite = _cursor.getColumnIndexOrThrow("website");
      final int _cursorIndexOfMiddlerowcolor = _cursor.getColumnIndexOrThrow("middle_row_color");
      final int _cursorIndexOfLattitude = _cursor.getColumnIndexOrThrow("lattitude");
      final int _cursorIndexOfHeadercolor = _cursor.getColumnIndexOrThrow("header_color");
      final int _cursorIndexOfTextcolor = _cursor.getColumnIndexOrThrow("text_color");
      final int _cursorIndexOfInstaUrl = _cursor.getColumnIndexOrThrow("instaUrl");
      final int _cursorIndexOfTwitterUrl = _cursor.getColumnIndexOrThrow("twitterUrl");
      final int _cursorIndexOfSchoolcode = _cursor.getColumnIndexOrThrow("__school_code__");
      final int _cursorIndexOfYoutubeurl = _cursor.getColumnIndexOrThrow("youtube_url");
      final int _cursorIndexOfFeetemplate = _cursor.getColumnIndexOrThrow("feetemplate");
      final int _cursorIndexOfIsvisitorapp = _cursor.getColumnIndexOrThrow("is_visitor_app");
      final int _cursorIndexOfGooglelocatinvertualtool = _cursor.getColumnIndexOrThrow("google_locatin_vertual_tool");
      final List<Domain> _result = new ArrayList<Domain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Domain _item;
        _item = new Domain();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        _item.setDomain(_tmpDomain);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectid);
        _item.setProjectId(_tmpProjectId);
        final boolean _tmpForgetPwdHide;
        final int _tmp__tmpForgetPwdHide;
        _tmp__tmpForgetPwdHide = _cursor.getInt(_cursorIndexOfForgetpwdhide);
        _tmpForgetPwdHide = _tmp__tmpForgetPwdHide != 0;
        _item.setForgetPwdHide(_tmpForgetPwdHide);
        final String _tmpExtraOne;
        // type is read back into extraOne, so every returned Domain has getExtraOne equal to the
        // argument.
        _tmpExtraOne = _cursor.getString(_cursorIndexOfType);
        _item.setExtraOne(_tmpExtraOne);
        final String _tmpExtraTwo;
        _tmpExtraTwo = _cursor.getString(_cursorIndexOfCompleteList);
        _item.setExtraTwo(_tmpExtraTwo);
        final String _tmpExtraThree;
        _tmpExtraThree = _cursor.getString(_cursorIndexOfSchoolImages);
        _item.setExtraThree(_tmpExtraThree);
        final SchoolDetail _tmpSchoolDetail;
        // The same all-NULL test as in getAll decides between a filled SchoolDetail and null.
        if (! (_cursor.isNull(_cursorIndexOfPlaystorepackegename) && _cursor.isNull(_cursorIndexOfPlaystoreurl) && _cursor.isNull(_cursorIndexOfAboutus) && _cursor.isNull(_cursorIndexOfLangitude) && _cursor.isNull(_cursorIndexOfFburl) && _cursor.isNull(_cursorIndexOfSchoolname) && _cursor.isNull(_cursorIndexOfWebsite) && _cursor.isNull(_cursorIndexOfMiddlerowcolor) && _cursor.isNull(_cursorIndexOfLattitude) && _cursor.isNull(_cursorIndexOfHeadercolor) && _cursor.isNull(_cursorIndexOfTextcolor) && _cursor.isNull(_cursorIndexOfInstaUrl) && _cursor.isNull(_cursorIndexOfTwitterUrl) && _cursor.isNull(_cursorIndexOfSchoolcode) && _cursor.isNull(_cursorIndexOfYoutubeurl) && _cursor.isNull(_cursorIndexOfFeetemplate) && _cursor.isNull(_cursorIndexOfIsvisitorapp) && _cursor.isNull(_cursorIndexOfGooglelocatinvertualtool))) {
          _tmpSchoolDetail = new SchoolDetail();
          final String _tmpPlaystorePackageName;
          _tmpPlaystorePackageName = _cursor.getString(_cursorIndexOfPlaystorepackegename);
          _tmpSchoolDetail.setPlaystorePackageName(_tmpPlaystorePackageName);
          final String _tmpPlaystoreUrl;
          _tmpPlaystoreUrl = _cursor.getString(_cursorIndexOfPlaystoreurl);
          _tmpSchoolDetail.setPlaystoreUrl(_tmpPlaystoreUrl);
          final String _tmpAboutUs;
          _tmpAboutUs = _cursor.getString(_cursorIndexOfAboutus);
          _tmpSchoolDetail.setAboutUs(_tmpAboutUs);
          final String _tmpLongitude;
          _tmpLongitude = _cursor.getString(_cursorIndexOfLangitude);
          _tmpSchoolDetail.setLongitude(_tmpLongitude);
          final String _tmpFacebookUrl;
          _tmpFacebookUrl = _cursor.getString(_cursorIndexOfFburl);
          _tmpSchoolDetail.setFacebookUrl(_tmpFacebookUrl);
          final String _tmpSchoolName;
          _tmpSchoolName = _cursor.getString(_cursorIndexOfSchoolname);
          _tmpSchoolDetail.setSchoolName(_tmpSchoolName);
          final String _tmpWebsite;
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
          _tmpSchoolDetail.setWebsite(_tmpWebsite);
          final String _tmpMiddleRowColor;
          _tmpMiddleRowColor = _cursor.getString(_cursorIndexOfMiddlerowcolor);
          _tmpSchoolDetail.setMiddleRowColor(_tmpMiddleRowColor);
          final String _tmpLatitude;
          _tmpLatitude = _cursor.getString(_cursorIndexOfLattitude);
          _tmpSchoolDetail.setLatitude(_tmpLatitude);
          final String _tmpHeaderColor;
          _tmpHeaderColor = _cursor.getString(_cursorIndexOfHeadercolor);
          _tmpSchoolDetail.setHeaderColor(_tmpHeaderColor);
          final String _tmpTextColor;
          _tmpTextColor = _cursor.getString(_cursorIndexOfTextcolor);
          _tmpSchoolDetail.setTextColor(_tmpTextColor);
          final String _tmpInstagramUrl;
          _tmpInstagramUrl = _cursor.getString(_cursorIndexOfInstaUrl);
          _tmpSchoolDetail.setInstagramUrl(_tmpInstagramUrl);
          final String _tmpTwitterUrl;
          _tmpTwitterUrl = _cursor.getString(_cursorIndexOfTwitterUrl);
          _tmpSchoolDetail.setTwitterUrl(_tmpTwitterUrl);
          final String _tmpSchoolCode;
          _tmpSchoolCode = _cursor.getString(_cursorIndexOfSchoolcode);
          _tmpSchoolDetail.setSchoolCode(_tmpSchoolCode);
          final String _tmpYoutubeUrl;
          _tmpYoutubeUrl = _cursor.getString(_cursorIndexOfYoutubeurl);
          _tmpSchoolDetail.setYoutubeUrl(_tmpYoutubeUrl);
          final String _tmpFeeTemplate;
          _tmpFeeTemplate = _cursor.getString(_cursorIndexOfFeetemplate);
          _tmpSchoolDetail.setFeeTemplate(_tmpFeeTemplate);
          final String _tmpVisitorApp;
          _tmpVisitorApp = _cursor.getString(_cursorIndexOfIsvisitorapp);
          _tmpSchoolDetail.setVisitorApp(_tmpVisitorApp);
          final String _tmpExtraInfo;
          _tmpExtraInfo = _cursor.getString(_cursorIndexOfGooglelocatinvertualtool);
          _tmpSchoolDetail.setExtraInfo(_tmpExtraInfo);
        }  else  {
          _tmpSchoolDetail = null;
        }
        _item.setSchoolDetail(_tmpSchoolDetail);
        _result.add(_item);
      }
      // As in getAll, the result is an empty list when nothing matches, and the finally block
      // below gives the pooled query back.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
