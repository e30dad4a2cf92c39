/*
 * Wraps the news list found under "data", and each item doubles as a Room entity. One class is
 * therefore both parsed by Gson and stored in the News table.
 */
package com.belbevo.demotransport.domains;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * School news answer (table News).
 */
public class NewsModel {
    @SerializedName("data")
    private List<News> data;

    public List<News> getData() {
        return data;
    }

    @Entity(tableName = "News")
    public static class News {
        /**
         * Room's own key, separate from the server's id. With autoGenerate, a row inserted with 0
         * here gets a new key, so the same server item can be stored more than once.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        @SerializedName("id")
        private int id;
        @ColumnInfo(name = "news_date")
        @SerializedName("news_date")
        private String newsDate;
        @ColumnInfo(name = "file_path")
        @SerializedName("file_path")
        private String filePath;
        @SerializedName("description")
        private String description;
        @SerializedName("subject")
        private String subject;
        @ColumnInfo(name = "file_name")
        @SerializedName("file_name")
        private String fileName;

        public int getUniqueId() {
            return uniqueId;
        }

        /**
         * Room writes these private fields through setters, so every stored field has one.
         */
        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNewsDate() {
            return newsDate;
        }

        public void setNewsDate(String newsDate) {
            this.newsDate = newsDate;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
