/*
 * Holds the student contact and identity details used for a payment: name, enrollment number,
 * mobile, email, address, city, state and pin code, all strings. Gson can fill it from JSON, or
 * code can build it with the public no-argument constructor and the setters. It is Parcelable, and
 * the Parcel constructor and writeToParcel move the eight fields in the same order, so an instance
 * passes between Android components intact.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentInfoForPaymentModel implements Parcelable {

    @SerializedName(value = "mobileNo")
    private String mobileNo;

    @SerializedName(value = "address")
    private String address;

    @SerializedName(value = "emailId")
    private String emailId;

    @SerializedName(value = "pinCode")
    private String pinCode;

    @SerializedName(value = "studentName")
    private String studentName;

    @SerializedName(value = "city")
    private String city;

    @SerializedName(value = "state")
    private String state;

    @SerializedName(value = "enrollmentNo")
    private String enrollmentNo;


    /**
     * Lets callers create an empty instance and fill it through the setters. Every field stays
     * null until it is set.
     */
    public StudentInfoForPaymentModel(){}


    /**
     * The order mirrors writeToParcel: mobileNo, address, emailId, pinCode, studentName, city,
     * state, enrollmentNo. A new field must go at the same position in both methods, or each later
     * read picks up its neighbour's value.
     */
    protected StudentInfoForPaymentModel(Parcel in) {
        mobileNo = in.readString();
        address = in.readString();
        emailId = in.readString();
        pinCode = in.readString();
        studentName = in.readString();
        city = in.readString();
        state = in.readString();
        enrollmentNo = in.readString();
    }

    public static final Creator<StudentInfoForPaymentModel> CREATOR = new Creator<StudentInfoForPaymentModel>() {
        @Override
        public StudentInfoForPaymentModel createFromParcel(Parcel in) {
            return new StudentInfoForPaymentModel(in);
        }

        @Override
        public StudentInfoForPaymentModel[] newArray(int size) {
            return new StudentInfoForPaymentModel[size];
        }
    };

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Null fields are written as nulls and read back as null, so a partly filled instance survives
     * the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mobileNo);
        parcel.writeString(address);
        parcel.writeString(emailId);
        parcel.writeString(pinCode);
        parcel.writeString(studentName);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(enrollmentNo);
    }
}
