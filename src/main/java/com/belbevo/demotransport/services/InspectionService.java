/*
 * Declares the staff-info and teacher-observation GET endpoints, which are reached through a
 * Retrofit proxy built by the inherited builder.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.domains.tables.Inspection;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class InspectionService extends BaseService {

    public static InspectionApi getInspectionApi() {
        return buildRetrofit().create(InspectionApi.class);
    }

    public interface InspectionApi {
        @GET(value = "/mobapps/management/employeeservice")
        Call<StaffInfoBean> getStaffInfo();

        @GET(value = "/mobapps/teacher/teacherobservation")
        Call<Inspection> getTeacherObservation(@Query("employeeid") String empId);

        /**
         * Uses the same path as getTeacherObservation but sends a date parameter instead of
         * employeeid, so only the query parameter tells the two requests apart.
         */
        @GET(value = "/mobapps/teacher/teacherobservation")
        Call<Inspection> getTeacherObservationByDate(@Query("date") String dateStr);
    }


}
