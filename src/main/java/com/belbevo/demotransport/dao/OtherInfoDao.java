/*
 * Reads and writes OtherInfoData rows keyed by their type column: fetch all or by type, insert one
 * row with replacement on conflict, and delete all or by type.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.OtherInfoResponse;

import java.util.List;

/**
 * Room access to other stored answers by key.
 */
@Dao
public interface OtherInfoDao {

    @Query("SELECT * FROM OtherInfoData")
    List<OtherInfoResponse.OtherInfoData> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(OtherInfoResponse.OtherInfoData item);

    @Query("DELETE FROM OtherInfoData")
    void deleteAll();

    /**
     * The same string passed here and to deleteByType selects exactly the rows that deleteByType
     * removes.
     */
    @Query("SELECT * FROM OtherInfoData WHERE type = ?")
    List<OtherInfoResponse.OtherInfoData> getByType(String type);

    @Query("DELETE FROM OtherInfoData WHERE type = ?")
    void deleteByType(String type);
}
