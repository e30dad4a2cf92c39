/*
 * Declares the queries on the ClassesData table. Callers can read every row or one type, bulk
 * insert that overwrites key clashes, delete every row, and select rows matching both a class id
 * and a type.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.ClassesData;

import java.util.List;

/**
 * Room access to classes, sections, departments, told apart by the type tag.
 */
@Dao
public interface ClassesDataDao {

    @Query("SELECT * FROM ClassesData")
    List<ClassesData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ClassesData> list);

    @Query("DELETE FROM ClassesData")
    void deleteAll();

    @Query("SELECT * FROM ClassesData WHERE type = ?")
    List<ClassesData> getByType(String type);

    /**
     * classId fills the first placeholder and type the second. A row must match both, and a null
     * in either argument matches no row.
     */
    @Query("SELECT * FROM ClassesData WHERE classid = ? AND type = ?")
    List<ClassesData> getClassesOrSections(String classId, String type);
}
