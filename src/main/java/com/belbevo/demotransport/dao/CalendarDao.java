/*
 * Declares the queries on the calendar table: read every row or one type, bulk insert that
 * replaces rows with a clashing key, and delete every row or one type.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.MyCalendar;

import java.util.List;

/**
 * Room access to calendar events by tag.
 */
@Dao
public interface CalendarDao {

    @Query("SELECT * FROM calendar")
    List<MyCalendar.CalendarData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MyCalendar.CalendarData> list);

    @Query("DELETE FROM calendar")
    void deleteAll();

    /**
     * Filters on the type column, which holds the tag field, not on eventtype. A null argument
     * matches nothing.
     */
    @Query("SELECT * FROM calendar WHERE type = ?")
    List<MyCalendar.CalendarData> getByType(String type);

    @Query("DELETE FROM calendar WHERE type = ?")
    void deleteByType(String type);
}
