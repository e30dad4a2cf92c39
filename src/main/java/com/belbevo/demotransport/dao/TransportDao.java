/*
 * Declares reading all Transport rows, writing one Transport at a time with a clashing row
 * replaced, and clearing the table; unlike the sibling DAOs, insert takes a single item rather
 * than a list.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Transport;

import java.util.List;

/**
 * Room access to the student's transport.
 */
@Dao
public interface TransportDao {

    @Query("SELECT * FROM Transport")
    List<Transport> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Transport item);

    @Query("DELETE FROM Transport")
    void deleteAll();
}
