/*
 * Declares the queries for the stored fee answer: read all rows, store one row that replaces any
 * row with the same key, and clear the table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.FeeInfoDomain;

import java.util.List;

/**
 * Room access to the student fee answer.
 */
@Dao
public interface FeesDao {

    @Query("SELECT * FROM FeeInfo")
    List<FeeInfoDomain> getAll();

    /**
     * Stores one item per call.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FeeInfoDomain item);

    @Query("DELETE FROM FeeInfo")
    void deleteAll();
}
