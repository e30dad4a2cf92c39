/*
 * Gson reads a remarks answer into two lists, student_remarks and staff_remarks, which share the
 * RemarkData row type. RemarkData is also a Room entity: each JSON field maps to a column of the
 * same name. uniqueId is a local key, separate from the server's id. tag lives only in the local
 * column. Rows from both lists can therefore sit in one table and still be told apart.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Daily remarks answer. RemarkData rows (table RemarkData) carry the tag they were saved under in type.
 */
public class Remark {
    /**
     * Either list stays null when its field is missing from the answer.
     */
    @SerializedName("student_remarks")
    private List<RemarkData> studentRemarks;
    @SerializedName("staff_remarks")
    private List<RemarkData> staffRemarks;

    public List<RemarkData> getStudentRemarks() {
        return studentRemarks;
    }

    public List<RemarkData> getStaffRemarks() {
        return staffRemarks;
    }

    @Entity(tableName = "RemarkData")
    public static class RemarkData {
        /**
         * Local row key that Room assigns on insert when it is 0; it is separate from the server's
         * id, which carries no uniqueness rule here.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        /**
         * id and name carry no ColumnInfo, so Room stores them in columns named after the fields.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @ColumnInfo(name = "category")
        @SerializedName("category")
        private String remarkCategory;
        /**
         * Kept as the server's date string, so any ordering by this column is textual rather than
         * by date.
         */
        @ColumnInfo(name = "remarksdate")
        @SerializedName("remarksdate")
        private String remarkDate;
        @ColumnInfo(name = "remarks")
        @SerializedName("remarks")
        private String remark;
        @ColumnInfo(name = "createdby")
        @SerializedName("createdby")
        private String remarkBy;
        /**
         * remarktype comes from the server and has no link to the local tag column below.
         */
        @ColumnInfo(name = "remarktype")
        @SerializedName("remarktype")
        private String remarkType;
        @ColumnInfo(name = "classname")
        @SerializedName("classname")
        private String className;
        @ColumnInfo(name = "sectionname")
        @SerializedName("sectionname")
        private String section;
        @ColumnInfo(name = "studentname")
        @SerializedName("studentname")
        private String studentName;
        /**
         * Kept as a string, so leading zeros or letters in the number are kept as sent.
         */
        @ColumnInfo(name = "enrollmentno")
        @SerializedName("enrollmentno")
        private String enrollmentNo;
        /**
         * Without SerializedName, Gson fills tag only from a JSON field literally named tag;
         * otherwise it stays null until setTag is called.
         */
        @ColumnInfo(name = "type")
        private String tag;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRemarkCategory() {
            return remarkCategory;
        }

        public void setRemarkCategory(String remarkCategory) {
            this.remarkCategory = remarkCategory;
        }

        public String getRemarkDate() {
            return remarkDate;
        }

        public void setRemarkDate(String remarkDate) {
            this.remarkDate = remarkDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemarkBy() {
            return remarkBy;
        }

        public void setRemarkBy(String remarkBy) {
            this.remarkBy = remarkBy;
        }

        public String getRemarkType() {
            return remarkType;
        }

        public void setRemarkType(String remarkType) {
            this.remarkType = remarkType;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getEnrollmentNo() {
            return enrollmentNo;
        }

        public void setEnrollmentNo(String enrollmentNo) {
            this.enrollmentNo = enrollmentNo;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
