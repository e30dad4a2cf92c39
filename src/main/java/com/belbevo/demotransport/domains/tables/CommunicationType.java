/*
 * A Room row for one communication type read from JSON. It holds a server id, a label, a key, a
 * name and a type, plus a local rowId.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class CommunicationType {
    @PrimaryKey
    private int rowId;
    @SerializedName("id")
    private int id;
    @SerializedName("label")
    private String label;
    /**
     * The JSON key named key maps to this plain string and is unrelated to the primary key.
     */
    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
