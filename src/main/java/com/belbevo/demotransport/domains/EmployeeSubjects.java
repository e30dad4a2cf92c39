/*
 * Gson reads the "subjects" array into id and name pairs; the list is null if the key is absent.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the employee subject lookup: the subjects a teacher takes in the chosen class and
 * sections.
 */
public class EmployeeSubjects {

    @SerializedName(value = "subjects")
    private List<EmployeeSubjectsData> subjects;

    public List<EmployeeSubjectsData> getSubjects() {
        return subjects;
    }

    public static class EmployeeSubjectsData {

        /**
         * Mapped from the lower-case "subjectid" key. It is an int, so it reads 0 when the key is
         * missing.
         */
        @SerializedName(value = "subjectid")
        private int subjectId;

        @SerializedName(value = "subjectname")
        private String subjectName;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
