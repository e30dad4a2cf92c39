/*
 * Adds three school fields to the User row. Room's @Ignore keeps them out of the table, so an
 * Employee read back from the database has them null until they are set again. Being Serializable
 * lets the whole object be passed between screens as one value.
 */
package com.belbevo.demotransport.domains;

import android.arch.persistence.room.Ignore;

import com.belbevo.demotransport.domains.tables.User;

import java.io.Serializable;

/**
 * The staff member of a teacher, admin or transport login. It is stored in the User table; the
 * school fields are kept for the session only.
 */
public class Employee extends User implements Serializable {

    @Ignore
    private String schoolId;

    @Ignore
    private String schoolName;

    @Ignore
    private String schoolCode;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }
}
