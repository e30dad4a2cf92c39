/*
 * Declares read-all, batch write with replace-on-conflict, and clear-all for the FamilyList table.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.FamilyList;

import java.util.List;

/**
 * Room access to the wards of a family login.
 */
@Dao
public interface FamilyListDao {

    @Query("SELECT * FROM FamilyList")
    List<FamilyList> getAll();

    /**
     * A conflicting row is replaced, so writing the same list twice leaves one copy of each row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FamilyList> list);

    @Query("DELETE FROM FamilyList")
    void deleteAll();
}
