/*
 * A dashboard entry that Gson fills from JSON and Room stores under its server id. An icon
 * resource id and a Typeface are attached only in memory.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Entity
public class DashboardItem {
    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("application_name")
    private String applicationName;
    /**
     * Defaults to false when is_hidden is absent from the JSON.
     */
    @SerializedName("is_hidden")
    private boolean isHidden;

    @Ignore
    private transient Integer iconResId;
    @Ignore
    private transient Typeface typeface;
    @SerializedName("type")
    private String type;

    public DashboardItem() {
    }

    /**
     * Sets appId, name, icon and typeface. id stays 0, isHidden stays false and type stays null.
     */
    public DashboardItem(String appId, String applicationName, Integer iconResId, Typeface typeface) {
        this.appId = appId;
        this.applicationName = applicationName;
        this.iconResId = iconResId;
        this.typeface = typeface;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setAppId(@NonNull String appId) {
        this.appId = appId;
    }

    public boolean isHidden() {
        return isHidden;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
