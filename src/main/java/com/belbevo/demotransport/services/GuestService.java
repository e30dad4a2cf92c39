/*
 * Creates a Gson-decoding Retrofit client that fetches guest user information into GuestData
 * without any parameters.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.GuestData;

import retrofit2.Call;
import retrofit2.http.GET;

public class GuestService extends BaseService {
    public static GuestApi createGuestApi() {
        return buildRetrofit().create(GuestApi.class);
    }

    public interface GuestApi {
        @GET(value = "/mobapps/guestuser/GuestUserInfo")
        Call<GuestData> fetchGuestUserInfo();
    }
}
