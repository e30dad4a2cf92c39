/*
 * Builds Retrofit clients for the SMS portal. getStaffApi uses the JSON-converting build, so the
 * staff list arrives as a StaffInfoBean; getInstance uses the scalars build, because every send
 * answers Call<String> with the server's raw reply. The sends post URL-encoded form fields, each
 * list of ids or numbers travelling as one text field.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.StaffInfoBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The SMS portal: the staff of chosen departments (Gson), and the sends, which answer with the
 * server's plain reply text (scalars).
 */
public class SendSmsService extends BaseService {

    /**
     * The JSON-converting build, for the typed staff list.
     */
    public static SendSmsService.StaffApi getStaffApi() {
        return buildRetrofit().create(SendSmsService.StaffApi.class);
    }

    /**
     * The scalars build, for the four sends, all of which return Call<String>.
     */
    public static SendSmsService.SendSmsApi getInstance() {
        return buildScalarsRetrofit().create(SendSmsService.SendSmsApi.class);
    }

    public interface StaffApi {
        /**
         * departmentIds is a comma separated list such as "3,7".
         */
        @GET(value = "/mobapps/management/employeeservice")
        Call<StaffInfoBean> getStaffList(@Query(value = "departmentid") String departmentIds);
    }

    public interface SendSmsApi {
        /**
         * Sends one message to the class ids given, in a single form.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/SendClassSMS")
        Call<String> sendSms(@Field(value = "classids") String classIds, @Field(value = "message") String message);

        @FormUrlEncoded
        @POST(value = "/mobile/SendMobileSMS")
        Call<String> sendDepartmentSms(@Field(value = "mobileno") String mobileNo, @Field(value = "message") String message);

        /**
         * Takes staff ids and mobile numbers in the same form, together with an employee id.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/SendStaffSMS")
        Call<String> sendStaffSms(@Field(value = "staffids") String staffIds, @Field(value = "message") String message,
                                  @Field(value = "mobileno") String mobileNo, @Field(value = "employeeid") String employeeId);

        /**
         * Posts only an employee id and the message.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/SendEmployeeSMS")
        Call<String> sendSelfSms(@Field(value = "employeeid") String employeeId, @Field(value = "message") String message);
    }
}
