/*
 * Declares Room access to the AdminFeeData table of AdminFeeAdmissionArray rows: read all, insert
 * one row, and delete all rows.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;

import java.util.List;

@Dao
public interface AdminFeeDetailsDao {

    @Query("SELECT * FROM AdminFeeData")
    List<AdminFeeAdmissionArray> getAll();

    @Insert
    void insert(AdminFeeAdmissionArray adminFeeData);

    @Query("DELETE FROM AdminFeeData")
    public void deleteAll();
}
