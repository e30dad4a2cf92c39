/*
 * Holds one parsed fee head. The setters let a caller overwrite both sums when rows of the same
 * name are merged, and getTotalFee and getPaidFee then read those same two fields.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * One fee head inside an installment of the student fee answer: the amount due on it and the
 * amount carried forward against it. The fee screen shows the due amount as the head's total and
 * the carried-forward amount as paid, so rows merged by name keep both sums.
 */
public class FeeInstallmentSubArray {
    @SerializedName("name")
    private String name;
    @SerializedName("dueamount")
    private float dueAmount;
    @SerializedName("carryforward")
    private float carryForward;

    public String getName() {
        return name;
    }

    public float getDueAmount() {
        return dueAmount;
    }

    /**
     * Replaces the value rather than adding to it, so a merge passes the summed value. For
     * example, rows due 500 and 300 become one head due 800.
     */
    public void setDueAmount(float dueAmount) {
        this.dueAmount = dueAmount;
    }

    public float getCarryForward() {
        return carryForward;
    }

    public void setCarryForward(float carryForward) {
        this.carryForward = carryForward;
    }

    public float getTotalFee() {
        return dueAmount;
    }

    public float getPaidFee() {
        return carryForward;
    }
}
