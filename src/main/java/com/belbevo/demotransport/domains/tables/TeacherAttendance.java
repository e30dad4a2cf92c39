/*
 * Carries one attendance response: a list of per-student TeacherAttendanceData parsed from
 * "studentattendance" plus a top-level "student_roll_no". Both classes are Parcelable so the whole
 * set can move between Android components. Each entry is also a Room entity keyed by a local id,
 * holding status, name, roll number and ids as strings. Parcel writing and reading are
 * hand-written in both classes, so the field order in writeToParcel and in the Parcel constructor
 * has to stay identical.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeacherAttendance implements Parcelable {

    @SerializedName("studentattendance")
    private ArrayList<TeacherAttendanceData> attendances;

    @SerializedName("student_roll_no")
    private String rollNo;

    /**
     * Reads in the same order writeToParcel writes: the typed list first, then rollNo.
     * createTypedArrayList gives back null when a null list was written.
     */
    protected TeacherAttendance(Parcel in) {
        attendances = in.createTypedArrayList(TeacherAttendanceData.CREATOR);
        rollNo = in.readString();
    }

    public ArrayList<TeacherAttendanceData> getAttendances() {
        return attendances;
    }

    public String getRollNo() {
        return rollNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList delegates each element to TeacherAttendanceData.writeToParcel, so changing
     * the inner layout changes this parcel too.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(attendances);
        parcel.writeString(rollNo);
    }

    public static final Creator<TeacherAttendance> CREATOR = new Creator<TeacherAttendance>() {
        @Override
        public TeacherAttendance createFromParcel(Parcel in) {
            return new TeacherAttendance(in);
        }

        @Override
        public TeacherAttendance[] newArray(int size) {
            return new TeacherAttendance[size];
        }
    };

    @Entity
    public static class TeacherAttendanceData implements Parcelable {

        @PrimaryKey
        private int localId;

        @SerializedName("attendancestatus")
        private String attendanceStatus;

        @SerializedName("name")
        private String name;

        @SerializedName("rollno")
        private String rollNo;

        @SerializedName("statusid")
        private String statusId;

        @SerializedName("studentid")
        private String studentId;

        @SerializedName("typeid")
        private String typeId;

        /**
         * Ignored by Room, so it is lost on a database round trip. It is still written to and read
         * from the parcel, so it survives passing between components.
         */
        @Ignore
        private int extraValue;

        public int getExtraValue() {
            return extraValue;
        }

        public void setExtraValue(int extraValue) {
            this.extraValue = extraValue;
        }

        public void setAttendanceStatus(String attendanceStatus) {
            this.attendanceStatus = attendanceStatus;
        }

        public String getAttendanceStatus() {
            return attendanceStatus;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getName() {
            return name;
        }

        public String getRollNo() {
            return rollNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getStatusId() {
            return statusId;
        }

        public String getStudentId() {
            return studentId;
        }

        /**
         * Eight values go in a fixed order, localId first and extraValue last. Adding a field
         * means inserting it at the same position here and in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(localId);
            parcel.writeString(attendanceStatus);
            parcel.writeString(name);
            parcel.writeString(rollNo);
            parcel.writeString(statusId);
            parcel.writeString(studentId);
            parcel.writeString(typeId);
            parcel.writeInt(extraValue);
        }

        public TeacherAttendanceData(Parcel in) {
            localId = in.readInt();
            attendanceStatus = in.readString();
            name = in.readString();
            rollNo = in.readString();
            statusId = in.readString();
            studentId = in.readString();
            typeId = in.readString();
            extraValue = in.readInt();


        }

        public static final Parcelable.Creator<TeacherAttendanceData> CREATOR = new Parcelable.Creator<TeacherAttendanceData>() {
            public TeacherAttendanceData createFromParcel(Parcel in) {
                return new TeacherAttendanceData(in);
            }

            public TeacherAttendanceData[] newArray(int size) {
                return new TeacherAttendanceData[size];
            }
        };

        /**
         * Leaves every field at its default (0 or null) for code that fills the object through
         * setters.
         */
        public TeacherAttendanceData() {

        }

    }

}
