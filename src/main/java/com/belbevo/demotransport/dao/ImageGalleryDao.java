/*
 * Declares the Room queries that read, replace and clear rows of the ImageGallery table, each row
 * mapped to an ImageGalleryGroupData.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;

import java.util.List;

/**
 * Room access to image gallery groups; getByType reads one group by its group id.
 */
@Dao
public interface ImageGalleryDao {

    @Query("SELECT * FROM ImageGallery")
    List<ImageGalleryGroup.ImageGalleryGroupData> getAll();

    /**
     * A row whose primary key is already stored replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ImageGalleryGroup.ImageGalleryGroupData> list);

    @Query("DELETE FROM ImageGallery")
    void deleteAll();

    /**
     * Returns every row whose groupid equals the argument, which can be zero, one or many rows; a
     * null argument matches nothing, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM ImageGallery WHERE groupid = ?")
    List<ImageGalleryGroup.ImageGalleryGroupData> getByType(String type);
}
