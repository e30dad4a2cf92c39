/*
 * A Room row for a book type, keyed directly on the server's id. It is also Serializable, so Java
 * serialization can carry the whole object.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class BookType implements Serializable {
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("typename")
    private String typeName;
    /**
     * This is kept as the raw string from isdefault, not as a boolean, so callers compare its text
     * themselves.
     */
    @SerializedName("isdefault")
    private String isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
