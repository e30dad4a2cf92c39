/*
 * Declares queries over one table that holds homework and assignments, told apart by the type
 * column. It can read or delete all rows, read or delete the rows of one type, and write batches
 * that overwrite rows with matching keys.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Homework;

import java.util.List;

/**
 * Room access to homework and assignment types by tag.
 */
@Dao
public interface HomeworkDao {

    @Query("SELECT * FROM Homework")
    List<Homework> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Homework> list);

    @Query("DELETE FROM Homework")
    void deleteAll();

    /**
     * A null type matches no rows, because type = NULL is never true in SQL.
     */
    @Query("SELECT * FROM Homework WHERE type = ?")
    List<Homework> getByType(String type);

    @Query("DELETE FROM Homework WHERE type = ?")
    void deleteByType(String type);
}
