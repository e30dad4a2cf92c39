/*
 * Declares four GET login endpoints that take all their parameters from a query map and decode the
 * reply into a type for each role. Because these are GET requests, every map entry ends up in the
 * request URL.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.AdminLogin;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.UserType;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class LoginService extends BaseService {
    public static LoginApi getLoginApi() {
        return buildRetrofit().create(LoginApi.class);
    }

    public interface LoginApi {
        /**
         * Decodes into UserType, unlike the role-specific logins below.
         */
        @GET("/mobapps/loginservice")
        Call<UserType> login(
            @QueryMap Map<String, Object> options
        );

        @GET(value = "/mobile/StudentLoginService")
        Call<StudentLogin> loginStudent(
            @QueryMap Map<String, Object> options
        );

        @GET(value = "/mobapps/teacher/teacherloginservice")
        Call<TeacherLogin> loginTeacher(
            @QueryMap Map<String, Object> options
        );

        /**
         * Uses the same path and HTTP method as loginTeacher, and only the declared return type
         * differs, so the same kind of reply is parsed as AdminLogin instead of TeacherLogin.
         */
        @GET(value = "/mobapps/teacher/teacherloginservice")
        Call<AdminLogin> loginAdmin(
            @QueryMap Map<String, Object> options
        );
    }
}
