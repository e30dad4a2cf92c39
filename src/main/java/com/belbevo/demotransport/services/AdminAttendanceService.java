/*
 * Builds a raw-text Retrofit client for school attendance queries that narrow from the whole
 * school to a class and then to a section. Each method returns the unparsed response body as a
 * String, which the caller must decode.
 */
package com.belbevo.demotransport.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class AdminAttendanceService extends BaseService {
    public static AdminAttendanceApi createAdminAttendanceApi() {
        return buildScalarsRetrofit().create(AdminAttendanceApi.class);
    }

    public interface AdminAttendanceApi {
        /**
         * Each map entry becomes a query parameter, and a null value in the map makes Retrofit
         * throw instead of skipping that key.
         */
        @GET(value = "/mobile/SchoolStudentAttendanceService")
        Call<String> fetchSchoolStudentAttendance(@QueryMap Map<String, Object> map);

        @GET(value = "/mobile/SchoolAttendanceService")
        Call<String> fetchSchoolAttendance(@Query(value = "date") String todayDate);

        @GET(value = "/mobile/SchoolClassAttendanceService")
        Call<String> fetchClassAttendance(@Query(value = "date") String todayDate, @Query(value = "statusid") String status);

        /**
         * Adds classid to the date and statusid that the class-level call sends.
         */
        @GET(value = "/mobile/SchoolSectionAttendanceService")
        Call<String> fetchSectionAttendance(@Query(value = "date") String todayDate,
                                                   @Query(value = "statusid") String status, @Query(value = "classid") String classId);
    }
}
