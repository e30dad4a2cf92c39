/*
 * Declares the Room queries on the Domain table, reading or deleting every row or only those of
 * one type.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Domain;

import java.util.List;

/**
 * Room access to school domains.
 */
@Dao
public interface DomainDao {

    @Query("SELECT * FROM Domain")
    List<Domain> getAll();

    /**
     * REPLACE means a clash on the primary or a unique key drops the old row and stores this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Domain item);

    @Query("DELETE FROM Domain")
    void deleteAll();

    @Query("SELECT * FROM Domain WHERE type = ?")
    List<Domain> getByType(String type);

    @Query("DELETE FROM Domain WHERE type = ?")
    void deleteByType(String type);
}
