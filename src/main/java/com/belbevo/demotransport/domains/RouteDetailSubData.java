/*
 * Gson fills the six string fields of a stop from the JSON keys, and the class is also Parcelable,
 * so a parsed stop can be passed between screens in an Intent or Bundle. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. There are no setters, so the fields change only through JSON or a Parcel.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One pick-up or drop point of a route (route_detail_array of RouteDetailModel): the stop the
 * admin picks before tracking, and the stop and route codes the trip history asks for.
 */
public class RouteDetailSubData implements Parcelable {

    @SerializedName("pickup_drop_name")
    private String pickUpDropName;

    @SerializedName("pickup_drop_id")
    private String pickUpDropId;

    @SerializedName("route_id")
    private String routeId;

    /** "Pickup" or "Drop". */
    @SerializedName("type")
    private String type;

    @SerializedName("stop_code")
    private String stopCode;

    @SerializedName("route_code")
    private String routeCode;

    /**
     * Reads the six strings in exactly the order writeToParcel wrote them. Parcel values carry no
     * names, so adding or reordering a field on only one side shifts every later value into the
     * wrong field.
     */
    protected RouteDetailSubData(Parcel in) {
        pickUpDropName = in.readString();
        pickUpDropId = in.readString();
        routeId = in.readString();
        type = in.readString();
        stopCode = in.readString();
        routeCode = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild single instances and arrays, so it must stay
     * public static final and be named CREATOR.
     */
    public static final Creator<RouteDetailSubData> CREATOR = new Creator<RouteDetailSubData>() {
        @Override
        public RouteDetailSubData createFromParcel(Parcel in) {
            return new RouteDetailSubData(in);
        }

        @Override
        public RouteDetailSubData[] newArray(int size) {
            return new RouteDetailSubData[size];
        }
    };

    public String getPickUpDropName() {
        return pickUpDropName;
    }

    public String getPickUpDropId() {
        return pickUpDropId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getType() {
        return type;
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pickUpDropName);
        dest.writeString(pickUpDropId);
        dest.writeString(routeId);
        dest.writeString(type);
        dest.writeString(stopCode);
        dest.writeString(routeCode);
    }
}
