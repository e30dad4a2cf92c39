/*
 * Gson maps "data" to a list of hostel students, each with an id, room, name and status code.
 * Status is the only field that has a setter.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Hostel students of one hostel, floors, frequency and date, each with a room and a status code.
 */
public class ViewHostelBean {
    /**
     * Null when the answer has no "data" key.
     */
    @SerializedName("data")
    private List<ViewHostelData> data;

    public List<ViewHostelData> getData() {
        return data;
    }

    public static class ViewHostelData {
        @SerializedName("studentid")
        private String studentId;
        @SerializedName("roomno")
        private String roomNo;
        @SerializedName("name")
        private String name;
        /** The status code, one of the codes of HostelManagementBean.getData(). */
        @SerializedName("status")
        private String status;

        public String getStudentId() {
            return studentId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Lets a status be changed in place in the parsed list, while the other three fields keep
         * their parsed values.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
