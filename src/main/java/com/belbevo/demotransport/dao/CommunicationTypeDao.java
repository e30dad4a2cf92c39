/*
 * Declares the queries for the CommunicationType table: read all rows or only those with one type,
 * clear the table, and insert a list in which a row that conflicts with a stored one replaces it.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.CommunicationType;

import java.util.List;

/**
 * Room access to communication types, told apart by the type tag.
 */
@Dao
public interface CommunicationTypeDao {

    @Query("SELECT * FROM CommunicationType")
    List<CommunicationType> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CommunicationType> list);

    @Query("DELETE FROM CommunicationType")
    void deleteAll();

    /**
     * A null type matches no row, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM CommunicationType WHERE type = ?")
    List<CommunicationType> getByType(String type);
}
