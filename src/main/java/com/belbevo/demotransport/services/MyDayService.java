/*
 * Declares endpoints for lead travel: listing an employee's travels, searching leads, recording
 * location points, and adding or updating a travel entry. Reads decode into MyDay or
 * LeadNameMyday. The three form posts return Call<String>, so they need a proxy whose Retrofit can
 * convert the body to String. The two getters differ only in the inherited builder they use.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.LeadNameMyday;
import com.belbevo.demotransport.domains.tables.MyDay;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class MyDayService extends BaseService {

    public static MyDayApi getMyDayApi() {
        return buildRetrofit().create(MyDayApi.class);
    }

    /**
     * Takes its Retrofit from buildScalarsRetrofit, whereas getMyDayApi uses buildRetrofit.
     */
    public static MyDayApi getMyDayApiAlt() {
        return buildScalarsRetrofit().create(MyDayApi.class);
    }

    public interface MyDayApi {
        @GET(value = "/mobile/LeadTravels")
        Call<MyDay> getLeadTravels(@Query(value = "employeeid") String empId);

        /**
         * Sends fts and employeeid as query parameters, and Retrofit drops either one from the URL
         * when it is null.
         */
        @GET(value = "/mobile/LeadSearch")
        Call<LeadNameMyday> searchLeads(
            @Query(value = "fts") String fts,
            @Query(value = "employeeid") String empId
        );

        /**
         * Latitude and longitude are sent as strings, so the caller decides their format and
         * precision before the call.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/TravelLogs")
        Call<String> logTravel(
            @Field(value = "travel_id") String travel_id,
            @Field(value = "datetime") String datetime,
            @Field(value = "latitude") String latitude,
            @Field(value = "longitude") String longitude
        );

        /**
         * Any null argument is left out of the form altogether, which the server sees differently
         * from an empty string.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/AddLeadTravel")
        Call<String> addLeadTravel(
            @Field(value = "fts") String fts,
            @Field(value = "employeeid") String employeeid,
            @Field(value = "leadid") String leadid,
            @Field(value = "travel_type_id") String travel_type_id,
            @Field(value = "contact_mobile_no") String contact_mobile_no,
            @Field(value = "contact_person_name") String contact_person_name,
            @Field(value = "purpose") String purpose,
            @Field(value = "destination") String destination,
            @Field(value = "latitude") String latitude,
            @Field(value = "longitude") String longitude
        );

        /**
         * The attachment_data string travels in the same URL-encoded form as the text fields, so
         * its size adds directly to the request body. The expense_amt value and the date values
         * are plain strings formatted by the caller.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateLeadTravel")
        Call<String> updateLeadTravel(
            @Field(value = "employeeid") String employeeid,
            @Field(value = "meeting_remarks") String meeting_remarks,
            @Field(value = "next_action") String next_action,
            @Field(value = "next_action_date") String next_action_date,
            @Field(value = "datetime") String datetime,
            @Field(value = "expense_amt") String expense_amt,
            @Field(value = "user_id") String user_id,
            @Field(value = "id") String id,
            @Field(value = "lead_id") String lead_id,
            @Field(value = "travel_type_id") String travel_type_id,
            @Field(value = "attachment_data") String attachment_data,
            @Field(value = "latitude") String latitude,
            @Field(value = "longitude") String longitude
        );
    }
}
