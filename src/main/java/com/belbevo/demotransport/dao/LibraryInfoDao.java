/*
 * Declares the Room data-access contract for Library.LibraryData rows in the library table: a bulk
 * insert of a list, deletion of every row, and a full read.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Library;

import java.util.List;

@Dao
public interface LibraryInfoDao {

    @Insert
    void insertAll(List<Library.LibraryData> libraries);

    @Query("DELETE FROM library")
    void deleteAll();

    @Query("SELECT * FROM library")
    List<Library.LibraryData> getAll();

}
