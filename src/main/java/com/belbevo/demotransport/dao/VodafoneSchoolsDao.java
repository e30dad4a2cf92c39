/*
 * Room DAO contract for the schools table: bulk insert of a list, deletion of every row and a read
 * of every row, with bodies supplied by the implementing class.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.VodafoneSchoolsItem;

import java.util.List;

@Dao
public interface VodafoneSchoolsDao {

    @Insert
    void insertSchools(List<VodafoneSchoolsItem> vodafoneSchools);

    @Query("DELETE FROM vodafone_schools")
    void deleteAllSchools();

    @Query("Select * from vodafone_schools")
    List<VodafoneSchoolsItem> getAllSchools();
}
