/*
 * Declares the Room data-access contract for leave records in the LeavesData table: a bulk insert,
 * deletion of all rows or of one type, and lookups of all rows, by type or by id.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Leaves;

import java.util.List;

@Dao
public interface LeavesDao {

    @Insert
    void insertAll(List<Leaves.LeavesData> leavesList);

    @Query("DELETE FROM LeavesData")
    void deleteAll();

    /**
     * A null type matches no rows, since type = NULL is never true in SQL.
     */
    @Query("DELETE FROM LeavesData WHERE type = ?")
    void deleteByType(String type);

    @Query("select * from LeavesData")
    List<Leaves.LeavesData> getAll();

    @Query("SELECT * FROM LeavesData WHERE type = ?")
    List<Leaves.LeavesData> getByType(String type);

    @Query("SELECT * FROM LeavesData WHERE id = ?")
    List<Leaves.LeavesData> getById(String id);
}
