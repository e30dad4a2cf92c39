/*
 * Gson reads a studentcircular JSON array into Circular objects. Each Circular is a Room row keyed
 * on its server id, while the wrapper itself is not stored.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircularModel {
    /**
     * This is null when the key is missing and empty when the array is empty.
     */
    @SerializedName("studentcircular")
    private List<Circular> studentCircular;

    public List<Circular> getStudentCircular() {
        return studentCircular;
    }

    @Entity
    public static class Circular {
        /**
         * The server id doubles as the primary key, so a circular received again with the same id
         * refers to the same row.
         */
        @PrimaryKey
        @SerializedName("id")
        private int id;
        /**
         * date stays the raw string from the JSON, with no parsing or format check here.
         */
        @SerializedName("date")
        private String date;
        @SerializedName("description")
        private String description;
        @SerializedName("name")
        private String name;
        /**
         * path and filename are separate keys, and nothing here joins them into one location.
         */
        @SerializedName("path")
        private String path;
        @SerializedName("filename")
        private String fileName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }
    }
}
