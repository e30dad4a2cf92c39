/*
 * A Room entity that Gson also fills: the same object is parsed from JSON and stored as a table
 * row. Every string field except name has matching @ColumnInfo and @SerializedName text, so its
 * column name and JSON key are the same. name has no @ColumnInfo, so Room names its column after
 * the field. Room reads and writes the private fields through the public getters and setters,
 * which must therefore stay in name-matched pairs.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One ward of a family login (table FamilyList).
 */
@Entity(tableName = "FamilyList")
public class FamilyList {
    @PrimaryKey(autoGenerate = true)
    private int uniqueId;
    @SerializedName("name")
    private String name;
    @ColumnInfo(name = "sectionid")
    @SerializedName("sectionid")
    private String sectionId;
    @ColumnInfo(name = "userid")
    @SerializedName("userid")
    private String userId;
    @ColumnInfo(name = "studentprofileid")
    @SerializedName("studentprofileid")
    private String studentProfileId;
    @ColumnInfo(name = "studenttypeid")
    @SerializedName("studenttypeid")
    private String studentTypeId;
    @ColumnInfo(name = "class_name")
    @SerializedName("class_name")
    private String className;
    @ColumnInfo(name = "academicyearid")
    @SerializedName("academicyearid")
    private String academicYearId;
    @ColumnInfo(name = "section_name")
    @SerializedName("section_name")
    private String sectionName;
    @ColumnInfo(name = "studentid")
    @SerializedName("studentid")
    private String studentId;
    @ColumnInfo(name = "classid")
    @SerializedName("classid")
    private String classId;
    @ColumnInfo(name = "enrollmentno")
    @SerializedName("enrollmentno")
    private String enrollmentNo;

    public int getUniqueId() {
        return uniqueId;
    }

    /**
     * Room uses this setter to put the stored id back onto objects it reads from the table.
     */
    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentProfileId() {
        return studentProfileId;
    }

    public void setStudentProfileId(String studentProfileId) {
        this.studentProfileId = studentProfileId;
    }

    public String getStudentTypeId() {
        return studentTypeId;
    }

    public void setStudentTypeId(String studentTypeId) {
        this.studentTypeId = studentTypeId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }
}
