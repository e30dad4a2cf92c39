/*
 * Declares the Room reads, replace-inserts and full delete for the InspectionData table, whose
 * rows map to Inspection.InspectionData.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Inspection;

import java.util.List;

/**
 * Room access to teacher observations.
 */
@Dao
public interface InspectionDao {

    @Query("SELECT * FROM InspectionData")
    List<Inspection.InspectionData> getAll();

    /**
     * An incoming row with a primary key that is already stored replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Inspection.InspectionData> list);

    @Query("DELETE FROM InspectionData")
    void deleteAll();
}
