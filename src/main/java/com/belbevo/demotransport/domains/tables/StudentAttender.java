/*
 * Receives the "studentcontact" array from a JSON response and turns each element into a
 * StudentAttenderData. Each is a Room row describing one contact with name, relation, phone, email
 * and image path. The outer class is only a Gson wrapper and is not stored.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentAttender {

    /**
     * Null when the key is missing from the response, not an empty list.
     */
    @SerializedName("studentcontact")
    private List<StudentAttenderData> contacts;

    public List<StudentAttenderData> getContacts() {
        return contacts;
    }

    @Entity
    public static class StudentAttenderData {

        @PrimaryKey
        private int contactId;

        @SerializedName("imagepath")
        private String imagePath;

        @SerializedName("name")
        private String name;

        @SerializedName("relationtypename")
        private String relationTypeName;

        /**
         * Phone number is kept as text so leading zeros and a plus sign survive.
         */
        @SerializedName("mobileno")
        private String mobileNo;

        @SerializedName("emailid")
        private String emailId;

        public int getContactId() {
            return contactId;
        }

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setRelationTypeName(String relationTypeName) {
            this.relationTypeName = relationTypeName;
        }

        public String getRelationTypeName() {
            return relationTypeName;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getEmailId() {
            return emailId;
        }
    }
}
