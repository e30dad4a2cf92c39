/*
 * Hosts a two-tab leave screen: a list of leaves and a form to apply for one. onCreate sets up the
 * toolbar and the powered-by font. It then builds a FragmentPagerAdapter holding both fragments
 * and ties the TabLayout to the ViewPager. reloadLeaves returns to the first tab and tells that
 * tab's fragment to reload.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.ApplyLeaveStudentFragment;
import com.belbevo.demotransport.fragments.MyLeavesStudentFragment;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentLeaveActivity extends BaseActivity {

    //Views
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    //Data
    private ViewPagerAdapter pagerAdapter;


    /**
     * Fragments are added in tab order; reloadLeaves depends on the leaves list being at position
     * 0.
     */
    private void setupViewPager(ViewPager viewPager) {
        //Setup Adapter
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        //Add Fragments
        pagerAdapter.addFragment(new MyLeavesStudentFragment(), "MY LEAVES");
        pagerAdapter.addFragment(new ApplyLeaveStudentFragment(), "APPLY LEAVES");

        //Attach Adapter
        viewPager.setAdapter(pagerAdapter);
    }


    //UI Operations
    private void applyPoweredByFont() {
        tv_powered.setTypeface(AppUtil.getBoldTypeface(this));
    }

    private void setupTabs() {
        //Setup ViewPager
        setupViewPager(viewPager);
        // Must follow setAdapter, because setupWithViewPager builds its tabs from the adapter's
        // page count and titles.
        tabs.setupWithViewPager(viewPager);

        //Setup Tabs Colors
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Seven density-independent units converted to pixels, for example 14 pixels at density
        // 2.0; the cast drops any fraction.
        tabs.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    /**
     * Keeps fragments and titles in two lists that addFragment fills together, so index i of each
     * describes the same page.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }



    //Switch to the first tab and reload its leaves
    public void reloadLeaves() {
        // Selecting page 0 first means getCurrentItem below returns 0.
        viewPager.setCurrentItem(0);
        // Goes through instantiateItem, which returns the fragment the FragmentManager holds, so
        // after recreation the fragment reloaded here is the one on screen.
        Fragment currentFragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        // Ends the update that instantiateItem began, as the PagerAdapter contract requires after
        // calling instantiateItem.
        pagerAdapter.finishUpdate(viewPager);
        // Any other fragment type is left alone.
        if (currentFragment instanceof MyLeavesStudentFragment) {
            ((MyLeavesStudentFragment) currentFragment).reloadLeaves();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyleave);
        ButterKnife.bind(this);

        setupToolbar();
        applyPoweredByFont();
        setupTabs();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
