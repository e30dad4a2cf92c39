/*
 * Declares one Room entity, OtherInfoData, grouped under an outer class that has no members of its
 * own. Each row keeps an answer text in the column timeTable and its key in the column type. Gson
 * fills name and data from the JSON fields name and timeTable.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * Other-info rows (table OtherInfoData): a stored answer text under its key (type).
 */
public class OtherInfoResponse {

    @Entity(tableName = "OtherInfoData")
    public static class OtherInfoData {
        /**
         * Room assigns uniqueId on insert when the row still holds 0.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        @SerializedName("name")
        private int name;
        @ColumnInfo(name = "timeTable")
        @SerializedName("timeTable")
        private String data;
        /**
         * Without SerializedName, Gson fills key only from a JSON field named key; otherwise it
         * stays null until setKey is called.
         */
        @ColumnInfo(name = "type")
        private String key;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public int getName() {
            return name;
        }

        public void setName(int name) {
            this.name = name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
