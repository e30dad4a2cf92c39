/*
 * Declares one GET endpoint for student results whose filters come only from a query map. The
 * reply is decoded into Result through a proxy from the inherited builder.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.Result;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ResultService extends BaseService {
    public static ResultServiceApi getResultServiceApi() {
        return buildRetrofit().create(ResultServiceApi.class);
    }

    public interface ResultServiceApi {
        @GET(value = "/mobapps/studentresult")
        Call<Result> getStudentResults(
            @QueryMap Map<String, Object> options
        );
    }
}
