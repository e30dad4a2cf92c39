/*
 * Wraps the vehicle_array of a JSON response listing vehicles with their last reported position.
 * Each SelectedVehicleRouteData holds ids, a name, a registration number, the current latitude and
 * longitude, an update time and a tracking URL, all as strings. Only the entries are Parcelable,
 * so single vehicles can pass between Android components. The Parcel constructor and writeToParcel
 * handle the eight fields in one shared order.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SelectedVehicleRouteModel {

    /**
     * Gson leaves this null when the response has no vehicle_array key, so check it before
     * iterating.
     */
    @SerializedName(value = "vehicle_array")
    private ArrayList<SelectedVehicleRouteData> vehicleArray;

    public ArrayList<SelectedVehicleRouteData> getVehicleArray() {
        return vehicleArray;
    }

    public static class SelectedVehicleRouteData implements Parcelable {

        @SerializedName(value = "id")
        private String recordId;

        @SerializedName(value = "vechicle_id")
        private String vehicleId;

        @SerializedName(value = "vechicle_name")
        private String vehicleName;

        /**
         * Coordinates stay as strings. Turning them into a position needs Double.parseDouble or
         * similar, which throws on an empty or non-numeric string.
         */
        @SerializedName(value = "current_latitude")
        private String currentLatitude;

        @SerializedName(value = "current_longitude")
        private String currentLongitude;

        @SerializedName(value = "updated_time")
        private String updatedTime;

        @SerializedName(value = "tracking_url")
        private String trackingUrl;

        @SerializedName(value = "registrationno")
        private String registrationNo;

        public String getRecordId() {
            return recordId;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getCurrentLatitude() {
            return currentLatitude;
        }

        public String getCurrentLongitude() {
            return currentLongitude;
        }

        public String getTrackingUrl() {
            return trackingUrl;
        }

        /**
         * Reads the strings in the same order writeToParcel writes them. vehicleId and updatedTime
         * have no getters but still survive the round trip.
         */
        protected SelectedVehicleRouteData(Parcel in) {
            recordId = in.readString();
            vehicleId = in.readString();
            vehicleName = in.readString();
            currentLatitude = in.readString();
            currentLongitude = in.readString();
            updatedTime = in.readString();
            trackingUrl = in.readString();
            registrationNo = in.readString();
        }

        public static final Creator<SelectedVehicleRouteData> CREATOR = new Creator<SelectedVehicleRouteData>() {
            @Override
            public SelectedVehicleRouteData createFromParcel(Parcel in) {
                return new SelectedVehicleRouteData(in);
            }

            @Override
            public SelectedVehicleRouteData[] newArray(int size) {
                return new SelectedVehicleRouteData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getRegistrationNo() {
            return registrationNo;
        }

        /**
         * Every field is written even when null, because Parcel.writeString records a null and
         * readString returns it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(recordId);
            parcel.writeString(vehicleId);
            parcel.writeString(vehicleName);
            parcel.writeString(currentLatitude);
            parcel.writeString(currentLongitude);
            parcel.writeString(updatedTime);
            parcel.writeString(trackingUrl);
            parcel.writeString(registrationNo);
        }
    }
}
