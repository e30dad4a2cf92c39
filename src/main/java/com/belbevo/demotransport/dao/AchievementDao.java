/*
 * Declares Room access to the AchievementData table holding Achievement.AchievementData rows: read
 * all, insert a list, delete all.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Achievement;

import java.util.List;

@Dao
public interface AchievementDao {

    @Query("select * from AchievementData")
    List<Achievement.AchievementData> getAll();

    @Insert
    void insertAll(List<Achievement.AchievementData> array);

    @Query("DELETE FROM AchievementData")
    void deleteAll();
}
