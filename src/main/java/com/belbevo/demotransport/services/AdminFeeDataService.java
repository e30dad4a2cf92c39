/*
 * Creates a Gson-decoding Retrofit client for the fee summary endpoint and the endpoint for
 * today's fee payments.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AdminFeeDataService extends BaseService {
    public static AdminFeesApi createAdminFeesApi() {
        return buildRetrofit().create(AdminFeesApi.class);
    }

    public interface AdminFeesApi {
        /**
         * The fixed daycount=7 and is_new=1 stay in the path, and the todate argument is appended
         * as one more query parameter.
         */
        @GET(value = "/mobapps/MobileFeeSummaryReport?daycount=7&is_new=1")
        Call<AdminFeeAdmissionArray> fetchFeeSummary(@Query(value = "todate") String todayDate);

        @GET(value = "/mobapps/management/todayfee?is_new=1")
        Call<AdminFeePaymentDetails> fetchTodayFees();
    }
}
