/*
 * Holds a parsed trip as a tree: Gson fills the trip id, the route name and a list of stops, and
 * each stop holds a list of its students. Two values do not come from the annotated keys. A stop's
 * selected flag and a student's stopName are set by callers after parsing. A student's status can
 * also be changed in place with setStatus, so the tree keeps the boarding marks made on the device
 * alongside the parsed data.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A transport in-charge's trip on a route: its stops, each with the students who board there
 * (the bus boarding lists).
 */
public class BusStopData {

    @SerializedName("vehicle_travel_id")
    private String vehicleTravelId;

    @SerializedName("route_name")
    private String routeName;

    @SerializedName("bus_stops")
    private ArrayList<BusStopDataDetails> busStops;

    public String getVehicleTravelId() {
        return vehicleTravelId;
    }

    public String getRouteName() {
        return routeName;
    }

    public ArrayList<BusStopDataDetails> getBusStops() {
        return busStops;
    }

    /** One stop of the route and its students. */
    public static class BusStopDataDetails {

        @SerializedName("stop_name")
        private String stopName;

        @SerializedName("students")
        private ArrayList<StudentDetails> students;

        private boolean selected;

        public String getStopName() {
            return stopName;
        }

        public ArrayList<StudentDetails> getStudents() {
            return students;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** A student of the stop; status "1" is boarded (present). */
        public static class StudentDetails {

            @SerializedName("student_id")
            private String studentId;

            @SerializedName("student_name")
            private String studentName;

            @SerializedName("student_class")
            private String studentClass;

            @SerializedName("status")
            private String status;

            @SerializedName("image_path")
            private String imagePath;

            @SerializedName("student_route_att_id")
            private String studentRouteAttId;

            @SerializedName("rfid")
            private String rfid;

            /**
             * Not one of the annotated keys, so it stays null after parsing. setStopName lets a
             * caller copy the owning stop's name onto the student, so a student taken out of its
             * stop's list still carries that name.
             */
            private String stopName;

            public String getStudentId() {
                return studentId;
            }

            public String getStudentName() {
                return studentName;
            }

            public String getStudentClass() {
                return studentClass;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this in-memory object. For example, setting "1" marks the student as
             * boarded in the current list without touching any stored copy.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getStudentRouteAttId() {
                return studentRouteAttId;
            }

            public String getRfid() {
                return rfid;
            }

            public String getStopName() {
                return stopName;
            }

            public void setStopName(String stopName) {
                this.stopName = stopName;
            }
        }
    }
}
