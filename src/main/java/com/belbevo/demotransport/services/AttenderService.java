/*
 * Creates a Gson-decoding Retrofit client that fetches a student's contact data by profile id into
 * StudentAttender.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.StudentAttender;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AttenderService  extends BaseService {

    public static AttenderService.AttenderApi createAttenderApi() {
        return buildRetrofit().create(AttenderService.AttenderApi.class);
    }

    public interface AttenderApi {
        /**
         * A null profile id leaves out the studentprofileid parameter instead of sending an empty
         * one.
         */
        @GET(value = "/mobapps/studentcontactdata")
        Call<StudentAttender> fetchStudentContact(@Query(value = "studentprofileid") String studentProfileId);
    }
}
