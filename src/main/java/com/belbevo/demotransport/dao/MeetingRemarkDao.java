/*
 * Declares Room operations for the MeetingRemarkData table: read every visitor meeting row,
 * replace-insert a batch, or clear the table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.MeetingRemark;

import java.util.List;

/**
 * Room access to visitor meeting remarks.
 */
@Dao
public interface MeetingRemarkDao {

    @Query("SELECT * FROM MeetingRemarkData")
    List<MeetingRemark.MeetingRemarkData> getAll();

    /**
     * A row whose primary key is already stored overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MeetingRemark.MeetingRemarkData> list);

    @Query("DELETE FROM MeetingRemarkData")
    void deleteAll();
}
