/*
 * Declares two GET endpoints that each take an employee id as the empid query parameter and decode
 * the reply into MyAssignTask.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.MyAssignTask;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class MyAssignedTaskService extends BaseService {

    public static MyAssignedTaskApi getMyAssignedTaskApi() {
        return buildRetrofit().create(MyAssignedTaskApi.class);
    }

    public interface MyAssignedTaskApi {
        @GET(value = "/mobile/MyTaskService") 
        Call<MyAssignTask> getMyTasks(
            @Query(value = "empid") String empid
        );

        /**
         * Uses the same parameter name and return type as getMyTasks, so only the path separates
         * the two lists.
         */
        @GET(value = "/mobile/AssignTaskService") 
        Call<MyAssignTask> getAssignTasks(
            @Query(value = "empid") String empid
        );
    }
}
