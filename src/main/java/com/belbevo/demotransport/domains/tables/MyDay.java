package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lead travels of the day (table MyDayData).
 */
public class MyDay {
    /**
     * This list is null when the answer has no data key.
     */
    @SerializedName("data")
    private List<MyDayData> data;

    public List<MyDayData> getData() {
        return data;
    }

    @Entity(tableName = "MyDayData")
    public static class MyDayData {
        /**
         * This key stays 0 after parsing, so Room generates it on insert and rows with equal
         * server ids do not clash.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        /**
         * The server id has no ColumnInfo, so it is stored in a column named id with no uniqueness
         * rule.
         */
        @SerializedName("id")
        private int id;
        @ColumnInfo(name = "contact_person")
        @SerializedName("contact_person")
        private String personName;
        /**
         * The contact_person_mobileno value is held in mobile as text, so leading zeros and a plus
         * sign survive.
         */
        @ColumnInfo(name = "contact_person_mobileno")
        @SerializedName("contact_person_mobileno")
        private String mobile;
        /**
         * The JSON destination value is read through address, but its column stays destination.
         */
        @ColumnInfo(name = "destination")
        @SerializedName("destination")
        private String address;
        @ColumnInfo(name = "end_time")
        @SerializedName("end_time")
        private String endTime;
        /**
         * The expense amount is the server's text. Nothing here parses it, so any sum must convert
         * it first.
         */
        @ColumnInfo(name = "expense_amt")
        @SerializedName("expense_amt")
        private String expenseAmt;
        @ColumnInfo(name = "lead_id")
        @SerializedName("lead_id")
        private String leadId;
        @ColumnInfo(name = "lead_name")
        @SerializedName("lead_name")
        private String leadName;
        /**
         * The meeting_remarks value is held in remark.
         */
        @ColumnInfo(name = "meeting_remarks")
        @SerializedName("meeting_remarks")
        private String remark;
        /**
         * This field is stored in a column named purpose, since it has no ColumnInfo.
         */
        @SerializedName("purpose")
        private String purpose;
        @ColumnInfo(name = "start_time")
        @SerializedName("start_time")
        private String startTime;
        /**
         * Here type is server data, the travel type id in column travel_type_id. It is not a local
         * tag column like the type columns of the other tables.
         */
        @ColumnInfo(name = "travel_type_id")
        @SerializedName("travel_type_id")
        private String type;
        /**
         * This is the display name that goes with the travel type id above.
         */
        @ColumnInfo(name = "travel_type_name")
        @SerializedName("travel_type_name")
        private String travelTypeName;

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

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getExpenseAmt() {
            return expenseAmt;
        }

        public void setExpenseAmt(String expenseAmt) {
            this.expenseAmt = expenseAmt;
        }

        public String getLeadId() {
            return leadId;
        }

        public void setLeadId(String leadId) {
            this.leadId = leadId;
        }

        public String getLeadName() {
            return leadName;
        }

        public void setLeadName(String leadName) {
            this.leadName = leadName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPurpose() {
            return purpose;
        }

        public void setPurpose(String purpose) {
            this.purpose = purpose;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTravelTypeName() {
            return travelTypeName;
        }

        public void setTravelTypeName(String travelTypeName) {
            this.travelTypeName = travelTypeName;
        }
    }
}
