/*
 * Holds one fee answer both as a Gson target and as a Room row in FeeInfo; the JSON keys and the
 * column names are the same strings, so a parsed object can be inserted as it is. The three lists
 * share the FeeDataInfo shape, so a fee head, a fine and an installment are read with the same
 * getters, and only the list an entry sits in tells them apart. The date string is kept beside the
 * lists exactly as it was sent.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.belbevo.demotransport.domains.FeeInstallmentSubArray;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Student fee answer (table FeeInfo); the three lists are stored as JSON text.
 */
@Entity(tableName = "FeeInfo")
public class FeeInfoDomain {
    /**
     * The server's id lands in the primary key: under Room's autoGenerate a value of 0 gets a new
     * row id on insert, while a nonzero value is written as given, so a second insert with the
     * same nonzero id meets the existing row.
     */
    @PrimaryKey(autoGenerate = true)
    @SerializedName("id")
    private int id;
    @ColumnInfo(name = "feedata")
    @SerializedName("feedata")
    private ArrayList<FeeDataInfo> feeData;
    @ColumnInfo(name = "finearray")
    @SerializedName("finearray")
    private ArrayList<FeeDataInfo> lateFines;
    @ColumnInfo(name = "feeinstallmentarray")
    @SerializedName("feeinstallmentarray")
    private ArrayList<FeeDataInfo> feeInstallments;
    @ColumnInfo(name = "date")
    @SerializedName("date")
    private String currentDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<FeeDataInfo> getFeeData() {
        return feeData;
    }

    public void setFeeData(ArrayList<FeeDataInfo> feeData) {
        this.feeData = feeData;
    }

    public ArrayList<FeeDataInfo> getLateFines() {
        return lateFines;
    }

    public void setLateFines(ArrayList<FeeDataInfo> lateFines) {
        this.lateFines = lateFines;
    }

    public ArrayList<FeeDataInfo> getFeeInstallments() {
        return feeInstallments;
    }

    public void setFeeInstallments(ArrayList<FeeDataInfo> feeInstallments) {
        this.feeInstallments = feeInstallments;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * One fee line of the answer: an installment, a late fine or a fee head.
     */
    public static class FeeDataInfo {
        /**
         * There are no setters, so these private fields are filled by Gson through reflection and
         * are read-only to code that holds a FeeDataInfo.
         */
        @SerializedName("installmentname")
        private String installmentName;
        @SerializedName("duedate")
        private String dueDate;
        @SerializedName("paidamount")
        private float paidAmount;
        @SerializedName("totalamount")
        private float totalAmount;
        @SerializedName("dueamount")
        private float dueAmount;
        @SerializedName("latefine")
        private float lateFine;
        /**
         * Each fee line can carry its own nested breakdown as FeeInstallmentSubArray entries; a
         * missing key leaves this null rather than an empty list.
         */
        @SerializedName("installmentdetails")
        private ArrayList<FeeInstallmentSubArray> installmentDetails;

        public String getInstallmentName() {
            return installmentName;
        }

        public String getDueDate() {
            return dueDate;
        }

        public float getPaidAmount() {
            return paidAmount;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public float getDueAmount() {
            return dueAmount;
        }

        public float getLateFine() {
            return lateFine;
        }

        public ArrayList<FeeInstallmentSubArray> getInstallmentDetails() {
            return installmentDetails;
        }
    }
}
