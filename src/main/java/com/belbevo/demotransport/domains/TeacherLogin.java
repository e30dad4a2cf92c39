/*
 * Adds teacher-only keys on top of StaffLogin. Gson fills this class's fields and all inherited
 * ones from the same login JSON, so one TeacherLogin object holds the whole answer.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.domains.tables.LeaveType;
import com.belbevo.demotransport.domains.tables.MyCalendar;
import com.belbevo.demotransport.domains.tables.Remark;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Login answer for a teacher (and transport incharge): the employee, class lists, remarks, news, calendar and more.
 */
public class TeacherLogin extends StaffLogin {

    /**
     * Both flags stay raw strings. Whatever value the answer sends is kept as text and is not
     * turned into a boolean here.
     */
    @SerializedName("un_check_absentee_checkbox")
    private String uncheckAbsenteeCheckbox;

    @SerializedName("is_incharge_mark_attendance")
    private String inchargeMarkAttendance;

    @SerializedName("news")
    private List<NewsModel.News> newsList;

    @SerializedName("calendar")
    private List<MyCalendar.CalendarData> calendarList;

    /**
     * Assignment types and assignments share the Homework type with StaffLogin's homework list,
     * each under its own key.
     */
    @SerializedName("assignment_types")
    private List<Homework> assignmentTypes;

    @SerializedName("assignments")
    private List<Homework> assignments;

    /**
     * Reuses Remark.RemarkData, the same type as StaffLogin's daily category and remark type
     * lists.
     */
    @SerializedName("remarks")
    private List<Remark.RemarkData> remarkList;

    @SerializedName("leave_types")
    private List<LeaveType> leaveTypes;

    public String getUncheckAbsenteeCheckbox() {
        return uncheckAbsenteeCheckbox;
    }

    public String getInchargeMarkAttendance() {
        return inchargeMarkAttendance;
    }

    public List<NewsModel.News> getNewsList() {
        return newsList;
    }

    public List<MyCalendar.CalendarData> getCalendarList() {
        return calendarList;
    }

    public List<Homework> getAssignmentTypes() {
        return assignmentTypes;
    }

    public List<LeaveType> getLeaveTypes() {
        return leaveTypes;
    }

    public List<Homework> getAssignments() {
        return assignments;
    }

    public List<Remark.RemarkData> getRemarkList() {
        return remarkList;
    }
}
