/*
 * Declares the StudentAttenderData operations: fetch all attenders, store a list, and clear the
 * table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.StudentAttender;

import java.util.List;

/**
 * Room access to a student's attenders.
 */
@Dao
public interface AttenderDao {

    @Query("SELECT * FROM StudentAttenderData")
    List<StudentAttender.StudentAttenderData> getAll();

    /**
     * With REPLACE, an attender whose key is already stored overwrites that row rather than
     * raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<StudentAttender.StudentAttenderData> list);

    @Query("DELETE FROM StudentAttenderData")
    void deleteAll();
}
