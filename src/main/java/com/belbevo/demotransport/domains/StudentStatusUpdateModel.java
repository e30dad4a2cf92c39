/*
 * Groups the status update details in a nested class. The outer class holds no data itself.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

public class StudentStatusUpdateModel{


    /**
     * Static nested, so it can be created and serialised without an outer instance. statusId,
     * studentRouteAttId and pickupDrop are all strings, filled by Gson or through the setters.
     */
    public static class StudentStatusUpdateDetails {

        @SerializedName(value = "statusid")
        private String statusId;

        @SerializedName(value = "student_route_att_id")
        private String studentRouteAttId;

        @SerializedName(value = "pickup_drop")
        private String pickupDrop;

        public String getStudentRouteAttId() {
            return studentRouteAttId;
        }

        public void setStudentRouteAttId(String studentRouteAttId) {
            this.studentRouteAttId = studentRouteAttId;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getPickupDrop() {
            return pickupDrop;
        }

        public void setPickupDrop(String pickupDrop) {
            this.pickupDrop = pickupDrop;
        }
    }
}
