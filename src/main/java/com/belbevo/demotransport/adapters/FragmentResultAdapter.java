/*
 * Supplies a ViewPager with one ResultDetailsFragment per result in the list given at
 * construction, so the page count equals the list size and each page gets its own result object.
 */
package com.belbevo.demotransport.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belbevo.demotransport.domains.tables.Result;
import com.belbevo.demotransport.fragments.ResultDetailsFragment;

import java.util.List;

public class FragmentResultAdapter extends FragmentStatePagerAdapter {
    private List<Result.ResultData> results;

    public FragmentResultAdapter(FragmentManager fm, List<Result.ResultData> results) {
        super(fm);
        this.results = results;
    }

    @Override
    public Fragment getItem(int position) {
        return ResultDetailsFragment.newInstance(results.get(position));
    }

    @Override
    public int getCount() {
        return results.size();
    }
}
