/*
 * Declares the hostel detail, hostel student and hostel attendance endpoints and builds them in
 * two ways. createHostelAttendanceApi decodes JSON into the bean types, and
 * createScalarHostelAttendanceApi returns raw text for the String reply of
 * updateHostelStudentAttendance.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.HostelManagementBean;
import com.belbevo.demotransport.domains.ViewHostelBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class HostelAttendanceService extends BaseService {
    public static HostelAttendanceApi createHostelAttendanceApi() {
        return buildRetrofit().create(HostelAttendanceApi.class);
    }

    public static HostelAttendanceApi createScalarHostelAttendanceApi() {
        return buildScalarsRetrofit().create(HostelAttendanceApi.class);
    }

    public interface HostelAttendanceApi {
        @GET(value = "/mobile/HostelDetail")
        Call<HostelManagementBean> fetchHostelDetail();

        /**
         * statusid=1 is fixed in the path, so a statusid key in the map is appended as a second
         * value rather than replacing it.
         */
        @GET(value = "/mobile/HostelStudentData?statusid=1")
        Call<ViewHostelBean> fetchHostelStudentsByStatus(@QueryMap Map<String, Object> map);

        @GET(value = "/mobile/HostelStudentData?type=view")
        Call<ViewHostelBean> fetchHostelStudentView(@QueryMap Map<String, Object> map);

        /**
         * attendancedata is sent as one form field that holds whatever string the caller builds.
         * is_response_json is posted as given, and a null value for it drops the field from the
         * body.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateHostelStudentAttendance")
        Call<String> updateHostelStudentAttendance(@Field(value = "attendancedata") String attendanceData,
                                                   @Field(value = "is_response_json") String isResponseJson);
    }
}
