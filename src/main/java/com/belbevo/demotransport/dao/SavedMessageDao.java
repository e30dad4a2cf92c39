/*
 * Declares reading every SavedMessages row and writing a batch in which a row whose key clashes
 * replaces the stored one; no delete operation is declared.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.SavedMessages;

import java.util.List;

/**
 * Room access to saved SMS texts.
 */
@Dao
public interface SavedMessageDao {

    @Query("SELECT * FROM SavedMessages")
    List<SavedMessages> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SavedMessages> list);
}
