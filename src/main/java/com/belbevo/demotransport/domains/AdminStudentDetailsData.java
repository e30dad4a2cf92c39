/*
 * Carries a chosen student's ids from one screen to another. The opener creates an empty object,
 * fills it through the setters and puts it into an Intent; the receiving screen gets an instance
 * rebuilt through CREATOR from the seven strings in the Parcel. Any field the opener did not set
 * travels as null.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The ids of the student that an admin opened in StudentDetailsActivity; handed to each module's
 * screen as the "DATA" extra.
 */
public class AdminStudentDetailsData implements Parcelable {
    private String studentProfileId;
    private String studentId;
    private String classId;
    private String academicYearId;
    private String sectionId;
    private String className;
    private String studentName;

    /**
     * Starts with every field null; the setters fill only what the caller knows.
     */
    public AdminStudentDetailsData() {
    }

    /**
     * Reached only through CREATOR. It reads the seven strings in the same slots that
     * writeToParcel fills, which is why className and studentName come last here too.
     */
    protected AdminStudentDetailsData(Parcel in) {
        studentProfileId = in.readString();
        studentId = in.readString();
        classId = in.readString();
        academicYearId = in.readString();
        sectionId = in.readString();
        className = in.readString();
        studentName = in.readString();
    }

    /**
     * Android finds this static field by name when reading the extra back; newArray gives an array
     * of nulls for the framework to fill.
     */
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

    @Override
    public int describeContents() {
        // Zero: only strings are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class needs a write here and a read in the constructor at the same
        // position; otherwise it is lost or shifts the values after it.
        dest.writeString(studentProfileId);
        dest.writeString(studentId);
        dest.writeString(classId);
        dest.writeString(academicYearId);
        dest.writeString(sectionId);
        dest.writeString(className);
        dest.writeString(studentName);
    }

    /** The class's name: shown by HomeworkActivity, which the details screen does not set. */
    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /** The student's name: shown by the achievements that the details screen opens. */
    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
