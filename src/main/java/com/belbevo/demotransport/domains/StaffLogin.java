/*
 * Extends Login with the fields that every staff login answer carries. Gson fills inherited and
 * declared fields alike from one JSON object, so a subclass such as TeacherLogin only needs to add
 * its own keys. Every field is exposed through a getter only and is null when its key is missing,
 * which code reading the lists must allow for.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.CommunicationType;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.domains.tables.Remark;
import com.belbevo.demotransport.domains.tables.TeacherList;
import com.belbevo.demotransport.domains.tables.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the login answers of staff (teacher, transport in-charge, admin) have in common: the
 * employee and user, the lists that DatabaseOperations.saveLogin stores for them.
 */
public class StaffLogin extends Login {

    /**
     * The banner arrives as a single raw string.
     */
    @SerializedName("banner")
    private String banner;

    /**
     * Employee and User are separate objects under "employeedata" and "userdata". Either is null
     * if its key is missing.
     */
    @SerializedName("employeedata")
    private Employee employee;

    @SerializedName("userdata")
    private User user;

    @SerializedName("attendance_status")
    private List<AttendanceStatusData> attendanceList;

    @SerializedName("homework")
    private List<Homework> homeworkList;

    @SerializedName("domains")
    private List<Domain> domainList;

    @SerializedName("communicationtype_array")
    private List<CommunicationType> communicationTypes;

    /**
     * Four lists share the ClassesData type: "classes", "class_sections", "employee_classes" and
     * "employee_sections". Picking the wrong getter still compiles but returns the wrong set.
     */
    @SerializedName("classes")
    private List<ClassesData> classes;

    @SerializedName("class_sections")
    private List<ClassesData> classSections;

    @SerializedName("employee_classes")
    private List<ClassesData> employeeClasses;

    @SerializedName("employee_sections")
    private List<ClassesData> employeeSections;

    /**
     * Both remark lists reuse Remark.RemarkData, one from "daily_categories" and one from
     * "daily_remark_types".
     */
    @SerializedName("daily_categories")
    private List<Remark.RemarkData> dailyCategories;

    @SerializedName("daily_remark_types")
    private List<Remark.RemarkData> dailyRemarkTypes;

    /**
     * Birthdays and staff birthdays come under separate keys but share the Birthday type.
     */
    @SerializedName("birthdays")
    private List<Birthday> birthdays;

    @SerializedName("staff_birthdays")
    private List<Birthday> staffBirthdays;

    /**
     * Filled from "teachers" as TeacherList table rows.
     */
    @SerializedName("teachers")
    private List<TeacherList> teachers;

    public String getBanner() {
        return banner;
    }

    public Employee getEmployee() {
        return employee;
    }

    public User getUser() {
        return user;
    }

    public List<AttendanceStatusData> getAttendanceList() {
        return attendanceList;
    }

    public List<Homework> getHomeworkList() {
        return homeworkList;
    }

    public List<Domain> getDomainList() {
        return domainList;
    }

    public List<CommunicationType> getCommunicationTypes() {
        return communicationTypes;
    }

    public List<ClassesData> getClasses() {
        return classes;
    }

    public List<ClassesData> getClassSections() {
        return classSections;
    }

    public List<ClassesData> getEmployeeClasses() {
        return employeeClasses;
    }

    public List<ClassesData> getEmployeeSections() {
        return employeeSections;
    }

    public List<Remark.RemarkData> getDailyCategories() {
        return dailyCategories;
    }

    public List<Remark.RemarkData> getDailyRemarkTypes() {
        return dailyRemarkTypes;
    }

    public List<Birthday> getBirthdays() {
        return birthdays;
    }

    public List<Birthday> getStaffBirthdays() {
        return staffBirthdays;
    }

    public List<TeacherList> getTeachers() {
        return teachers;
    }
}
