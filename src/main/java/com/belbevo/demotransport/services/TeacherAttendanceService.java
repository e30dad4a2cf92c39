/*
 * One interface served by two builds: getApiService, and getInstance as another name for it,
 * return the JSON-converting client that getAttendance needs for its TeacherAttendance result,
 * while getStringApiService returns the scalars client that hands markAttendance's raw reply back
 * as a String. Callers must pick the client whose converter matches the call they make.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.TeacherAttendance;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A class's attendance for the teacher: the typed fetch uses the Gson build, marking returns the
 * raw reply and needs the scalars build.
 */
public class TeacherAttendanceService extends BaseService {
    public static TeacherAttendanceApi getApiService() {
        return buildRetrofit().create(TeacherAttendanceApi.class);
    }

    public static TeacherAttendanceApi getInstance() {
        // Another name for getApiService, on the same JSON build.
        return getApiService();
    }

    /**
     * The scalars client, for markAttendance and its Call<String>.
     */
    public static TeacherAttendanceApi getStringApiService() {
        return buildScalarsRetrofit().create(TeacherAttendanceApi.class);
    }

    /**
     * Both calls sit on one interface, so each client exposes both; only the converter behind them
     * differs.
     */
    public interface TeacherAttendanceApi {
        /**
         * The students of one class section with their status on one date (dd/MM/yyyy).
         */
        @GET(value = "/mobapps/teacher/attendanceservice")
        Call<TeacherAttendance> getAttendance(@Query(value = "sectionid") String sectionId, @Query(value = "date") String date);

        /**
         * Sends the whole attendance set as one JSON string; the reply is {valid, message}.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/markattendanceservice")
        Call<String> markAttendance(@Field(value = "attendancedata") String attendanceData,
                                    @Field(value = "is_response_json") String isResponseJson);
    }
}
