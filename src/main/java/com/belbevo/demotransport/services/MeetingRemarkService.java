/*
 * Declares endpoints for listing visitor meeting remarks, adding a remark and changing a meeting
 * status. Two getters build the proxy through different inherited builders. The two update calls
 * return Call<String>, so they need a Retrofit that can convert the body to String.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.MeetingRemark;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class MeetingRemarkService extends BaseService {

    public static MeetingRemarkApi getMeetingRemarkApi() {
        return buildRetrofit().create(MeetingRemarkApi.class);
    }

    /**
     * Takes its Retrofit from buildScalarsRetrofit, whereas getMeetingRemarkApi uses
     * buildRetrofit; both create the same interface.
     */
    public static MeetingRemarkApi getMeetingRemarkApiAlt() {
        return buildScalarsRetrofit().create(MeetingRemarkApi.class);
    }

    public interface MeetingRemarkApi {
        @GET(value = "/mobile/VisitorMeetingRemarks") 
        Call<MeetingRemark> getVisitorMeetingRemarks(@Query("employeeid") String empId);

        @FormUrlEncoded
        @POST(value = "/mobile/UpdateVisitorMeetingRemarks") 
        Call<String> updateVisitorMeetingRemarks(
            @Field(value = "employeeid") String employeeid,
            @Field(value = "id") String id,
            @Field(value = "remarks") String remarks
        );

        /**
         * Sends a status change as a GET, so every map entry becomes a query parameter. Retrofit
         * rejects a null key or value with IllegalArgumentException when it builds the request,
         * before anything is sent.
         */
        @GET(value = "/mobile/UpdateVisitorMeetingStatus") 
        Call<String> updateVisitorMeetingStatus(
            @QueryMap Map<String, Object> options
        );
    }
}
