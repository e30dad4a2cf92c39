/*
 * Declares the News table operations: read every row, insert a batch that replaces any row
 * clashing on a key, and delete every row at once.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.NewsModel;

import java.util.List;

/**
 * Room access to school news.
 */
@Dao
public interface NewsDao {

    @Query("SELECT * FROM News")
    List<NewsModel.News> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NewsModel.News> list);

    @Query("DELETE FROM News")
    void deleteAll();
}
