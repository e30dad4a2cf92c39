/*
 * Keeps one guest drawer entry as parsed by Gson and stored by Room under the same names: the keys
 * sequence, path and label go to menuId, url and title.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One guest drawer entry (table GuestMenu).
 */
@Entity(tableName = "GuestMenu")
public class GuestMenu {
    /**
     * The server's id becomes the primary key; with autoGenerate, a 0 is replaced by a new row id
     * on insert and any other value is kept.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private int id;
    @ColumnInfo(name = "sequence")
    @SerializedName("sequence")
    private String menuId;
    @ColumnInfo(name = "path")
    @SerializedName("path")
    private String url;
    @ColumnInfo(name = "label")
    @SerializedName("label")
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
