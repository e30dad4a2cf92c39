/*
 * Shows attendance as two swipeable tabs, an overall page and a department-wise page. onCreate
 * inflates the layout, binds the views, sets up the toolbar, reads the stored user type and then
 * builds the pager. Inside setupViewPager the tab layout is linked to the pager before the adapter
 * is attached, and each tab's label comes from the title given when its fragment is added.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.AttendanceDepartmentWiseFragment;
import com.belbevo.demotransport.fragments.AttendanceFragment;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

public class AttendanceActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private String userType;

    public final int requestCode = 123;

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);

        setupToolbar();
        loadUserType();
        setupViewPager();
    }

    private void setupViewPager() {
        setupTabLayout();
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Fragments are added in tab order, so "Attendance" is position 0 and "Department Wise" is
        // position 1.
        pagerAdapter.addFragment(AttendanceFragment.newInstance(), "Attendance");
        pagerAdapter.addFragment(AttendanceDepartmentWiseFragment.newInstance(),"Department Wise");
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Converts 7 dp to pixels for the indicator; at density 2.0 this gives 14 px, and the int
        // cast drops any fraction.
        tabLayout.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        // Unselected tab text is light gray and the selected tab's text is white.
        tabLayout.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }



    private void loadUserType() {
        userType = PreferenceService.getInstance().getString("UserType");
    }
}
