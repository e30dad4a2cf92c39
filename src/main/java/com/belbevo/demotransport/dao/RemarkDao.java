/*
 * Stores RemarkData rows in one table and separates them two ways: by the remarktype column, and
 * by the type column that carries the tag.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Remark;

import java.util.List;

/**
 * Room access to remarks: the tag (REMARK, DAILY_CATEGORY, DAILY_REMARK_TYPES) is in type, getByType filters the remark type.
 */
@Dao
public interface RemarkDao {

    @Query("SELECT * FROM RemarkData")
    List<Remark.RemarkData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Remark.RemarkData> list);

    @Query("DELETE FROM RemarkData")
    void deleteAll();

    /**
     * This filter is on remarktype, while deleteByType and getByCategory both match the type
     * column; so deleteByType(x) removes exactly the rows that getByCategory(x) returns.
     */
    @Query("SELECT * FROM RemarkData WHERE remarktype = ?")
    List<Remark.RemarkData> getByType(String type);

    @Query("DELETE FROM RemarkData WHERE type = ?")
    void deleteByType(String type);

    @Query("SELECT * FROM RemarkData WHERE type = ?")
    List<Remark.RemarkData> getByCategory(String category);
}
