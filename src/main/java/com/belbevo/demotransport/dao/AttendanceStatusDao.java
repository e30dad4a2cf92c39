/*
 * Declares the three attendanceStatus operations: read every row, store a list that replaces rows
 * with the same key, and empty the table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.AttendanceStatusData;

import java.util.List;

/**
 * Room access to attendance statuses.
 */
@Dao
public interface AttendanceStatusDao {

    @Query("SELECT * FROM attendanceStatus")
    List<AttendanceStatusData> getAll();

    /**
     * REPLACE means a status whose key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AttendanceStatusData> list);

    @Query("DELETE FROM attendanceStatus")
    void deleteAll();
}
