/*
 * Gson parses one response into four lists that all use AdminStudentData, plus a total count kept
 * as a string. Classes, sections, students and leave types therefore share one element shape: each
 * JSON object fills only the keys it carries and leaves the other fields null. There are no
 * setters, so only Gson's reflection fills an instance, and nothing here is stored by Room.
 */
package com.belbevo.demotransport.domains.tables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminStudentModel {
    @SerializedName("class_array")
    private List<AdminStudentData> classArray;
    @SerializedName("section_array")
    private List<AdminStudentData> sectionArray;
    @SerializedName("student_array")
    private List<AdminStudentData> studentArray;
    @SerializedName("leave_type_array")
    private List<AdminStudentData> leaveTypeArray;
    /**
     * The count is kept as text as sent. A caller that needs a number must parse it and handle
     * null or a non-numeric value.
     */
    @SerializedName("total_student")
    private String totalStudent;

    public List<AdminStudentData> getLeaveTypeArray() {
        return leaveTypeArray;
    }

    public String getTotalStudent() {
        return totalStudent;
    }

    public List<AdminStudentData> getClassArray() {
        return classArray;
    }

    public List<AdminStudentData> getSectionArray() {
        return sectionArray;
    }

    public List<AdminStudentData> getStudentArray() {
        return studentArray;
    }

    /**
     * One type serves every list above, and which getters return data depends on the JSON object
     * an instance came from. A getter whose key was absent from that object returns null rather
     * than failing.
     */
    public static class AdminStudentData {
        /**
         * id, studentid and studentprofileid are three separate JSON keys mapped to three fields,
         * and none is derived from another here.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("classname")
        private String className;
        @SerializedName("sectionname")
        private String sectionName;
        /**
         * image and image_path are also distinct keys with separate getters.
         */
        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;
        @SerializedName("mothername")
        private String motherName;
        @SerializedName("fathername")
        private String fatherName;
        @SerializedName("mobileno")
        private String mobileNo;
        @SerializedName("enrollmentno")
        private String enrollmentNo;
        @SerializedName("motherphoneno")
        private String motherPhoneNo;
        @SerializedName("fatherphoneno")
        private String fatherPhoneNo;
        @SerializedName("address")
        private String address;
        /**
         * All ids are strings, so comparing one with another needs equals rather than ==, and any
         * numeric use needs parsing.
         */
        @SerializedName("academicyearid")
        private String academicYearId;
        @SerializedName("sectionid")
        private String sectionId;
        @SerializedName("classid")
        private String classId;
        @SerializedName("studentprofileid")
        private String studentProfileId;
        @SerializedName("studentid")
        private String studentId;
        @SerializedName("image_path")
        private String imagePath;
        @SerializedName("father_emailid")
        private String fatherEmailId;
        @SerializedName("mother_emailid")
        private String motherEmailId;

        public String getClassName() {
            return className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getAcademicYearId() {
            return academicYearId;
        }

        public String getFatherEmailId() {
            return fatherEmailId;
        }

        public String getId() {
            return id;
        }

        public String getMotherEmailId() {
            return motherEmailId;
        }

        public String getSectionId() {
            return sectionId;
        }

        public String getStudentProfileId() {
            return studentProfileId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getClassId() {
            return classId;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        public String getMotherName() {
            return motherName;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getImage() {
            return image;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getEnrollmentNo() {
            return enrollmentNo;
        }

        public String getMotherPhoneNo() {
            return motherPhoneNo;
        }

        public String getFatherPhoneNo() {
            return fatherPhoneNo;
        }

        public String getAddress() {
            return address;
        }
    }
}
