/*
 * Creates a Gson-decoding Retrofit client for attendance data of the admin view, of students and
 * of employees. Depending on the endpoint, the reply decodes into AdminAttendanceModel,
 * StudentAttendance or TeacherAttendance.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.domains.StudentAttendance;
import com.belbevo.demotransport.domains.TeacherAttendance;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class AttendanceService extends BaseService {
    public static AttendanceApi createAttendanceApi() {
        return buildRetrofit().create(AttendanceApi.class);
    }

    public interface AttendanceApi {
        @GET(value = "/mobapps/management/attendanceservice")
        Call<AdminAttendanceModel> fetchAdminAttendance(@Query(value = "date") String todayDate);

        /**
         * The caller's map supplies every query key, so the keys must use the names the endpoint
         * expects, and a null map value makes Retrofit throw.
         */
        @GET(value = "/mobapps/studentattendancedata")
        Call<StudentAttendance> fetchStudentAttendanceData(@QueryMap Map<String, Object> map);

        @GET(value = "/mobile/EmployeeAttendance")
        Call<TeacherAttendance> fetchEmployeeAttendanceData(@QueryMap Map<String, Object> map);

        /**
         * Sends departmentid and date as query parameters and decodes the reply into the same
         * model as the admin attendance call.
         */
        @GET(value = "/mobile/EmployeeAttendanceService")
        Call<AdminAttendanceModel> fetchEmployeeAttendance(@Query(value = "departmentid") String depId, @Query(value = "date") String date);
    }
}
