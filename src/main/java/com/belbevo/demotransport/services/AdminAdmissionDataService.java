/*
 * Exposes the admission summary endpoints through two Retrofit setups. createAdmissionApi decodes
 * JSON into AdminFeeAdmissionArray, while createScalarAdmissionApi returns the raw body text, so
 * each method must be called on the matching instance.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AdminAdmissionDataService extends BaseService {
    public static AdminAdmissionApi createAdmissionApi() {
        return buildRetrofit().create(AdminAdmissionApi.class);
    }
    public static AdminAdmissionApi createScalarAdmissionApi() {
        return buildScalarsRetrofit().create(AdminAdmissionApi.class);
    }

    public interface AdminAdmissionApi {
        /**
         * The fixed daycount=7 stays in the URL, and the todate and academicyearid values are
         * appended after it.
         */
        @GET(value = "/mobapps/MobileAdmissionSummaryReport?daycount=7")
        Call<AdminFeeAdmissionArray> fetchAdmissionSummaryReport(@Query(value = "todate") String todayDate , @Query(value = "academicyearid") String academicyearid);

        /**
         * This path has no leading slash, so Retrofit resolves it against the base URL's path
         * rather than the host root.
         */
        @GET(value = "mobapps/MIS_AdmissionSummaryDatewise")
        Call<String> fetchAdmissionSummaryByDate(@Query(value = "academicyearid") String academicyearid);
    }
}
