/*
 * Declares Room operations on the LeaveType table, whose rows are LeaveType objects: bulk
 * replace-insert, full delete and full read.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.LeaveType;

import java.util.List;

/**
 * Room access to leave types.
 */
@Dao
public interface LeaveTypeDao {

    /**
     * Rows whose primary key already exists overwrite the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<LeaveType> list);

    @Query("DELETE FROM LeaveType")
    void deleteAll();

    @Query("SELECT * FROM LeaveType")
    List<LeaveType> getAll();
}
