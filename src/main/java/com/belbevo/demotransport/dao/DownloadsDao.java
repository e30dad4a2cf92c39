/*
 * Declares the three operations on the DownloadsData table: read every row, write a batch where
 * conflicting rows are replaced, and empty the table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Downloads;

import java.util.List;

/**
 * Room access to downloads.
 */
@Dao
public interface DownloadsDao {

    @Query("SELECT * FROM DownloadsData")
    List<Downloads.DownloadsData> getAll();

    /**
     * A row that conflicts on its key overwrites the stored row, so the insert does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Downloads.DownloadsData> list);

    @Query("DELETE FROM DownloadsData")
    void deleteAll();
}
