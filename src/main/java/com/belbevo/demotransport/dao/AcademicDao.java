/*
 * Declares Room access to the academic table: read every row, insert a list of Academic rows, and
 * delete all rows.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.Academic;

import java.util.List;

@Dao
public interface AcademicDao {

    @Query("select * from academic")
    List<Academic> getAll();

    @Insert
    void insertAll(List<Academic> academicApiResponseList);

    @Query("DELETE FROM academic")
    public void deleteAll();
}
