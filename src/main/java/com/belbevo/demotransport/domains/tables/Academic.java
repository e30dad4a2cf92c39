/*
 * Academic entries arrive as JSON objects read by Gson and are kept as rows of a Room table. The
 * server's id and the local rowId are separate values.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class Academic {
    @PrimaryKey
    private int rowId;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_default")
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public int getRowId() {
        return rowId;
    }
}
