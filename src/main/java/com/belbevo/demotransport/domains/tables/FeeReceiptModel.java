/*
 * Wraps the receipts answer: Gson fills data from the JSON key data, and each FeeReceiptData also
 * serves as a row of the FeeReceiptData table. Only the inner class is a Room entity, and the
 * wrapper does nothing but carry the list.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fee receipts of a student (table FeeReceiptData).
 */
public class FeeReceiptModel {
    /**
     * Null when the answer has no data key, so check it before iterating.
     */
    @SerializedName("data")
    private List<FeeReceiptData> data;

    public List<FeeReceiptData> getData() {
        return data;
    }

    @Entity(tableName = "FeeReceiptData")
    public static class FeeReceiptData {
        /**
         * Has no SerializedName, so unless the JSON has a key named uniqueId it stays 0, and
         * Room's autoGenerate turns that into a new local row id on insert; the same receipt
         * number can then end up in two rows.
         */
        @PrimaryKey(autoGenerate = true)
        private int uniqueId;
        /**
         * Without ColumnInfo the column takes the field's name, date, which matches the JSON key.
         */
        @SerializedName("date")
        private String date;
        /**
         * The amount is kept as the server's text rather than as a number, so any arithmetic needs
         * a parse first.
         */
        @ColumnInfo(name = "payable_amount")
        @SerializedName("payable_amount")
        private String payableAmount;
        @ColumnInfo(name = "paymenttype")
        @SerializedName("paymenttype")
        private String paymentType;
        @ColumnInfo(name = "receipt_print_path")
        @SerializedName("receipt_print_path")
        private String filePath;
        @ColumnInfo(name = "receiptno")
        @SerializedName("receiptno")
        private String receiptNo;

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPayableAmount() {
            return payableAmount;
        }

        public void setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }
    }
}
