/*
 * Keeps the signed-in guest's details as one GuestUser row, filled either from the server JSON
 * through Gson or field by field through the setters.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A signed-in guest (table GuestUser).
 */
@Entity(tableName = "GuestUser")
public class GuestUser {
    /**
     * The JSON key id and the column id both map to guestId; with autoGenerate, an id of 0 lets
     * Room assign one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @SerializedName("id")
    private int guestId;
    /**
     * is_news maps to a primitive boolean, so a missing key reads as false.
     */
    @ColumnInfo(name = "is_news")
    @SerializedName("is_news")
    private boolean news;
    /**
     * The fields without ColumnInfo use their own names as columns: name, email, mobile and
     * interest.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("interest")
    private String interest;

    public int getGuestId() {
        return guestId;
    }

    public void setGuestId(int guestId) {
        this.guestId = guestId;
    }

    public boolean isNews() {
        return news;
    }

    public void setNews(boolean news) {
        this.news = news;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
