/*
 * Extends the StaffLogin answer with two more lists that Gson reads from the departments and
 * today_fee keys. Both reuse table entity classes, so these rows have the shape of the locally
 * stored ones, and either list is null when its key is missing.
 */
package com.belbevo.demotransport.domains;

import com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Login answer for an admin: like a teacher's, with departments and today's fee collection.
 */
public class AdminLogin extends StaffLogin {

    @SerializedName("departments")
    private List<ClassesData> departments;

    @SerializedName("today_fee")
    private List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> feeList;

    public List<ClassesData> getDepartments() {
        return departments;
    }

    public List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> getFeeList() {
        return feeList;
    }
}
