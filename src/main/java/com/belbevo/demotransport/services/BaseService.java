/*
 * Builds the Retrofit instances that the service classes use. A server flag in ServerData selects
 * one of two setups. The school-code branch uses the base URL from string resources with
 * schoolClient, whose interceptor appends the stored school code to each request. The other branch
 * uses the current server's base URL with the plain client. buildRetrofit decodes JSON through a
 * lenient Gson, and buildScalarsRetrofit returns raw String bodies. Each call builds a new
 * Retrofit instance, but they all share the static OkHttpClient instances and therefore their
 * connection pools.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class BaseService {
    private static Gson gson = new GsonBuilder().setLenient().create();
    // Adds the school code to the query of every request
    protected static OkHttpClient schoolClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The interceptor runs for each request, so preferences are read at send time,
                    // and the parameter is appended to any query the request already has.
                    Request oldRequest = chain.request();
                    HttpUrl newUrl = oldRequest.url().newBuilder()
                            .addQueryParameter("__school_code__", getSchoolCode())
                            .build();
                    Request.Builder newRequestBuilder = oldRequest.newBuilder().url(newUrl);
                    Request newRequest = newRequestBuilder.build();
                    return chain.proceed(newRequest);
                }
            }).connectTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .build();

    /**
     * Has the same 40-second connect, write and read timeouts as schoolClient but no interceptor,
     * so no school code is added to requests.
     */
    protected static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(40, TimeUnit.SECONDS)
            .writeTimeout(40, TimeUnit.SECONDS)
            .readTimeout(40, TimeUnit.SECONDS)
            .build();

    public static Retrofit buildRetrofit() {
        Retrofit.Builder builder;
        // The flag is read each time an API is created, so an API made before it changes keeps the
        // old base URL and client.
        if (!ServerData.isVodafoneServer()) {
            builder = serverRetrofitBuilder();
        } else {
            builder = vodafoneRetrofitBuilder().client(schoolClient);
        }
        return builder.build();
    }

    /**
     * Returns the saved SchoolCodeOrGroupId. It falls back to TemporarySchoolCodeOrGroupId only
     * when that lookup returns null, so any non-null value wins.
     */
    protected static String getSchoolCode() {
        return PreferenceService.getInstance().getString("SchoolCodeOrGroupId") != null ? PreferenceService.getInstance().getString("SchoolCodeOrGroupId"):
                PreferenceService.getInstance().getString("TemporarySchoolCodeOrGroupId");
    }

    /**
     * Only ScalarsConverterFactory is registered here, so APIs built from this instance can return
     * String, primitive or boxed primitive bodies, and Retrofit rejects object return types with
     * IllegalArgumentException.
     */
    public static Retrofit buildScalarsRetrofit() {
        Retrofit.Builder builder;
        OkHttpClient httpClient;
        if (!ServerData.isVodafoneServer()) {
            builder = new Retrofit.Builder().baseUrl(ServerData.getCurrentServer().getBaseUrl());
            httpClient = client;
        } else {
            builder = new Retrofit.Builder().baseUrl(MainApplication.getInstance().getString(R.string.vodafoneUrl));
            httpClient = schoolClient;
        }
        return builder.client(httpClient).addConverterFactory(ScalarsConverterFactory.create()).build();
    }

    public static Retrofit.Builder vodafoneRetrofitBuilder() {
        String baseUrl = MainApplication.getInstance().getString(R.string.vodafoneUrl);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(schoolClient)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static Retrofit.Builder serverRetrofitBuilder() {
        String baseUrl = ServerData.getCurrentServer().getBaseUrl();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }
}
