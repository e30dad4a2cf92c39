/*
 * Declares the queries for stored guest menu entries: read all of them and write a batch that
 * overwrites rows whose key already exists. No delete is declared.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.GuestMenu;

import java.util.List;

/**
 * Room access to the guest drawer menu.
 */
@Dao
public interface GuestMenuDao {

    @Query("SELECT * FROM GuestMenu")
    List<GuestMenu> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<GuestMenu> list);
}
