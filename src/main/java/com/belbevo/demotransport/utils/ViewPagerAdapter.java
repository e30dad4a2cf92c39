/*
 * Keeps two parallel lists, pages and titles, filled by addFragment and read by position.
 */
package com.belbevo.demotransport.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles, in the order they are added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A fragment and its title share an index, so they must always be added together.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Once the pager instantiates a page, getItem gives the instance attached by the
     * FragmentManager, including a restored one.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Swaps in the instance the FragmentManager actually attached, which may be one restored
        // from saved state rather than the one passed to addFragment.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Pages added after the pager already holds this adapter need notifyDataSetChanged, as
        // with any PagerAdapter.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
