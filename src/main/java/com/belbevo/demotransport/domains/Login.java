/*
 * Gson fills the parts of a login answer that every role shares: a status string, the school's id,
 * name and code, and several dashboard item lists. Each list is read from its own key, so a role
 * whose answer lacks a key gets null for that list, not an empty one. SchoolInfo sits one level
 * down under "school_info". If that block is missing, getSchoolInfo returns null and none of its
 * fields can be reached.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.Academic;
import com.belbevo.demotransport.domains.tables.DashboardItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parts of a login answer shared by every role: the status, the school and the dashboard items.
 */
public class Login {

    /**
     * Kept as raw text, so callers compare it as a string, not as a number or flag.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("school_info")
    private SchoolInfo schoolInfo;

    @SerializedName("dashboard")
    private List<DashboardItem> dashboard;

    /**
     * A second dashboard list under its own key, kept apart from the main dashboard list and never
     * merged with it here.
     */
    @SerializedName("switched_teacher_dashboard")
    private List<DashboardItem> switchedTeacherDashboard;

    @SerializedName("menu_items")
    private List<DashboardItem> menuItems;

    /** The school's academic years (the Academic table, read by the admin and upload screens). */
    @SerializedName("academic_years")
    private List<Academic> academicYears;

    public String getStatus() {
        return status;
    }

    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    public List<DashboardItem> getDashboard() {
        return dashboard;
    }

    public List<DashboardItem> getSwitchedTeacherDashboard() {
        return switchedTeacherDashboard;
    }

    public List<Academic> getAcademicYears() {
        return academicYears;
    }

    public List<DashboardItem> getMenuItems() {
        return menuItems;
    }

    /**
     * The school the user logged in to.
     */
    public static class SchoolInfo {
        @SerializedName("school_id")
        private String schoolId;

        @SerializedName("school_name")
        private String schoolName;

        @SerializedName("school_code")
        private String schoolCode;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolCode() {
            return schoolCode;
        }
    }
}
