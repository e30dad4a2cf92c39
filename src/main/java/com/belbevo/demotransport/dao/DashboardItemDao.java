/*
 * Declares access to the DashboardItem table: list all items or those of one type, remove every
 * item, and insert a list in which an item that conflicts with a stored row replaces it.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.DashboardItem;

import java.util.List;

/**
 * Room access to dashboard items, told apart by the type tag.
 */
@Dao
public interface DashboardItemDao {

    @Query("SELECT * FROM DashboardItem")
    List<DashboardItem> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DashboardItem> list);

    @Query("DELETE FROM DashboardItem")
    void deleteAll();

    @Query("SELECT * FROM DashboardItem WHERE type = ?")
    List<DashboardItem> getByType(String type);
}
