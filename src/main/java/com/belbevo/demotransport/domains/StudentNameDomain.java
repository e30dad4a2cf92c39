/*
 * Serves both as a list response and as its entries. The top-level object holds studentarray, and
 * each element is another StudentNameDomain carrying a name, a profile id and an id.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentNameDomain {

    @SerializedName(value = "name")
    private String studentName;

    @SerializedName(value = "studentprofileid")
    private String studentProfileId;

    @SerializedName(value = "id")
    private String studentId;

    /**
     * An element parsed without a studentarray key returns null from getStudents.
     */
    @SerializedName(value = "studentarray")
    private List<StudentNameDomain> students;

    public List<StudentNameDomain> getStudents() {
        return students;
    }

    public void setStudentProfileId(String studentProfileId) {
        this.studentProfileId = studentProfileId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentProfileId() {
        return studentProfileId;
    }

    public String getStudentName() {
        return studentName;
    }
}
