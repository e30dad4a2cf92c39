/*
 * Gson reads a status string and a nested data object whose only field is the usertype string.
 * getData() returns null when "data" is missing.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * The user-type lookup's answer: status, and the type (student, parent, teacher, admin,
 * transport_incharge) that chooses the login that follows.
 */
public class UserType {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested object for the "data" key. Its usertype value stays a raw string.
     */
    public static class Data {
        @SerializedName("usertype")
        private String userType;

        public String getUserType() {
            return userType;
        }
    }
}
