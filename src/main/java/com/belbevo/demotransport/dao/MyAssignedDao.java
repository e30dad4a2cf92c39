/*
 * Declares the queries over the MyAssignTaskData table: read all rows, insert a list that
 * overwrites rows with the same key, clear the table, and read or delete only the rows whose type
 * column equals a given string.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.MyAssignTask;

import java.util.List;

/**
 * Room access to my and assigned tasks.
 */
@Dao
public interface MyAssignedDao {

    @Query("SELECT * FROM MyAssignTaskData")
    List<MyAssignTask.MyAssignTaskData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MyAssignTask.MyAssignTaskData> list);

    @Query("DELETE FROM MyAssignTaskData")
    void deleteAll();

    /**
     * A null type returns no rows, since type = NULL is never true.
     */
    @Query("SELECT * FROM MyAssignTaskData WHERE type = ?")
    List<MyAssignTask.MyAssignTaskData> getByType(String type);

    @Query("DELETE FROM MyAssignTaskData WHERE type = ?")
    void deleteByType(String type);
}
