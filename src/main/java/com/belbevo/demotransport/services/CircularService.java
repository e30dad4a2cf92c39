/*
 * Creates a Gson-decoding Retrofit client that fetches student or teacher circulars into
 * CircularModel, with the query options supplied as a map.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.CircularModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CircularService extends BaseService {

    public static CircularService.LeavesApi createCircularApi() {
        return buildRetrofit().create(CircularService.LeavesApi.class);
    }

    public interface LeavesApi {
        /**
         * Each map entry becomes a query parameter, and a null value in the map makes Retrofit
         * throw.
         */
        @GET(value = "/mobapps/studentcircular")
        Call<CircularModel> fetchStudentCirculars(@QueryMap Map<String, Object> options);

        @GET(value = "/mobapps/teacher/circularservices")
        Call<CircularModel> fetchTeacherCirculars(@QueryMap Map<String, Object> options);
    }
}
