/*
 * Room access object for the user table: insertUser writes one row and replaces any row with the
 * same primary key, deleteAllUsers empties the table, and getAllUsers returns every row.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.User;

import java.util.List;

/**
 * Room access to the logged-in user (a Student or an Employee row).
 */
@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(User users);

    @Query("DELETE FROM user")
    void deleteAllUsers();

    @Query("Select * from user")
    List<User> getAllUsers();
}
