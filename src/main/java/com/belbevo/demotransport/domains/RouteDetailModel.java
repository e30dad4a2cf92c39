/*
 * Wraps a route_array JSON response. Each RouteDetailData carries a route name, a list of
 * RouteDetailSubData, a tracking URL and a vehicle name. Only the inner RouteDetailData is
 * Parcelable, so single entries can pass between Android components but the wrapper cannot. Its
 * parcel code writes and reads the four fields in one shared order.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailModel {

    @SerializedName(value = "route_array")
    private ArrayList<RouteDetailData> routeArray;

    public ArrayList<RouteDetailData> getRouteArray() {
        return routeArray;
    }

    /**
     * Static, so entries can be created by Gson or by the CREATOR without an enclosing
     * RouteDetailModel.
     */
    public static class RouteDetailData implements Parcelable {

        @SerializedName(value = "route_name")
        private String routeName;

        @SerializedName(value = "route_detail_array")
        private List<RouteDetailSubData> routeDetails;

        @SerializedName(value = "tracking_url")
        private String trackingUrl;

        @SerializedName(value = "vehicle_name")
        private String vehicleName;

        /**
         * The order must match writeToParcel. The detail list is rebuilt through
         * RouteDetailSubData.CREATOR, so that class must stay Parcelable and keep its own reads
         * and writes in step.
         */
        protected RouteDetailData(Parcel in) {
            routeName = in.readString();
            routeDetails = in.createTypedArrayList(RouteDetailSubData.CREATOR);
            trackingUrl = in.readString();
            vehicleName = in.readString();
        }

        public static final Creator<RouteDetailData> CREATOR = new Creator<RouteDetailData>() {
            @Override
            public RouteDetailData createFromParcel(Parcel in) {
                return new RouteDetailData(in);
            }

            @Override
            public RouteDetailData[] newArray(int size) {
                return new RouteDetailData[size];
            }
        };

        public String getRouteName() {
            return routeName;
        }

        public List<RouteDetailSubData> getRouteDetails() {
            return routeDetails;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(routeName);
            parcel.writeTypedList(routeDetails);
            parcel.writeString(trackingUrl);
            parcel.writeString(vehicleName);
        }
    }
}
