/*
 * Supplies one FeeDetailsFragment page per fee installment of the current FeeInfoDomain. With no
 * fee info, or with no installments, the pager has zero pages.
 */
package com.belbevo.demotransport.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belbevo.demotransport.domains.tables.FeeInfoDomain;
import com.belbevo.demotransport.fragments.FeeDetailsFragment;

import java.util.ArrayList;

public class FragmentFeeAdapter extends FragmentStatePagerAdapter {

    private FeeInfoDomain feeInfo;

    public FragmentFeeAdapter(FragmentManager fm, FeeInfoDomain feeInfo) {
        super(fm);
        this.feeInfo = feeInfo;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position is passed to the fragment; this adapter does not hand over the
        // installment data itself.
        return FeeDetailsFragment.newInstance(position);
    }

    /**
     * Replaces the fee info that getCount reads; this method does not notify the pager of the
     * change.
     */
    public void setFeeInfo(FeeInfoDomain feeInfo) {
        this.feeInfo = feeInfo;
    }

    @Override
    public int getCount() {
        if (feeInfo != null){
            ArrayList<FeeInfoDomain.FeeDataInfo> data = feeInfo.getFeeInstallments();
            if (data != null && data.size() > 0){
                return data.size();
            } else return 0;
        } else return 0;
    }
}
