package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.TranportVehicleRouteData;
import com.belbevo.demotransport.domains.VehicleTracking;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the school vehicles' positions (the push "Transport Alert" and the
 * dashboard's bus tracking).
 */
public class VehicleTrackingService extends BaseService {

    public static VehicleTrackingApi getInstance() {
        return createVehicleTrackingApi();
    }

    public static VehicleTrackingApi createVehicleTrackingApi() {
        return buildRetrofit().create(VehicleTrackingApi.class);
    }

    public interface VehicleTrackingApi {
        /** The last positions of the vehicle that carries the student (studentprofileid). */
        @GET(value = "/mobapps/transport/vehicletracking")
        Call<VehicleTracking> getVehicleTracking(@QueryMap Map<String, Object> options);

        /** The vehicles and routes of this transport in-charge (employeeid). */
        @GET(value = "/mobapps/transport/vehicleroutes")
        Call<TranportVehicleRouteData> getVehicleRoutes(@Query("employeeid") int employeeId);
    }
}
