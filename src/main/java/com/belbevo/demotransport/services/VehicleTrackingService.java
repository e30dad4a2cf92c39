/*
 * Supplies the Retrofit interface for the transport calls on two builds. getInstance,
 * createVehicleTrackingApi and getApiService all return the JSON-converting client, for the calls
 * that answer with model classes; getStringApiService returns the scalars client, for the posts
 * that answer Call<String>. Going by the calls' comments, an in-charge's trip starts with
 * getBusRoute, sends updateVehicleLocation and updateStudentAttendance while it runs, and ends
 * with endTrip; the tracking, route and history calls read positions back.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.BusStopData;
import com.belbevo.demotransport.domains.RouteDetailModel;
import com.belbevo.demotransport.domains.SelectedVehicleRouteModel;
import com.belbevo.demotransport.domains.VehicleLocationModel;
import com.belbevo.demotransport.domains.TranportVehicleRouteData;
import com.belbevo.demotransport.domains.VehicleTracking;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the school vehicles' positions (the push "Transport Alert" and the
 * dashboard's bus tracking).
 */
public class VehicleTrackingService extends BaseService {

    /**
     * The same JSON client as createVehicleTrackingApi, under the name the other services use.
     */
    public static VehicleTrackingApi getInstance() {
        return createVehicleTrackingApi();
    }

    /**
     * The JSON-converting build; every call that returns a model class has to go through this one.
     */
    public static VehicleTrackingApi createVehicleTrackingApi() {
        return buildRetrofit().create(VehicleTrackingApi.class);
    }

    /**
     * Another name for createVehicleTrackingApi.
     */
    public static VehicleTrackingApi getApiService() {
        return createVehicleTrackingApi();
    }

    /** For the calls answered as plain text (Call<String>). */
    public static VehicleTrackingApi getStringApiService() {
        // Needed for updateVehicleLocation, updateStudentAttendance, endTrip and
        // updateBusStopLocation, which all declare Call<String>.
        return buildScalarsRetrofit().create(VehicleTrackingApi.class);
    }

    /**
     * The two getVehicleTracking overloads differ only in their parameters: the query map goes to
     * vehicletracking, the pick-up or drop id and the route id go to routetracking, and both
     * answer VehicleTracking. The map-based calls send each entry as one query or form field, so
     * the keys must match the names listed in their comments.
     */
    public interface VehicleTrackingApi {
        /** The school's vehicles (vehicle_array). */
        @GET(value = "/mobapps/transport/vehicles")
        Call<VehicleLocationModel> getVehicleLocations();

        /** The school's bus stops with their recorded coordinates (data). */
        @GET(value = "/mobapps/transport/busstops")
        Call<VehicleLocationModel> getBusStops();

        /** The last position of each chosen vehicle (ids comma separated). */
        @GET(value = "/mobapps/transport/vehiclelocation")
        Call<SelectedVehicleRouteModel> getSelectedVehicleRoute(@Query("vehicleids") String vehicleIds);

        /** Starts the in-charge's trip on a route (routeid, vehicleid, employeeid, pickup_drop, position): its stops and students. */
        @GET(value = "/mobapps/transport/busroute")
        Call<BusStopData> getBusRoute(@QueryMap Map<String, Object> options);

        /** The trip's current position (vehicle_travel_id, latitude, longitude, speed_in_km, vehicleid). */
        @FormUrlEncoded
        @POST(value = "/mobapps/transport/updatevehiclelocation")
        Call<String> updateVehicleLocation(@FieldMap Map<String, Object> fields);

        /** The students' boarding statuses, as JSON {"attendance_array": [...]}. */
        @FormUrlEncoded
        @POST(value = "/mobapps/transport/updatestudentattendance")
        Call<String> updateStudentAttendance(@Field("attendance_data") String attendanceData, @Field("vehicleid") String vehicleId);

        /** Ends the trip (id, latitude, longitude). */
        @FormUrlEncoded
        @POST(value = "/mobapps/transport/endtrip")
        Call<String> endTrip(@FieldMap Map<String, Object> fields);

        /** Records the coordinates of a bus stop. */
        @FormUrlEncoded
        @POST(value = "/mobapps/transport/updatebusstoplocation")
        Call<String> updateBusStopLocation(@Field("busid") String busId, @Field("latitude") String latitude,
                                           @Field("longitude") String longitude);

        /** The last positions of the vehicle that carries the student (studentprofileid). */
        @GET(value = "/mobapps/transport/vehicletracking")
        Call<VehicleTracking> getVehicleTracking(@QueryMap Map<String, Object> options);

        /** The positions of the vehicle on this route, for the admin's chosen pick-up or drop point. */
        @GET(value = "/mobapps/transport/routetracking")
        Call<VehicleTracking> getVehicleTracking(@Query("pickupdropid") String pickUpDropId, @Query("routeid") String routeId);

        /** The recorded positions of the trips that served this stop on this route. */
        @GET(value = "/mobapps/transport/triphistory")
        Call<VehicleTracking> fetchTripHistory(@Query("stopcode") String stopCode, @Query("routecode") String routeCode);

        /** The routes that ran on this date (dd-MM-yyyy), each with its pick-up and drop points. */
        @GET(value = "/mobapps/transport/routedetails")
        Call<RouteDetailModel> getRouteDetails(@Query("date") String date);

        /** The vehicles and routes of this transport in-charge (employeeid). */
        @GET(value = "/mobapps/transport/vehicleroutes")
        Call<TranportVehicleRouteData> getVehicleRoutes(@Query("employeeid") int employeeId);
    }
}
