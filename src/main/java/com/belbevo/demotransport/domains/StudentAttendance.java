/*
 * Holds a student's attendance response: a list of day records kept as string-to-string maps, plus
 * a summary of monthly and total day counts. Gson fills both parts. The records stay untyped maps,
 * so callers look up each key by name, and every summary count is a string that must be parsed
 * before arithmetic.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class StudentAttendance {

    /**
     * Each map holds the keys of one record exactly as sent, and get returns null for a key that
     * record lacks.
     */
    @SerializedName(value = "studentattendance")
    private List<HashMap<String,String>> attendanceRecords;

    @SerializedName(value = "summary_data")
    private AttendanceSummary summary;


    public List<HashMap<String, String>> getAttendanceRecords() {
        return attendanceRecords;
    }

    public AttendanceSummary getSummary() {
        return summary;
    }

    /**
     * Counts come as strings, so a ratio such as total_present_day over total_working_day needs
     * both parsed first. For example, "18" of "20" gives 90 percent.
     */
    public class AttendanceSummary{

        @SerializedName(value = "current_month_holiday")
        private String currentMonthHoliday;

        @SerializedName(value = "current_month_absent_day")
        private String currentMonthAbsentDays;

        @SerializedName(value = "current_month_workingday")
        private String currentMonthWorkingDays;

        @SerializedName(value = "total_present_day")
        private String totalPresentDays;

        @SerializedName(value = "total_working_day")
        private String totalWorkingDays;

        @SerializedName(value = "current_month_leave_day")
        private String currentMonthLeaveDays;

        @SerializedName(value = "current_month_present_day")
        private String currentMonthPresentDays;



        public String getCurrentMonthHoliday() {
            return currentMonthHoliday;
        }

        public String getCurrentMonthAbsentDays() {
            return currentMonthAbsentDays;
        }

        public String getCurrentMonthWorkingDays() {
            return currentMonthWorkingDays;
        }

        public String getTotalPresentDays() {
            return totalPresentDays;
        }

        public String getTotalWorkingDays() {
            return totalWorkingDays;
        }

        public String getCurrentMonthLeaveDays() {
            return currentMonthLeaveDays;
        }

        public String getCurrentMonthPresentDays() {
            return currentMonthPresentDays;
        }
    }
}
