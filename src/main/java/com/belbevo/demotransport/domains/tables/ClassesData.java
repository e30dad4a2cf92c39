/*
 * A class entry read from JSON and stored as a Room row, with a local rowId, the server's id and
 * two flags. isSelected is left out of the table, so it lives only in memory.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class ClassesData {
    @PrimaryKey
    private int rowId;
    @SerializedName("id")
    private int id;
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    @SerializedName("type")
    private String type;
    /**
     * classid is a string key, distinct from the integer id.
     */
    @SerializedName("classid")
    private String classId;
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("is_notification")
    private boolean isNotification;
    @Ignore
    @SerializedName("isSelected")
    private boolean isSelected;

    public ClassesData(){}

    /**
     * Sets only name, and every other field keeps its default of 0, null or false.
     */
    @Ignore
    public ClassesData(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsNotification(boolean isNotification) {
        this.isNotification = isNotification;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public String getType() {
        return type;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getFullName() {
        return fullName;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getClassId() {
        return classId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getRowId() {
        return rowId;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
