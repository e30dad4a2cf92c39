package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Visitor meeting remarks (table MeetingRemarkData).
 */
public class MeetingRemark {
    /**
     * This list is null when the answer has no data key.
     */
    @SerializedName("data")
    private List<MeetingRemarkData> meetingRemarkData;

    public List<MeetingRemarkData> getMeetingRemarkData() {
        return meetingRemarkData;
    }

    @Entity(tableName = "MeetingRemarkData")
    public static class MeetingRemarkData {
        /**
         * This field has no SerializedName, so after parsing it stays 0 unless the JSON has a key
         * named uniqueId. Room sees 0 as unset and assigns the next key on insert.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        /**
         * The server id is an ordinary column with no uniqueness rule, so the same visit saved
         * twice gives two rows with different uniqueId values.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("address")
        private String address;
        /**
         * The JSON intime value is stored in column intime but read through meetingDate. A query
         * must use the column name, not the field name.
         */
        @ColumnInfo(name = "intime")
        @SerializedName("intime")
        private String meetingDate;
        /**
         * The mobile number is kept as text, so leading zeros and a plus sign survive.
         */
        @ColumnInfo(name = "mobileno")
        @SerializedName("mobileno")
        private String mobileNo;
        @ColumnInfo(name = "name")
        @SerializedName("name")
        private String visitorName;
        @ColumnInfo(name = "outtime")
        @SerializedName("outtime")
        private String outTime;
        @SerializedName("purpose")
        private String purpose;
        /**
         * The status code and its display text arrive as separate strings. Nothing here keeps them
         * consistent with each other.
         */
        @ColumnInfo(name = "statusid")
        @SerializedName("statusid")
        private String statusId;
        @ColumnInfo(name = "status_name")
        @SerializedName("status_name")
        private String status;
        /**
         * The visitor_image value is stored only as a string, and no image bytes are saved in the
         * table.
         */
        @ColumnInfo(name = "visitor_image")
        @SerializedName("visitor_image")
        private String visitorImageUrl;
        /**
         * These are the teacher's remarks on the meeting, stored in column teacher_remarks.
         */
        @ColumnInfo(name = "teacher_remarks")
        @SerializedName("teacher_remarks")
        private String teacherRemarks;
        @ColumnInfo(name = "passno")
        @SerializedName("passno")
        private String passNo;
        /**
         * This field is stored in a column named staffFullName, since it has no ColumnInfo.
         */
        @SerializedName("staffFullName")
        private String staffFullName;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMeetingDate() {
            return meetingDate;
        }

        public void setMeetingDate(String meetingDate) {
            this.meetingDate = meetingDate;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVisitorImageUrl() {
            return visitorImageUrl;
        }

        public void setVisitorImageUrl(String visitorImageUrl) {
            this.visitorImageUrl = visitorImageUrl;
        }

        public String getTeacherRemarks() {
            return teacherRemarks;
        }

        public void setTeacherRemarks(String teacherRemarks) {
            this.teacherRemarks = teacherRemarks;
        }

        public String getPassNo() {
            return passNo;
        }

        public void setPassNo(String passNo) {
            this.passNo = passNo;
        }

        public String getStaffFullName() {
            return staffFullName;
        }

        public void setStaffFullName(String staffFullName) {
            this.staffFullName = staffFullName;
        }
    }
}
