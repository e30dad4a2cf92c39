/*
 * Holds a teacher's attendance response: server-sent totals for absent, leave and working days as
 * strings, and a list of maps from keys to DayAttendance values. The count methods walk every
 * value of every map, ignore the keys, and tally days by their status codes. Each count requires
 * attendanceRecords and every status to be non-null, because a null in either throws
 * NullPointerException.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class TeacherAttendance {

    @SerializedName(value = "totalabsentdays")
    private String totalAbsentDays;

    @SerializedName(value = "totalleavedays")
    private String totalLeaveDays;

    @SerializedName(value = "working_days")
    private String workingDays;

    @SerializedName(value = "attendance_array")
    private List<HashMap<String, DayAttendance>> attendanceRecords;

    /**
     * Counts entries whose status is exactly "P", case-sensitive, and returns the int count
     * widened to float. For example, statuses P, HD, P give 2.0.
     */
    public float countPresentDays(){
        int count = 0;
        for (HashMap<String, DayAttendance> attendanceRecord : attendanceRecords) {
            for (DayAttendance attendance: attendanceRecord.values()){
                if(attendance.getStatus().equals("P"))
                    count++;
            }
        }
        return count;
    }

    /**
     * Matches "hd" ignoring case, so HD, Hd and hd all count. For statuses P, HD, hd the result is
     * 2.
     */
    public int countHalfDays(){
        int count = 0;
        for (HashMap<String, DayAttendance> attendanceRecord : attendanceRecords) {
            for (DayAttendance attendance: attendanceRecord.values()){
                if(attendance.getStatus().equalsIgnoreCase("hd"))
                    count++;
            }
        }
        return count;
    }

    /**
     * Counts only present entries whose actualStatus equals "Late Coming" exactly. The && reads
     * actualStatus only after the P check passes. For example, P with Late Coming, P with another
     * actual status, and HD with Late Coming give 1.0.
     */
    public float countLateComings(){
        int count = 0;
        for (HashMap<String, DayAttendance> attendanceRecord : attendanceRecords) {
            for (DayAttendance attendance: attendanceRecord.values()){
                if(attendance.getStatus().equals("P") &&
                        attendance.getActualStatus().equals("Late Coming"))
                    count++;
            }
        }
        return count;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public String getTotalAbsentDays() {
        return totalAbsentDays;
    }

    public String getTotalLeaveDays() {
        return totalLeaveDays;
    }

    public List<HashMap<String, DayAttendance>> getAttendanceRecords() {
        return attendanceRecords;
    }

    public class DayAttendance{

        @SerializedName(value = "status")
        private String status;

        @SerializedName(value = "actual_status")
        private String actualStatus;

        public String getStatus() {
            return status;
        }

        public String getActualStatus() {
            return actualStatus;
        }
    }
}
