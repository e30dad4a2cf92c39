/*
 * Creates the Retrofit interface for the student names call on the JSON-converting build. Callers
 * put "sections" and "academicyearid" into the map; Retrofit sends each entry as one query
 * parameter using its text value, and a null key or value makes the call fail.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.StudentNameDomain;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit interface for the students of the given sections ("sections", comma-separated ids, and
 * "academicyearid"), answered as StudentNameDomain's "studentarray".
 */
public class StudentNameService extends BaseService {

    public static StudentNameApi getInstance() {
        return buildRetrofit().create(StudentNameApi.class);
    }

    public interface StudentNameApi {
        @GET(value = "/mobapps/teacher/studentservice")
        Call<StudentNameDomain> getStudentNames(
            @QueryMap Map<String, Object> options
        );
    }
}
