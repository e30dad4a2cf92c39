/*
 * Declares reading all SyllabusData rows, writing a batch in which a clashing row replaces the
 * stored one, and clearing the table; insertAll on its own leaves rows that do not clash in place.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Syllabus;

import java.util.List;

/**
 * Room access to syllabus entries.
 */
@Dao
public interface SyllabusDao {

    @Query("SELECT * FROM SyllabusData")
    List<Syllabus.SyllabusData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Syllabus.SyllabusData> list);

    @Query("DELETE FROM SyllabusData")
    void deleteAll();
}
