/*
 * Gson reads a payment_array JSON list into AdminFeePaymentDetailsInfo objects, each an amount
 * with a name that Room can store as its own row. The outer wrapper itself is not stored.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminFeePaymentDetails {
    @SerializedName("payment_array")
    private List<AdminFeePaymentDetailsInfo> paymentArray;

    public List<AdminFeePaymentDetailsInfo> getPaymentArray() {
        return paymentArray;
    }

    @Entity
    public static class AdminFeePaymentDetailsInfo {
        @PrimaryKey
        private int rowId;
        @SerializedName("amount")
        private String amount;
        @SerializedName("name")
        private String name;

        public int getRowId() {
            return rowId;
        }

        public void setRowId(int rowId) {
            this.rowId = rowId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
