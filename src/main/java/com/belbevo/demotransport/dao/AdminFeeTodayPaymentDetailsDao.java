/*
 * Declares Room access to the AdminFeePaymentDetailsInfo table of
 * AdminFeePaymentDetails.AdminFeePaymentDetailsInfo rows: read every row, insert a list of them,
 * and delete all rows.
 */
package com.belbevo.demotransport.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails;

import java.util.List;

@Dao
public interface AdminFeeTodayPaymentDetailsDao {

    @Query("SELECT * FROM AdminFeePaymentDetailsInfo")
    List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> getAll();

    @Insert
    void insertAll(List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> paymentDetailsInfos);

    @Query("DELETE FROM AdminFeePaymentDetailsInfo")
    public void deleteAll();
}
