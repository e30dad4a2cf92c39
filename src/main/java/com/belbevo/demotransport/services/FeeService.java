/*
 * Creates a Gson-decoding Retrofit client that fetches a student's fee details by student id into
 * FeeInfoDomain.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.FeeInfoDomain;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class FeeService extends BaseService {

    public static FeesApi createFeesApi() {
        return buildRetrofit().create(FeesApi.class);
    }

    public interface FeesApi {
        /**
         * A null studentId leaves the parameter out of the request.
         */
        @GET(value = "/mobapps/studentfeedata")
        Call<FeeInfoDomain> fetchStudentFees(@Query(value = "studentid") String studentId);
    }
}
