/*
 * Builds a raw-text Retrofit client for reading and submitting student feedback, and both methods
 * return the unparsed response body as a String.
 */
package com.belbevo.demotransport.services;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class FeedbackService  extends BaseService {
    public static FeedbackApi createFeedbackApi() {
        return buildScalarsRetrofit().create(FeedbackApi.class);
    }

    public interface FeedbackApi {
        /**
         * Posts the three fixed fields together with every entry of the questions map, with each
         * entry sent as its own form field. A null value in the map makes Retrofit throw.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateStudentFeedback")
        Call<String> submitStudentFeedback(@Field(value = "studentprofileid") String studentProfileId,
                                              @Field(value = "questiontemplateid") String questionTemplateId,
                                              @Field(value = "feedbackid") String masterId,
                                              @FieldMap Map<String, Object> questions);

        @GET(value = "/mobile/StudentFeedback")
        Call<String> fetchStudentFeedback(@QueryMap Map<String, Object> options);
    }
}
