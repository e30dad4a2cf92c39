/*
 * Gson reads the "data" array into StaffInfoBeanData objects, each Parcelable so one employee can
 * be passed between screens. Three pairs of fields cover alternative JSON keys: name/employeename,
 * employeecode/employee_code and image/employeeimage. An answer fills only the keys it carries and
 * leaves the rest null. The Parcel constructor and writeToParcel must list the fields in the same
 * order, ending with the subjects list.
 */
package com.belbevo.demotransport.domains;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
/**
 * Staff answer of the employee service (InspectionService.getStaffInfo, OtherService.addEmployee, the staff lists): the school's employees.
 */
public class StaffInfoBean {
    /**
     * Null when the answer has no "data" key, so callers must check before iterating.
     */
    @SerializedName("data")
    private List<StaffInfoBeanData> data;

    public List<StaffInfoBeanData> getData() {
        return data;
    }

    /** One employee, handed between screens as a Parcelable. */
    public static class StaffInfoBeanData implements Parcelable {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * Separate from name. Gson fills whichever of the two keys the answer carries, so a reader
         * may need to check both.
         */
        @SerializedName("employeename")
        private String empName;
        @SerializedName("employeecode")
        private String empCode;
        /**
         * Distinct from empCode: "employeecode" and "employee_code" are separate keys and map to
         * separate fields.
         */
        @SerializedName("employee_code")
        private String employeeCode;
        @SerializedName("designation")
        private String designation;
        @SerializedName("image")
        private String image;
        /**
         * Separate from image ("image" and "employeeimage"), filled independently by key.
         */
        @SerializedName("employeeimage")
        private String profilePic;
        @SerializedName("emailid")
        private String emailId;
        @SerializedName("phoneno")
        private String phoneNo;
        @SerializedName("mobileno")
        private String mobileNo;
        @SerializedName("joiningdate")
        private String joiningDate;
        @SerializedName("dob")
        private String dob;
        /**
         * Nested list that writeToParcel writes with writeTypedList, so StaffInfoBeanSubData must
         * itself be Parcelable and supply a CREATOR.
         */
        @SerializedName("subjects")
        private List<StaffInfoBeanSubData> subjects;

        /**
         * Reads thirteen strings and then the subject list, in exactly the order writeToParcel
         * writes them. Any field added to or moved in one method must be mirrored in the other, or
         * values land in the wrong fields.
         */
        protected StaffInfoBeanData(Parcel in) {
            id = in.readString();
            name = in.readString();
            empName = in.readString();
            empCode = in.readString();
            employeeCode = in.readString();
            designation = in.readString();
            image = in.readString();
            profilePic = in.readString();
            emailId = in.readString();
            phoneNo = in.readString();
            mobileNo = in.readString();
            joiningDate = in.readString();
            dob = in.readString();
            // readTypedList fills an existing list, so a fresh one is created first. Because of
            // this, a null subjects list written on the other side comes back as an empty list,
            // not null.
            subjects = new ArrayList<>();
            in.readTypedList(subjects, StaffInfoBeanSubData.CREATOR);
        }

        /**
         * Android finds this field by name when unparceling a single employee or an array of them.
         */
        public static final Creator<StaffInfoBeanData> CREATOR = new Creator<StaffInfoBeanData>() {
            @Override
            public StaffInfoBeanData createFromParcel(Parcel in) {
                return new StaffInfoBeanData(in);
            }

            @Override
            public StaffInfoBeanData[] newArray(int size) {
                return new StaffInfoBeanData[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmpName() {
            return empName;
        }

        public String getEmpCode() {
            return empCode;
        }

        public String getEmployeeCode() {
            return employeeCode;
        }

        public String getDesignation() {
            return designation;
        }

        public String getImage() {
            return image;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getJoiningDate() {
            return joiningDate;
        }

        public String getDob() {
            return dob;
        }

        public List<StaffInfoBeanSubData> getSubjects() {
            return subjects;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(empName);
            dest.writeString(empCode);
            dest.writeString(employeeCode);
            dest.writeString(designation);
            dest.writeString(image);
            dest.writeString(profilePic);
            dest.writeString(emailId);
            dest.writeString(phoneNo);
            dest.writeString(mobileNo);
            dest.writeString(joiningDate);
            dest.writeString(dob);
            // Written last to match the constructor's final readTypedList call.
            dest.writeTypedList(subjects);
        }
    }
}
