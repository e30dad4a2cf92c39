/*
 * Declares the queries over the MyStudentData table: read every row, insert a list that overwrites
 * rows with a matching key, and delete all rows.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.MyStudent;

import java.util.List;

/**
 * Room access to the students of a section.
 */
@Dao
public interface MyStudentDao {

    @Query("SELECT * FROM MyStudentData")
    List<MyStudent.MyStudentData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MyStudent.MyStudentData> list);

    @Query("DELETE FROM MyStudentData")
    void deleteAll();
}
