/*
 * Declares leave endpoints for student, class and staff leaves, with two getters that build the
 * proxy through different inherited builders. Methods that return Call<String> need a Retrofit
 * whose converters can produce a String body. Methods that return Leaves need one that can map the
 * body to that type. Nothing in this interface checks which getter a caller used.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.Leaves;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class LeavesService extends BaseService {

    public static LeavesApi getLeavesApi() {
        return buildRetrofit().create(LeavesApi.class);
    }

    public static LeavesApi getLeavesApiAlt() {
        return buildScalarsRetrofit().create(LeavesApi.class);
    }

    public interface LeavesApi {
        @GET(value = "/mobapps/teacher/myclassleave")
        Call<Leaves> getClassLeave( @Query("employeeid") String empId);

        /**
         * Despite its get-style name, this is a POST with a form body. The same path is also read
         * by getStudentLeavesByQuery as a GET with query parameters.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/studentleaves")
        Call<Leaves> getStudentLeaves(
            @Field(value = "studentprofileid") String studentId,
            @Field(value = "academicyearid") String yearId
        );

        /**
         * The three int fields are primitives, so they are always sent, as text; for example 12
         * becomes "12". The String fields are omitted when null. Note that todate is declared
         * before fromdate, so callers must pass arguments in that order.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/createstudentleave")
        Call<String> createStudentLeave(
            @Field(value = "studentprofileid") String studentId,
            @Field(value = "academicyearid") String yearId,
            @Field(value = "studentid") int id,
            @Field(value = "sectionid") int sectionId,
            @Field(value = "classid")int classId,
            @Field(value = "todate") String toDate,
            @Field(value = "fromdate") String fromDate,
            @Field(value = "reason") String reason
        );

        /**
         * All four values are Strings, including the ids and status, so the caller formats them
         * before the call. A null remarks is dropped from the form instead of being sent empty.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/updatemyclassleave")
        Call<String> updateClassLeave(
            @Field(value = "employeeid") String empId,
            @Field(value = "remarks") String remarks,
            @Field(value = "statusid") String statusId,
            @Field(value = "id") String id
        );

        /**
         * Carries the same fields as updateClassLeave plus approvalleavetypeid, but posts to a
         * different path.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/UpdateStaffLeaveStatus")
        Call<String> updateStaffLeaveStatus(
                @Field(value = "employeeid") String empId,
                @Field(value = "remarks") String remarks,
                @Field(value = "statusid") String statusId,
                @Field(value = "approvalleavetypeid") String approvalId,
                @Field(value = "id") String id
        );

        /**
         * Sends the day ids in their own fields next to the dates. The argument order here is
         * fromdate then todate, the reverse of createStudentLeave.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/CreateStaffLeave")
        Call<String> createStaffLeave(
                @Field(value = "employeeid") String empId,
                @Field(value = "fromdate") String fromDate,
                @Field(value = "todate") String toDate,
                @Field(value = "reason") String reason,
                @Field(value = "fromdayid") String fromDay,
                @Field(value = "todayid") String toDay,
                @Field(value = "leavetypeid") String leaveTypeId
        );

        @GET(value = "/mobapps/studentleaves")
        Call<Leaves> getStudentLeavesByQuery(
            @QueryMap Map<String, Object> options
        );

        /**
         * Both employee lists take their filters only from the map, so the caller must supply
         * every key the server reads. An empty map sends no query string.
         */
        @GET(value = "/mobapps/teacher/EmployeeMyLeaves")
        Call<Leaves> getEmployeeLeaves(@QueryMap Map<String, Object> options);

        @GET(value = "/mobapps/teacher/EmployeeMyTeamLeaves")
        Call<Leaves> getEmployeeTeamLeaves(@QueryMap Map<String, Object> options);

    }


}
