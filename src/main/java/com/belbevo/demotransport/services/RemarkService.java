/*
 * Declares endpoints for creating a daily remark and for reading student remarks and daily
 * remarks. Two getters take their proxies from different inherited builders. createDailyRemark
 * returns Call<String>, so it needs a Retrofit that can convert to String, unlike the reads, which
 * decode into Remark.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.Remark;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class RemarkService extends BaseService {

    public static RemarkApi getRemarkApi() {
        return buildRetrofit().create(RemarkApi.class);
    }

    public static RemarkApi getRemarkApiAlt() {
        return buildScalarsRetrofit().create(RemarkApi.class);
    }

    public interface RemarkApi {
        /**
         * The hide_in_student_login value is a String, so the caller picks the exact text the
         * server reads as the flag. A null value is omitted from the form.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/createdailyremarkservices")
        Call<String> createDailyRemark(
            @Field(value = "categoryid") String categoryId,
            @Field(value = "remarktypeid") String remarkTypeId,
            @Field(value = "remarks") String remarks,
            @Field(value = "remarkdate") String remarkDate,
            @Field(value = "academicyearid") String academicYearId,
            @Field(value = "sectionid") String sectionId,
            @Field(value = "studentprofileid") String studentProfileId,
            @Field(value = "employeeid") String employeeId,
            @Field(value = "hide_in_student_login") String hideInStudentLogin
        );

        /**
         * Student remark filters come only from the map.
         */
        @GET(value = "/mobapps/studentremarksdata") 
        Call<Remark> getStudentRemarks(
            @QueryMap Map<String, Object> options
        );

        @GET(value = "/mobapps/teacher/dailyremarkservices") 
        Call<Remark> getDailyRemarks(
            @QueryMap Map<String, Object> options
        );

        /**
         * Matches getDailyRemarks in path, parameter and return type, so both make the same
         * request for the same map.
         */
        @GET(value = "/mobapps/teacher/dailyremarkservices") 
        Call<Remark> getDailyRemarkEntries(
            @QueryMap Map<String, Object> options
        );

    }


}
