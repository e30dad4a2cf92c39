/*
 * Creates a Gson-decoding Retrofit client that fetches downloadable items into Downloads, with the
 * query options passed as a map.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.Downloads;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class DownloadsService extends BaseService {

  public static DownloadsService.DownloadsApi createDownloadsApi() {
    return buildRetrofit().create(DownloadsService.DownloadsApi.class);
  }

  public interface DownloadsApi {
    /**
     * A null value in the map makes Retrofit throw instead of skipping that key.
     */
    @GET(value = "/mobapps/downloads")
    Call<Downloads> fetchDownloads(@QueryMap Map<String, Object> options);
  }
}
