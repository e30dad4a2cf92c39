/*
 * Declares reading all TeacherList rows, writing a batch in which a clashing row replaces the
 * stored one, and clearing the table; insertAll leaves rows that do not clash untouched.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.TeacherList;

import java.util.List;

/**
 * Room access to teachers.
 */
@Dao
public interface TeacherListDao {

    @Query("SELECT * FROM TeacherList")
    List<TeacherList> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TeacherList> list);

    @Query("DELETE FROM TeacherList")
    void deleteAll();
}
