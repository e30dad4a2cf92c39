/*
 * Stores one teacher entry from JSON (server "id", name, code) as a Room row under its own local
 * key.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class TeacherList {

    /**
     * Not mapped from JSON, so it stays 0 until setLocalId is called; the server id lives
     * separately in id.
     */
    @PrimaryKey
    private int localId;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
