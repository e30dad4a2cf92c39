/*
 * One class parses two kinds of answer: stops under "data" and vehicles under "vehicle_array",
 * both as VehicleLocationData. Whichever key an answer lacks leaves that list null. Stops fill id
 * and name, and vehicles fill the vehicle id and name fields, so each entry has only one of the
 * two name pairs set.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The school's bus stops (data) or vehicles (vehicle_array) with their recorded coordinates, for
 * the admin's stop and vehicle location screens.
 */
public class VehicleLocationModel {

    @SerializedName("data")
    private ArrayList<VehicleLocationData> data;

    @SerializedName("vehicle_array")
    private ArrayList<VehicleLocationData> vehicleArray;

    public ArrayList<VehicleLocationData> getData() {
        return data;
    }

    public ArrayList<VehicleLocationData> getVehicleArray() {
        return vehicleArray;
    }

    /** A bus stop (id, name) or a vehicle (vechicle_id, vechicle_name), with its coordinates. */
    public static class VehicleLocationData {

        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * Coordinates stay strings and must be parsed to numbers before use. A missing or blank
         * value makes that parse fail.
         */
        @SerializedName("latitude")
        private String latitude;

        @SerializedName("longitude")
        private String longitude;

        /**
         * The annotation strings must match the answer's keys exactly as written; renaming the
         * Java fields is harmless.
         */
        @SerializedName("vechicle_id")
        private String vehicleId;

        @SerializedName("vechicle_name")
        private String vehicleName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public String getVehicleName() {
            return vehicleName;
        }
    }
}
