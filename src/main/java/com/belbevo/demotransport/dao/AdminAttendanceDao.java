/*
 * Declares Room access to the adminattendance table: read all rows or one date's rows, insert a
 * list, and delete all rows or one date's rows.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.AdminAttendance;

import java.util.List;

@Dao
public interface AdminAttendanceDao {

    @Query("select * from adminattendance")
    List<AdminAttendance> getAll();

    /**
     * date is compared as exact text against the stored column value.
     */
    @Query("SELECT * FROM adminattendance WHERE date = ?")
    List<AdminAttendance> getByDate(String date);

    @Insert
    void insertAll(List<AdminAttendance> adminAttendances);

    @Query("DELETE FROM adminattendance")
    public void deleteAll();

    @Query("DELETE FROM adminattendance WHERE date = ?")
    public void deleteByDate(String date);
}
