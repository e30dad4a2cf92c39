/*
 * Wraps the teacher-observation answer: Gson fills data, and each InspectionData is also a row of
 * the InspectionData table. Besides the JSON fields, a row carries an expanded flag that is a real
 * column rather than an ignored field, so it is saved with the row and comes back on reload.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Teacher observations (table InspectionData); isSelected keeps the expanded state of a row.
 */
public class Inspection {
    @SerializedName("data")
    private List<InspectionData> data;

    public List<InspectionData> getData() {
        return data;
    }

    @Entity(tableName = "InspectionData")
    public static class InspectionData {
        /**
         * No annotation maps a JSON key here, so unless the JSON has a key named uniqueId it stays
         * 0, and autoGenerate gives each inserted observation its own local id.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        @ColumnInfo(name = "inspection_date")
        @SerializedName("inspection_date")
        private String inspectionDate;
        /**
         * The JSON key inspection_name lands in inspectionBy and is read through getInspectionBy.
         */
        @ColumnInfo(name = "inspection_name")
        @SerializedName("inspection_name")
        private String inspectionBy;
        @ColumnInfo(name = "teacher_name")
        @SerializedName("teacher_name")
        private String teacherName;
        @ColumnInfo(name = "inspection_type")
        @SerializedName("inspection_type")
        private String inspectionType;
        @ColumnInfo(name = "remarks")
        @SerializedName("remarks")
        private String remark;
        @ColumnInfo(name = "teacher_code")
        @SerializedName("teacher_code")
        private String teacherCode;
        /**
         * Has no SerializedName, so parsed rows start false unless the JSON carries a key named
         * expanded; setExpanded changes it, and the value is written whenever the row is saved.
         */
        @ColumnInfo(name = "isSelected")
        private boolean expanded;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getInspectionDate() {
            return inspectionDate;
        }

        public void setInspectionDate(String inspectionDate) {
            this.inspectionDate = inspectionDate;
        }

        public String getInspectionBy() {
            return inspectionBy;
        }

        public void setInspectionBy(String inspectionBy) {
            this.inspectionBy = inspectionBy;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getInspectionType() {
            return inspectionType;
        }

        public void setInspectionType(String inspectionType) {
            this.inspectionType = inspectionType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTeacherCode() {
            return teacherCode;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
