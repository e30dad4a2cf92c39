/*
 * A write-only request body: setters fill the fields and Gson turns the object into JSON under the
 * annotated keys. There are no getters. Fields that are never set stay null, and Gson's default
 * output leaves null fields out, so those keys are simply absent from the sent text.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the payment screen sends, as one JSON text, to start an online fee payment.
 */
public class UpdatePaymentRequest {
    /**
     * Fee cycles and fines use the same PaymentSubData type as PaymentResponse's fine list, so a
     * parsed entry can be put into a request without conversion.
     */
    @SerializedName("fee_cycle")
    private List<PaymentSubData> feeCycleList;
    @SerializedName("fine_array")
    private List<PaymentSubData> fineList;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("address")
    private String address;
    @SerializedName("email")
    private String email;
    /**
     * The amount is a String, so it goes out as a JSON string and not as a number.
     */
    @SerializedName("advance_amount")
    private String advanceAmount;
    @SerializedName("fee_template")
    private String feeTemplate;
    @SerializedName("school_bank_id")
    private String schoolBankId;

    public void setFeeCycleList(List<PaymentSubData> feeCycleList) {
        this.feeCycleList = feeCycleList;
    }

    public void setFineList(List<PaymentSubData> fineList) {
        this.fineList = fineList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAdvanceAmount(String advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setFeeTemplate(String feeTemplate) {
        this.feeTemplate = feeTemplate;
    }

    public void setSchoolBankId(String schoolBankId) {
        this.schoolBankId = schoolBankId;
    }
}
