/*
 * Declares the queries over the Message table: a bulk insert that overwrites rows with a matching
 * key, a wipe of the whole table, and a read and a delete limited to rows whose type column equals
 * a given string.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.MessageResponseModel;

import java.util.List;

/**
 * Room access to messages by box tag.
 */
@Dao
public interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MessageResponseModel.Message> list);

    @Query("DELETE FROM Message")
    void deleteAll();

    /**
     * A null type matches no rows, because type = NULL is never true in SQL.
     */
    @Query("SELECT * FROM Message WHERE type = ?")
    List<MessageResponseModel.Message> getByType(String type);

    @Query("DELETE FROM Message WHERE type = ?")
    void deleteByType(String type);
}
