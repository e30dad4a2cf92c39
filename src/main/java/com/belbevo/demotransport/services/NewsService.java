/*
 * Declares one GET endpoint for school news whose filters come only from a query map. The reply is
 * decoded into NewsModel through a proxy from the inherited builder.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.NewsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class NewsService extends BaseService {

    public static NewsServiceApi getNewsServiceApi() {
        return buildRetrofit().create(NewsServiceApi.class);
    }

    public interface NewsServiceApi {
        @GET(value = "/mobapps/schoolnews")
        Call<NewsModel> getSchoolNews(
            @QueryMap Map<String, Object> options
        );
    }
}
