/*
 * Creates a Gson-decoding Retrofit client that posts a student search and decodes the reply into
 * AdminStudentModel.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.AdminStudentModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class AdminStudentDetailsService extends BaseService {
    public static AdminFeesApi createStudentDetailsApi() {
        return buildRetrofit().create(AdminFeesApi.class);
    }

    public interface AdminFeesApi {
        /**
         * Both values are sent form-encoded in the request body, and a null argument leaves its
         * field out of the body.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/management/studentservice")
        Call<AdminStudentModel> submitStudentSearch(@Field(value = "name") String name,
                                                    @Field(value = "sectionid") String studentSection);
    }
}
