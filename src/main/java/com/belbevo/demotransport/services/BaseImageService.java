/*
 * Adds a second pair of OkHttp clients with 100-second connect, read and write timeouts, and two
 * Retrofit factories that choose between them. As in BaseService, a server flag in ServerData
 * decides both the base URL and the client. In the school-code branch the URL comes from string
 * resources and the client tags each request with the school code. In the other branch the current
 * server's URL is used with the plain client. buildScalarsRetrofit2 returns raw String bodies, and
 * buildGsonRetrofit decodes JSON with a lenient Gson.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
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

public class BaseImageService extends BaseService {

    /**
     * Lenient Gson accepts JSON that strict parsing rejects, and this class keeps its own instance
     * because the one in BaseService is private.
     */
    private static Gson gson2 = new GsonBuilder().setLenient().create();
    // Adds the school code to the query of every request
    protected static OkHttpClient schoolImageClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // getSchoolCode is read on each request, so a school code saved after the
                    // client was built still reaches later calls, and any existing query string is
                    // kept.
                    Request oldRequest = chain.request();
                    HttpUrl newUrl = oldRequest.url().newBuilder()
                            .addQueryParameter("__school_code__", getSchoolCode())
                            .build();
                    Request.Builder newRequestBuilder = oldRequest.newBuilder().url(newUrl);
                    Request newRequest = newRequestBuilder.build();
                    return chain.proceed(newRequest);
                }
            }).connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build();

    /**
     * Has the same 100-second timeouts but no interceptor, so requests go out unchanged.
     */
    protected static OkHttpClient imageClient = new OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build();

    public static Retrofit buildScalarsRetrofit2() {
        Retrofit.Builder builder;
        OkHttpClient httpClient;
        // The server flag is read on each call, so an API created before the server changes keeps
        // its old base URL and client.
        if (!ServerData.isVodafoneServer()) {
            builder = new Retrofit.Builder().baseUrl(ServerData.getCurrentServer().getBaseUrl());
            httpClient = imageClient;
        } else {
            builder = new Retrofit.Builder().baseUrl(MainApplication.getInstance().getString(R.string.vodafoneUrl));
            httpClient = schoolImageClient;
        }
        return builder.client(httpClient).addConverterFactory(ScalarsConverterFactory.create()).build();
    }

    public static Retrofit buildGsonRetrofit() {
        Retrofit.Builder builder;
        OkHttpClient httpClient;
        if (!ServerData.isVodafoneServer()) {
            builder = new Retrofit.Builder().baseUrl(ServerData.getCurrentServer().getBaseUrl());
            httpClient = imageClient;
        } else {
            builder = new Retrofit.Builder().baseUrl(MainApplication.getInstance().getString(R.string.vodafoneUrl));
            httpClient = schoolImageClient;
        }
        return builder.client(httpClient).addConverterFactory(GsonConverterFactory.create(gson2)).build();
    }

}
