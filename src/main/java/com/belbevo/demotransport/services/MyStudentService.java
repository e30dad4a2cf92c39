/*
 * Declares an endpoint that uploads a student's photo as form fields and one that lists student
 * records from a query map. Two getters build the proxy through different inherited builders.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.MyStudent;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class MyStudentService extends BaseImageService {

    public static MyStudentApi getMyStudentApi() {
        return buildRetrofit().create(MyStudentApi.class);
    }

    /**
     * Takes its Retrofit from buildScalarsRetrofit2, whereas getMyStudentApi uses buildRetrofit.
     */
    public static MyStudentApi getMyStudentApiAlt() {
        return buildScalarsRetrofit2().create(MyStudentApi.class);
    }

    public interface MyStudentApi {
        /**
         * The image reaches the server as the attach_data string together with its filename and
         * content type, and Retrofit URL-encodes it. The String reply requires a proxy that can
         * convert the body to String.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/UpdateStudentImage")
        Call<String> updateStudentImage(
            @Field(value = "studentprofileid") String studentId,
            @Field(value = "filename") String file,
            @Field(value = "attach_data") String attach_data,
            @Field(value = "contenttype") String content_type
        );

        /**
         * All filters come from the map, and each value is sent as its toString text.
         */
        @GET(value = "/mobapps/teacher/studentservice")
        Call<MyStudent> getStudentRecords(
            @QueryMap Map<String, Object> options
        );
    }
}
