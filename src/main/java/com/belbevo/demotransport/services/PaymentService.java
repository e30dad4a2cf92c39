/*
 * Declares the online fee payment endpoints: starting a payment, reporting its outcome, fetching
 * payment and template data, and fetching a hash key. Only initializeOnlineFee decodes into a
 * domain type. The other four return Call<String>, so they need a proxy from a Retrofit able to
 * produce String.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.PaymentInitializeResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class PaymentService extends BaseService {

    public static PaymentServiceApi getPaymentServiceApi() {
        return buildRetrofit().create(PaymentServiceApi.class);
    }

    /**
     * Takes its Retrofit from buildScalarsRetrofit, whereas getPaymentServiceApi uses
     * buildRetrofit.
     */
    public static PaymentServiceApi getPaymentServiceApiAlt() {
        return buildScalarsRetrofit().create(PaymentServiceApi.class);
    }

    public interface PaymentServiceApi {
        /**
         * Sends the whole request as a single form field named data, so the caller must serialize
         * everything into that one string first.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/AndroidOnlineFeeInitiate")
        Call<PaymentInitializeResponse> initializeOnlineFee(@Field(value = "data") String data);

        /**
         * Retrofit sends the field names exactly as written here, upper-case and mixed-case alike.
         * The hash value is passed in by the caller and is not computed in this interface.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/UpdateMobileOnlineFeePayment")
        Call<String> updateOnlineFeePayment(
            @Field(value = "TXNAMOUNT") String amount,
            @Field(value = "RESPCODE") String resCode,
            @Field(value = "ORDERID") String orderId,
            @Field(value = "ResponseMessage") String resMsg,
            @Field(value = "__os__") String os,
            @Field(value = "payment_verify") String verify,
            @Field(value = "hash") String hash
        );

        @GET(value = "/mobapps/MobileOnlineFeePayment")
        Call<String> getOnlineFeePayment(
            @QueryMap Map<String, Object> options
        );

        @GET(value = "/mobile/MobileOnlineFeePaymentTemplateWise")
        Call<String> getFeePaymentTemplate(
            @QueryMap Map<String, Object> options
        );

        /**
         * The hash key comes back as raw text.
         */
        @GET(value = "/mobile/BilldeskHashKey")
        Call<String> getBilldeskHashKey(
            @QueryMap Map<String, Object> options
        );
    }
}
