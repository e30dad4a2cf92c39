/*
 * Declares the queries on the Birthday table. Callers can read every row or one type, bulk insert
 * with overwrite on a key clash, and delete every row or one type.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.Birthday;

import java.util.List;

/**
 * Room access to birthdays, BIRTHDAY or STAFF_BIRTHDAY in type.
 */
@Dao
public interface BirthDayDao {

    @Query("SELECT * FROM Birthday")
    List<Birthday> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Birthday> list);

    @Query("DELETE FROM Birthday")
    void deleteAll();

    /**
     * Returns an empty list for a null type, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM Birthday WHERE type = ?")
    List<Birthday> getByType(String type);

    @Query("DELETE FROM Birthday WHERE type = ?")
    void deleteByType(String type);
}
