/*
 * Gson fills only the nested PaymentData here, mapping the JSON array "finearray" to a list of
 * PaymentSubData; getFeeList() returns null when that key is absent.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Parts of the online fee payment answer that are read with Gson.
 */
public class PaymentResponse {

    /**
     * The "fee_json" object: the fines of the student, each tied to an installment id or to none.
     */
    public static class PaymentData {
        @SerializedName("finearray")
        private List<PaymentSubData> feeList;

        public List<PaymentSubData> getFeeList() {
            return feeList;
        }
    }
}
