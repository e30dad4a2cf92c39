/*
 * Describes one school entry (server id, school code, url) that Gson fills and Room stores, keyed
 * by uniqueId. Being Serializable, it can also travel as an extra.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class VodafoneSchoolsItem implements Serializable {

    @SerializedName("uniqueId")
    @PrimaryKey
    private int uniqueId;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("school_code")
    @Expose
    private String schoolCode;

    @SerializedName("url")
    @Expose
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getUniqueId() {
        return uniqueId;
    }
}
