/*
 * Declares one GET endpoint that fetches school images for a given mobile_type query value and
 * decodes them into SchoolImages. A null mobileType is dropped from the URL.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.SchoolImages;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class SchoolService extends BaseService {

    public static SchoolApi getSchoolApi() {
        return buildRetrofit().create(SchoolApi.class);
    }

    public interface SchoolApi {
        @GET(value = "/mobile/SchoolImages") 
        Call<SchoolImages> getSchoolImages(@Query("mobile_type") String mobileType);
    }

}
