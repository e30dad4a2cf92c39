/*
 * A Room row describing one attendance status read from JSON: a numeric id, a name, a short name
 * and a type id held as a string.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class AttendanceStatusData {
    @PrimaryKey
    private int rowId;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * typeid arrives and stays as a string even though id is an int.
     */
    @SerializedName("typeid")
    private String typeId;
    @SerializedName("short_name")
    private String shortName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    public int getRowId() {
        return rowId;
    }
}
