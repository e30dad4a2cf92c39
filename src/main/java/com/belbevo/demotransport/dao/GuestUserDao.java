/*
 * Declares the queries for the stored guest user: read all rows, and store one that replaces any
 * row with the same key.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.GuestUser;

import java.util.List;

/**
 * Room access to the signed-in guest.
 */
@Dao
public interface GuestUserDao {

    @Query("SELECT * FROM GuestUser")
    List<GuestUser> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(GuestUser item);
}
