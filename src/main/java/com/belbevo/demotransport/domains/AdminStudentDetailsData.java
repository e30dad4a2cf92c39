package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ids of one student that the admin's student details screen hands on (extra "DATA") to the
 * screen it opens for that student.
 */
public class AdminStudentDetailsData implements Parcelable {

    private String studentProfileId;
    private String studentId;
    private String classId;
    private String academicYearId;
    private String sectionId;
    private String className;

    public AdminStudentDetailsData() {
    }

    protected AdminStudentDetailsData(Parcel in) {
        studentProfileId = in.readString();
        studentId = in.readString();
        classId = in.readString();
        academicYearId = in.readString();
        sectionId = in.readString();
        className = in.readString();
    }

    public static final Creator<AdminStudentDetailsData> CREATOR = new Creator<AdminStudentDetailsData>() {
        @Override
        public AdminStudentDetailsData createFromParcel(Parcel in) {
            return new AdminStudentDetailsData(in);
        }

        @Override
        public AdminStudentDetailsData[] newArray(int size) {
            return new AdminStudentDetailsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(studentProfileId);
        parcel.writeString(studentId);
        parcel.writeString(classId);
        parcel.writeString(academicYearId);
        parcel.writeString(sectionId);
        parcel.writeString(className);
    }

    public String getStudentProfileId() {
        return studentProfileId;
    }

    public void setStudentProfileId(String studentProfileId) {
        this.studentProfileId = studentProfileId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
