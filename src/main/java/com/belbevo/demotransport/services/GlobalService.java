/*
 * Builds the client for the school lookup endpoint. Outside the school-code branch it targets the
 * global URL from string resources rather than the current server, and it uses the plain client
 * and its own lenient Gson. In the school-code branch it reuses BaseService's setup with
 * schoolClient.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GlobalService extends BaseService {

    private static Gson gson = new GsonBuilder().setLenient().create();

    public static GlobalApi createGlobalApi() {
        Retrofit.Builder builder;
        if (!ServerData.isVodafoneServer()) {
            String baseUrl = MainApplication.getInstance().getString(R.string.globalUrl);
            builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson));
        } else {
            builder = vodafoneRetrofitBuilder().client(schoolClient);
        }
        return builder.build().create(GlobalApi.class);
    }

    public interface GlobalApi {
        /**
         * The first argument is sent as school_code and the second as school_group_id, so the
         * argument order decides which value the server receives under each key.
         */
        @GET(value = "/mobapps/common/schoolservice")
        Call<MultipleDomain> fetchSchoolInfo(@Query(value = "school_code") String schoolGroupId, @Query(value = "school_group_id") String schoolCode, @Query(value = "all_server") String allServer);
    }
}
