/*
 * Gson model of the admin staff attendance answer. The two arrays share one row type, and each row
 * sets only the fields its kind of entry sends; the rest stay null. Every value is kept as a
 * string, including counts and times, so any sum, comparison or time formatting must parse it
 * first. The class has no setters and is filled only by Gson reflection.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Staff attendance for the admin: a day-by-day chart (present, absent, half day and total per day)
 * and a table of staff rows (absent staff with their department, or one department's staff with
 * in and out times).
 */
public class AdminAttendanceModel {
    /**
     * Null, not empty, when the JSON has no table_data key, so callers must check before
     * iterating.
     */
    @SerializedName("table_data")
    private List<AdminAttendanceData> tableData;

    /**
     * Read from chart_data and null when that key is missing, the same as tableData.
     */
    @SerializedName("chart_data")
    private List<AdminAttendanceData> chartData;

    public List<AdminAttendanceData> getTableData() {
        return tableData;
    }

    public List<AdminAttendanceData> getChartData() {
        return chartData;
    }

    /**
     * The row type shared by both lists. The chart rows use the count and day fields, and the
     * table rows use the name, time and department fields.
     */
    public static class AdminAttendanceData {
        @SerializedName("present")
        private String present;
        @SerializedName("absent")
        private String absent;
        @SerializedName("halfday")
        private String halfDay;
        /**
         * Taken as sent by the server, not computed from present, absent and halfDay here. It may
         * therefore differ from their sum.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("dayname")
        private String dayName;
        @SerializedName("name")
        private String name;
        @SerializedName("intime")
        private String inTime;
        @SerializedName("outtime")
        private String outTime;
        /** "#RRGGBB" */
        @SerializedName("colorcode")
        private String colorCode;
        @SerializedName("staffname")
        private String staffName;
        @SerializedName("departmentname")
        private String departmentName;

        public String getPresent() {
            return present;
        }

        public String getAbsent() {
            return absent;
        }

        public String getHalfDay() {
            return halfDay;
        }

        public String getTotal() {
            return total;
        }

        public String getDayName() {
            return dayName;
        }

        public String getName() {
            return name;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getColorCode() {
            return colorCode;
        }

        public String getStaffName() {
            return staffName;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
