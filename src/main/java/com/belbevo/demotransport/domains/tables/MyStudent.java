package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Students of a section (table MyStudentData).
 */
public class MyStudent {
    /**
     * This list is null when the answer has no data key.
     */
    @SerializedName("data")
    private List<MyStudentData> data;

    public List<MyStudentData> getData() {
        return data;
    }

    @Entity(tableName = "MyStudentData")
    public static class MyStudentData {
        /**
         * This key stays 0 after parsing, which makes Room generate it. The server id is therefore
         * never the key.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        @SerializedName("id")
        private int id;
        /**
         * The image_url value is held in imagePath and stored only as a string.
         */
        @ColumnInfo(name = "image_url")
        @SerializedName("image_url")
        private String imagePath;
        @SerializedName("name")
        private String name;
        /**
         * The profile id is a string and separate from the int id, and nothing here links the two.
         */
        @ColumnInfo(name = "studentprofileid")
        @SerializedName("studentprofileid")
        private String studentProfileId;
        @SerializedName("mobile")
        private String mobile;
        /**
         * The enrollment number is text, so any leading zeros are kept.
         */
        @ColumnInfo(name = "enrollmentno")
        @SerializedName("enrollmentno")
        private String enrollmentNo;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStudentProfileId() {
            return studentProfileId;
        }

        public void setStudentProfileId(String studentProfileId) {
            this.studentProfileId = studentProfileId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEnrollmentNo() {
            return enrollmentNo;
        }

        public void setEnrollmentNo(String enrollmentNo) {
            this.enrollmentNo = enrollmentNo;
        }
    }
}
