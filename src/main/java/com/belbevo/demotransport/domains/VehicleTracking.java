/*
 * Gson reads a status string and a "data" list of positions. Each position keeps its four values
 * as strings and is Parcelable, so the whole list can be put into an Intent. getData,
 * getTrackingDataList and getTrackingData all return the same list object, so a change made
 * through one is seen through the others. The Parcel order is latitude, longitude, location, time
 * in both directions.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The positions of a school vehicle that the tracking service answers: the points that
 * VehicleTrackingActivity shows (LAT_LONG_DATA).
 */
public class VehicleTracking {

    @SerializedName("status")
    private String status;

    /**
     * Null when the answer has no "data" key, and every getter below then returns null too.
     */
    @SerializedName("data")
    private ArrayList<VehicleTrackingData> data;

    public String getStatus() {
        return status;
    }

    public ArrayList<VehicleTrackingData> getData() {
        return data;
    }

    public ArrayList<VehicleTrackingData> getTrackingDataList() {
        return data;
    }

    public ArrayList<VehicleTrackingData> getTrackingData() {
        return data;
    }

    /** One position of the vehicle. */
    public static class VehicleTrackingData implements Parcelable {

        /**
         * Latitude and longitude stay strings and must be parsed to numbers before being used as
         * coordinates.
         */
        @SerializedName("latitude")
        private String latitude;

        @SerializedName("longitude")
        private String longitude;

        @SerializedName("location")
        private String location;

        @SerializedName("time")
        private String time;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLocation() {
            return location;
        }

        public String getTime() {
            return time;
        }

        /**
         * Must read in writeToParcel's order. Parcel values carry no names, so a mismatch silently
         * swaps fields, for example latitude with longitude.
         */
        protected VehicleTrackingData(Parcel in) {
            latitude = in.readString();
            longitude = in.readString();
            location = in.readString();
            time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeString(location);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this field by name when rebuilding positions or a typed list of them from
         * a Parcel.
         */
        public static final Creator<VehicleTrackingData> CREATOR = new Creator<VehicleTrackingData>() {
            @Override
            public VehicleTrackingData createFromParcel(Parcel in) {
                return new VehicleTrackingData(in);
            }

            @Override
            public VehicleTrackingData[] newArray(int size) {
                return new VehicleTrackingData[size];
            }
        };
    }
}
