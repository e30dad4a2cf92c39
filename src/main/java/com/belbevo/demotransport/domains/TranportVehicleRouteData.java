/*
 * Gson fills two lists, "vehicles" and "routes", that share the RouteDetailData type. Each entry
 * fills id plus only the name that its JSON carries.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The vehicles and routes that a transport in-charge may start a trip with (the dashboard's trip
 * panel).
 */
public class TranportVehicleRouteData {

    @SerializedName("vehicles")
    private ArrayList<RouteDetailData> vehicles;

    /**
     * Null when the key is missing. Callers should check before iterating either list.
     */
    @SerializedName("routes")
    private ArrayList<RouteDetailData> routes;

    public ArrayList<RouteDetailData> getVehicles() {
        return vehicles;
    }

    public ArrayList<RouteDetailData> getRoutes() {
        return routes;
    }

    /** A vehicle (id, vehicle name) or a route (id, route name). */
    public static class RouteDetailData {

        @SerializedName("id")
        private String id;

        /**
         * Filled only where the JSON has "vehicle_name", that is, for vehicles. routeName works
         * the opposite way, so the getter used must match the list the entry came from.
         */
        @SerializedName("vehicle_name")
        private String vehicleName;

        @SerializedName("route_name")
        private String routeName;

        public String getId() {
            return id;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public String getRouteName() {
            return routeName;
        }
    }
}
