/*
 * Gson fills four lists from the hostel answer, all of the same HostelManagementData type. Each
 * list uses only the fields its items carry, and the other fields stay null. Any list whose key is
 * missing is null rather than empty.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hostel choices: hostels, their floors, the attendance frequencies and the attendance statuses
 * (name and code) that hostel rows are marked with.
 */
public class HostelManagementBean {
    @SerializedName("hostels")
    private List<HostelManagementData> hostels;

    @SerializedName("floors")
    private List<HostelManagementData> floors;

    @SerializedName("frequencies")
    private List<HostelManagementData> frequencies;

    @SerializedName("data")
    private List<HostelManagementData> data;

    public List<HostelManagementData> getHostels() {
        return hostels;
    }

    public List<HostelManagementData> getFloors() {
        return floors;
    }

    public List<HostelManagementData> getFrequencies() {
        return frequencies;
    }

    public List<HostelManagementData> getData() {
        return data;
    }

    /**
     * One shared item shape for all four lists. Every field is a String, so ids and codes are
     * compared as text.
     */
    public static class HostelManagementData {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        /**
         * Set only when the item's JSON has a "hostelid" key; otherwise null.
         */
        @SerializedName("hostelid")
        private String hostelId;
        @SerializedName("code")
        private String code;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHostelId() {
            return hostelId;
        }

        public String getCode() {
            return code;
        }
    }
}
