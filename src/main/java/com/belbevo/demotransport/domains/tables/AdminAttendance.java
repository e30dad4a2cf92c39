/*
 * A Room row that holds one date with its attendance data as a single string, filled from the JSON
 * keys date and attendanceData.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class AdminAttendance {
    /**
     * A local key with no JSON name. It stays 0 unless setRowId assigns a value.
     */
    @PrimaryKey
    private int rowId;
    @SerializedName("date")
    private String date;
    @SerializedName("attendanceData")
    private String attendanceData;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setAttendanceData(String attendanceData) {
        this.attendanceData = attendanceData;
    }

    public String getAttendanceData() {
        return attendanceData;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
