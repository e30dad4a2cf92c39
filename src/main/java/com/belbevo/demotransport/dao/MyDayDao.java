/*
 * Declares the queries over the MyDayData table: read all rows, insert a list that overwrites rows
 * with a matching key, and clear the table; no query here filters by any column.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.MyDay;

import java.util.List;

/**
 * Room access to lead travels of the day.
 */
@Dao
public interface MyDayDao {

    @Query("SELECT * FROM MyDayData")
    List<MyDay.MyDayData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MyDay.MyDayData> list);

    @Query("DELETE FROM MyDayData")
    void deleteAll();
}
