/*
 * Holds a user profile returned as JSON and stores it as one Room row keyed by the server's
 * "userid". It mixes student details (roll, enrollment, class, section, house, parents and their
 * phones), employee details (id, name, image), class teacher contacts, address, academic year
 * bounds and a few flags. Gson fills all of these through the @SerializedName keys declared at the
 * end of the class. Being Serializable, a whole profile can be put into a Bundle or Intent extra.
 * Accessors come first and fields follow; the order has no effect on Room or Gson.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity
public class User implements Serializable {

    /**
     * Declared apart from the other fields; like them it is filled from its JSON key "rollno" and
     * held as text.
     */
    @SerializedName("rollno")
    private String rollNo;

    /**
     * The getters and setters below read and write the fields directly with no defaults, trimming
     * or checks, so a missing JSON key reaches callers as null or 0.
     */
    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setAcademicYearFromDate(String academicYearFromDate) {
        this.academicYearFromDate = academicYearFromDate;
    }

    public String getClassName() {
        return className;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassTeacherName() {
        return classTeacherName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setAcademicYearId(String academicYearId) {
        this.academicYearId = academicYearId;
    }

    public int getUserId() {
        return userId;
    }

    public void setClassTeacherAttendanceSmsButton(String classTeacherAttendanceSmsButton) {
        this.classTeacherAttendanceSmsButton = classTeacherAttendanceSmsButton;
    }

    public String getAcademicYearFromDate() {
        return academicYearFromDate;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getDob() {
        return dob;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    /**
     * Returns 0 when the response lacked "studenttypeid", since int fields cannot be null; callers
     * cannot tell an absent key from a real 0.
     */
    public int getStudentTypeId() {
        return studentTypeId;
    }

    public String getClassTeacherAttendanceSmsButton() {
        return classTeacherAttendanceSmsButton;
    }

    public String getPendingFeeLoginBlock() {
        return pendingFeeLoginBlock;
    }

    public void setPendingFeeLoginBlock(String pendingFeeLoginBlock) {
        this.pendingFeeLoginBlock = pendingFeeLoginBlock;
    }

    public void setStudentProfileId(int studentProfileId) {
        this.studentProfileId = studentProfileId;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getMotherPhoneNo() {
        return motherPhoneNo;
    }

    public void setMotherPhoneNo(String motherPhoneNo) {
        this.motherPhoneNo = motherPhoneNo;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getFatherPhoneNo() {
        return fatherPhoneNo;
    }

    public void setFatherPhoneNo(String fatherPhoneNo) {
        this.fatherPhoneNo = fatherPhoneNo;
    }

    public void setUserTypeId(int userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setClassSectionId(int classSectionId) {
        this.classSectionId = classSectionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentProfileId() {
        return studentProfileId;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setCurrentAcademicYearId(String currentAcademicYearId) {
        this.currentAcademicYearId = currentAcademicYearId;
    }

    public void setStudentTypeId(int studentTypeId) {
        this.studentTypeId = studentTypeId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setCurrentAcademicYear(String currentAcademicYear) {
        this.currentAcademicYear = currentAcademicYear;
    }

    public int getClassId() {
        return classId;
    }

    public void setAcademicYearToDate(String academicYearToDate) {
        this.academicYearToDate = academicYearToDate;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setClassTeacherMobileNo(String classTeacherMobileNo) {
        this.classTeacherMobileNo = classTeacherMobileNo;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public void setMotherSalutation(String motherSalutation) {
        this.motherSalutation = motherSalutation;
    }

    public int getClassSectionId() {
        return classSectionId;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getCurrentAcademicYearId() {
        return currentAcademicYearId;
    }

    public void setClassSectionName(String classSectionName) {
        this.classSectionName = classSectionName;
    }

    public String getCurrentAcademicYear() {
        return currentAcademicYear;
    }

    public void setEmployeeImage(String employeeImage) {
        this.employeeImage = employeeImage;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getAcademicYearToDate() {
        return academicYearToDate;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getClassTeacherMobileNo() {
        return classTeacherMobileNo;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getMotherSalutation() {
        return motherSalutation;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassSectionName() {
        return classSectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getEmployeeImage() {
        return employeeImage;
    }

    public void setClassTeacherName(String classTeacherName) {
        this.classTeacherName = classTeacherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Phone numbers are strings so leading zeros and a plus sign are kept.
     */
    @SerializedName("mother_phoneno")
    private String motherPhoneNo;

    @SerializedName("father_phoneno")
    private String fatherPhoneNo;

    /**
     * image and imagePath come from separate keys ("image", "imagepath") and are stored
     * independently; neither is derived from the other.
     */
    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private String name;

    @SerializedName("studenttypeid")
    private int studentTypeId;

    @SerializedName("state")
    private String state;

    /**
     * Pin code is text so leading zeros survive.
     */
    @SerializedName("pincode")
    private String pinCode;

    /**
     * Raw text from "pendingfee_login_block"; this class does not interpret it, so the caller
     * decides how to read it.
     */
    @SerializedName("pendingfee_login_block")
    private String pendingFeeLoginBlock;

    @SerializedName("employeename")
    private String employeeName;

    /**
     * A combined class-section label read from its own key; nothing keeps it in step with
     * className and sectionName.
     */
    @SerializedName("classsectionname")
    private String classSectionName;

    /**
     * Employee fields sit beside the student fields in the same row; int ones read 0 and string
     * ones null when a response omits them.
     */
    @SerializedName("employeeimage")
    private String employeeImage;

    @SerializedName("currentacademicyear")
    private String currentAcademicYear;

    /**
     * 0 when the key is missing, like every other int field here.
     */
    @SerializedName("usertypeid")
    private int userTypeId;

    /**
     * classSectionId is stored apart from classId and sectionId, and nothing here checks that they
     * agree.
     */
    @SerializedName("classsectionid")
    private int classSectionId;

    @SerializedName("employeeid")
    private int employeeId;

    /**
     * Also kept as raw text and not interpreted here.
     */
    @SerializedName("class_teacher_attendance_sms_button")
    private String classTeacherAttendanceSmsButton;

    /**
     * Primary key taken straight from the server's "userid" with no autoGenerate. Saving the same
     * user again targets the existing row, and the result depends on the conflict strategy of the
     * insert.
     */
    @PrimaryKey
    @SerializedName("userid")
    private int userId;

    /**
     * Academic year bounds and dob are stored as text exactly as received; no date parsing or
     * validation happens here.
     */
    @SerializedName("academic_year_fromdate")
    private String academicYearFromDate;

    @SerializedName("academic_year_todate")
    private String academicYearToDate;

    /**
     * Email, city, country, mobile, address and state are independent strings, each null when its
     * key is absent.
     */
    @SerializedName("emailid")
    private String emailId;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    @SerializedName("mobileno")
    private String mobileNo;

    @SerializedName("dob")
    private String dob;

    @SerializedName("address")
    private String address;

    /**
     * Kept as String, unlike int ids such as classId, so comparing it with numeric ids needs
     * conversion.
     */
    @SerializedName("currentacademicyearid")
    private String currentAcademicYearId;

    /**
     * Parent names and phones are flat fields in this row, not a nested object, so one profile
     * holds one mother and one father.
     */
    @SerializedName("mothername")
    private String motherName;

    @SerializedName("fathername")
    private String fatherName;

    @SerializedName("imagepath")
    private String imagePath;

    /**
     * Enrollment number stays text, so leading zeros and letters are kept.
     */
    @SerializedName("enrollmentno")
    private String enrollmentNo;

    @SerializedName("classname")
    private String className;

    @SerializedName("sectionname")
    private String sectionName;

    /**
     * Class teacher name and mobile number arrive as separate keys and are not linked to the
     * employee fields.
     */
    @SerializedName("classteachername")
    private String classTeacherName;

    @SerializedName("classteacher_mobileno")
    private String classTeacherMobileNo;

    @SerializedName("housename")
    private String houseName;

    @SerializedName("studentname")
    private String studentName;

    /**
     * Salutation is a separate field from motherName; nothing here combines them for display.
     */
    @SerializedName("mother_salutation")
    private String motherSalutation;

    /**
     * studentProfileId and studentId come from distinct keys and are stored separately.
     */
    @SerializedName("studentprofileid")
    private int studentProfileId;

    @SerializedName("studentid")
    private int studentId;

    @SerializedName("classid")
    private int classId;

    @SerializedName("sectionid")
    private int sectionId;

    /**
     * The JSON key is matched exactly as spelled here; renaming it without the response changing
     * too would leave the field null.
     */
    @SerializedName("academciyearid")
    private String academicYearId;


}
