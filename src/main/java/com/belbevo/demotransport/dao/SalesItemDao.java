/*
 * Declares three operations on the SalesItemData table: read every row, write a batch in which a
 * row whose key clashes replaces the stored one, and clear the table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.SalesItemModel;

import java.util.List;

/**
 * Room access to sales items.
 */
@Dao
public interface SalesItemDao {

    @Query("SELECT * FROM SalesItemData")
    List<SalesItemModel.SalesItemData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SalesItemModel.SalesItemData> list);

    @Query("DELETE FROM SalesItemData")
    void deleteAll();
}
