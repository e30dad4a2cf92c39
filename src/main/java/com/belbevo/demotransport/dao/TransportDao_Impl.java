/*
 * Runs TransportDao on a RoomDatabase for a wide, 21-column Transport row of pickup and drop
 * routes, stops, times, tracking links and staff contacts. The constructor builds an insertion
 * adapter, whose bind order must match its column list, and a shared DELETE. getAll looks up all
 * 21 column indexes once and copies each row into a new Transport. insert and deleteAll each run
 * in one transaction.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.belbevo.demotransport.domains.tables.Transport;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of TransportDao, in the shape Room 1.1.1 generates.
 */
@SuppressWarnings("unchecked")
public class TransportDao_Impl implements TransportDao {
  /**
   * The adapter, the DELETE statement and getAll's query all run on this database; each method
   * opens and ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds exactly one Transport per insert call; its createQuery and bind must stay in step,
   * column by column.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTransport;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TransportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransport = new EntityInsertionAdapter<Transport>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other tables, uniqueId is bound without nullif, so a transportId of 0 is
        // written as the value 0 rather than NULL. The column list order, not the Transport field
        // order, fixes positions 1 to 21, and bind follows it: for instance, dropuprouteid is
        // position 9 and seatno is position 21.
        return "INSERT OR REPLACE INTO `Transport`(`uniqueId`,`pickup_tracking_url`,`drop_route`,`second_incharge_name`,`driver_name`,`conductor_contactno`,`drop_time`,`first_incharge_name`,`dropuprouteid`,`remarks`,`drop_tracking_url`,`drop_stop`,`pickuprouteid`,`conductor_name`,`pickup_stop`,`second_incharge_contactno`,`first_incharge_contactno`,`driver_contactno`,`pickup_route`,`pickup_time`,`seatno`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transport value) {
        // Position 1 takes transportId into uniqueId. Every later position except dropuprouteid is
        // tested for null and sent through bindNull when absent.
        stmt.bindLong(1, value.getTransportId());
        if (value.getPickupTrackingUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPickupTrackingUrl());
        }
        if (value.getDropRoute() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDropRoute());
        }
        if (value.getSecondInchargeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSecondInchargeName());
        }
        if (value.getDriverName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDriverName());
        }
        if (value.getConductorContactNo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConductorContactNo());
        }
        if (value.getDropTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDropTime());
        }
        if (value.getFirstInchargeName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirstInchargeName());
        }
        // Position 9 is bound with bindLong and no null test, and getAll reads it back with
        // getInt, whereas the pickup route id at position 13 is handled as text.
        stmt.bindLong(9, value.getDropUpRouteId());
        if (value.getRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemarks());
        }
        if (value.getDropTrackingUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDropTrackingUrl());
        }
        if (value.getDropStop() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDropStop());
        }
        // pickuprouteid is bound and read as a string, so unlike dropuprouteid it can be null.
        if (value.getPickupRouteId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPickupRouteId());
        }
        if (value.getConductorName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getConductorName());
        }
        if (value.getPickupStop() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPickupStop());
        }
        if (value.getSecondInchargeContactNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSecondInchargeContactNo());
        }
        if (value.getFirstInchargeContactNo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFirstInchargeContactNo());
        }
        if (value.getDriverContactNo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDriverContactNo());
        }
        if (value.getPickupRoute() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPickupRoute());
        }
        if (value.getPickupTime() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPickupTime());
        }
        // seatno is the last placeholder, 21, matching the 21 question marks; adding a column
        // means extending the column list, the placeholders and this sequence together.
        if (value.getSeatNo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSeatNo());
        }
      }
    };
    // Reusable DELETE for deleteAll; each acquire must be matched by a release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Transport";
        return _query;
      }
    };
  }

  @Override
  public List<Transport> getAll() {
    final String _sql = "SELECT * FROM Transport";
    // No bound arguments; the pooled statement is released and the cursor closed in finally,
    // whatever happens in the loop.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All 21 column indexes are found by name before the loop, so each row is then read by
      // position; a renamed column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfPickuptrackingurl = _cursor.getColumnIndexOrThrow("pickup_tracking_url");
      final int _cursorIndexOfDroproute = _cursor.getColumnIndexOrThrow("drop_route");
      final int _cursorIndexOfSecondinchargename = _cursor.getColumnIndexOrThrow("second_incharge_name");
      final int _cursorIndexOfDrivername = _cursor.getColumnIndexOrThrow("driver_name");
      final int _cursorIndexOfConductorcontactno = _cursor.getColumnIndexOrThrow("conductor_contactno");
      final int _cursorIndexOfDroptime = _cursor.getColumnIndexOrThrow("drop_time");
      final int _cursorIndexOfFirstinchargename = _cursor.getColumnIndexOrThrow("first_incharge_name");
      final int _cursorIndexOfDropuprouteid = _cursor.getColumnIndexOrThrow("dropuprouteid");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfDroptrackingurl = _cursor.getColumnIndexOrThrow("drop_tracking_url");
      final int _cursorIndexOfDropstop = _cursor.getColumnIndexOrThrow("drop_stop");
      final int _cursorIndexOfPickuprouteid = _cursor.getColumnIndexOrThrow("pickuprouteid");
      final int _cursorIndexOfConductorname = _cursor.getColumnIndexOrThrow("conductor_name");
      final int _cursorIndexOfPickupstop = _cursor.getColumnIndexOrThrow("pickup_stop");
      final int _cursorIndexOfSecondinchargecontactno = _cursor.getColumnIndexOrThrow("second_incharge_contactno");
      final int _cursorIndexOfFirstinchargecontactno = _cursor.getColumnIndexOrThrow("first_incharge_contactno");
      final int _cursorIndexOfDrivercontactno = _cursor.getColumnIndexOrThrow("driver_contactno");
      final int _cursorIndexOfPickuproute = _cursor.getColumnIndexOrThrow("pickup_route");
      final int _cursorIndexOfPickuptime = _cursor.getColumnIndexOrThrow("pickup_time");
      final int _cursorIndexOfSeatno = _cursor.getColumnIndexOrThrow("seatno");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<Transport> _result = new ArrayList<Transport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Transport _item;
        // A fresh Transport per row, filled by setters in the same order the indexes were looked
        // up.
        _item = new Transport();
        final int _tmpTransportId;
        // uniqueId is copied into transportId, mirroring bind position 1.
        _tmpTransportId = _cursor.getInt(_cursorIndexOfUniqueId);
        _item.setTransportId(_tmpTransportId);
        final String _tmpPickupTrackingUrl;
        _tmpPickupTrackingUrl = _cursor.getString(_cursorIndexOfPickuptrackingurl);
        _item.setPickupTrackingUrl(_tmpPickupTrackingUrl);
        final String _tmpDropRoute;
        _tmpDropRoute = _cursor.getString(_cursorIndexOfDroproute);
        _item.setDropRoute(_tmpDropRoute);
        final String _tmpSecondInchargeName;
        _tmpSecondInchargeName = _cursor.getString(_cursorIndexOfSecondinchargename);
        _item.setSecondInchargeName(_tmpSecondInchargeName);
        final String _tmpDriverName;
        _tmpDriverName = _cursor.getString(_cursorIndexOfDrivername);
        _item.setDriverName(_tmpDriverName);
        final String _tmpConductorContactNo;
        _tmpConductorContactNo = _cursor.getString(_cursorIndexOfConductorcontactno);
        _item.setConductorContactNo(_tmpConductorContactNo);
        final String _tmpDropTime;
        _tmpDropTime = _cursor.getString(_cursorIndexOfDroptime);
        _item.setDropTime(_tmpDropTime);
        final String _tmpFirstInchargeName;
        _tmpFirstInchargeName = _cursor.getString(_cursorIndexOfFirstinchargename);
        _item.setFirstInchargeName(_tmpFirstInchargeName);
        final int _tmpDropUpRouteId;
        // The only numeric column besides uniqueId, read with getInt like the key.
        _tmpDropUpRouteId = _cursor.getInt(_cursorIndexOfDropuprouteid);
        _item.setDropUpRouteId(_tmpDropUpRouteId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpDropTrackingUrl;
        _tmpDropTrackingUrl = _cursor.getString(_cursorIndexOfDroptrackingurl);
        _item.setDropTrackingUrl(_tmpDropTrackingUrl);
        final String _tmpDropStop;
        _tmpDropStop = _cursor.getString(_cursorIndexOfDropstop);
        _item.setDropStop(_tmpDropStop);
        final String _tmpPickupRouteId;
        // Read as text, matching the string binding at position 13.
        _tmpPickupRouteId = _cursor.getString(_cursorIndexOfPickuprouteid);
        _item.setPickupRouteId(_tmpPickupRouteId);
        final String _tmpConductorName;
        _tmpConductorName = _cursor.getString(_cursorIndexOfConductorname);
        _item.setConductorName(_tmpConductorName);
        final String _tmpPickupStop;
        _tmpPickupStop = _cursor.getString(_cursorIndexOfPickupstop);
        _item.setPickupStop(_tmpPickupStop);
        final String _tmpSecondInchargeContactNo;
        _tmpSecondInchargeContactNo = _cursor.getString(_cursorIndexOfSecondinchargecontactno);
        _item.setSecondInchargeContactNo(_tmpSecondInchargeContactNo);
        final String _tmpFirstInchargeContactNo;
        _tmpFirstInchargeContactNo = _cursor.getString(_cursorIndexOfFirstinchargecontactno);
        _item.setFirstInchargeContactNo(_tmpFirstInchargeContactNo);
        final String _tmpDriverContactNo;
        _tmpDriverContactNo = _cursor.getString(_cursorIndexOfDrivercontactno);
        _item.setDriverContactNo(_tmpDriverContactNo);
        final String _tmpPickupRoute;
        _tmpPickupRoute = _cursor.getString(_cursorIndexOfPickuproute);
        _item.setPickupRoute(_tmpPickupRoute);
        final String _tmpPickupTime;
        _tmpPickupTime = _cursor.getString(_cursorIndexOfPickuptime);
        _item.setPickupTime(_tmpPickupTime);
        final String _tmpSeatNo;
        _tmpSeatNo = _cursor.getString(_cursorIndexOfSeatno);
        _item.setSeatNo(_tmpSeatNo);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs after the return value is built, so the returned list is fully filled before the
      // cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Transport item) {
    // The single insert still runs in its own transaction; if binding or execution throws,
    // setTransactionSuccessful is skipped and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // The adapter binds this item through bind above and executes the INSERT OR REPLACE once.
      __insertionAdapterOfTransport.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction, so it
    // returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every Transport row; the row count returned by executeUpdateDelete is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
