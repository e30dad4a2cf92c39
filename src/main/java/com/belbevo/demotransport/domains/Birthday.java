package com.belbevo.demotransport.domains;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A student or staff birthday (table Birthday); type holds BIRTHDAY or STAFF_BIRTHDAY.
 */
@Entity(tableName = "Birthday")
public class Birthday {
    @PrimaryKey(autoGenerate = true)
    private int uniqueId;
    @ColumnInfo(name = "dob")
    @SerializedName("dob")
    private String birthdayDate;
    @SerializedName("name")
    private String name;
    @ColumnInfo(name = "classname")
    @SerializedName("classname")
    private String className;
    @ColumnInfo(name = "sectionname")
    @SerializedName("sectionname")
    private String section;
    @ColumnInfo(name = "studentimage")
    @SerializedName("studentimage")
    private String photoUrl;
    @ColumnInfo(name = "type")
    private String tag;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
