/*
 * Gson reads a downloads JSON array into DownloadsData objects, each a Room row with a local
 * rowId, the server's id and text fields. A selected flag on each item is kept only in memory.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class Downloads {
    /**
     * This is null when the downloads key is missing.
     */
    @SerializedName("downloads")
    private List<DownloadsData> downloads;

    public List<DownloadsData> getDownloads() {
        return downloads;
    }

    @Entity
    public static class DownloadsData {
        @PrimaryKey
        private int rowId;
        @SerializedName("id")
        private int id;
        /**
         * downloadcategories arrives as one string, and nothing here splits it into separate
         * categories.
         */
        @SerializedName("downloadcategories")
        private String downloadCategories;
        @SerializedName("description")
        private String description;
        @SerializedName("date")
        private String date;
        @SerializedName("name")
        private String name;
        @SerializedName("path")
        private String path;
        /**
         * path and weburl are separate keys mapped to separate fields, and neither is built from
         * the other here.
         */
        @SerializedName("weburl")
        private String webUrl;
        @Ignore
        private boolean selected;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDescription() {
            return description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public String getName() {
            return name;
        }

        public void setDownloadCategories(String downloadCategories) {
            this.downloadCategories = downloadCategories;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDownloadCategories() {
            return downloadCategories;
        }

        public String getDate() {
            return date;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
