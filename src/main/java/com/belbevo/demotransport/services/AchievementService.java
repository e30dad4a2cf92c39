/*
 * Creates a Retrofit client for the student achievement endpoint, and buildRetrofit's Gson
 * converter decodes the JSON reply into Achievement.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.Achievement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AchievementService extends BaseService {

    public static AchievementServiceApi createAchievementApi() {
        return buildRetrofit().create(AchievementServiceApi.class);
    }

    public interface AchievementServiceApi {
        /**
         * If studentProfileId is null, Retrofit leaves the studentprofileid query parameter out of
         * the request.
         */
        @GET(value = "/mobapps/studentachivementdata")
        Call<Achievement> fetchAchievement(@Query(value = "studentprofileid") String studentProfileId);
    }
}
