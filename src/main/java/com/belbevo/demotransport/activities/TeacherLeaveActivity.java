/*
 * Sets up a tab bar over a pager holding the two leave fragments and styles it with a
 * primary-colour indicator, light gray text for unselected tabs and white for the selected one.
 * The fragments do their own loading; the activity only hosts them and closes on the up arrow.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.MyLeavesTeacherFragment;
import com.belbevo.demotransport.fragments.TeamLeavesTeacherFragment;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

/**
 * A two-tab screen for staff: tab 0 lists the employee's own leaves, tab 1 the leaves of the
 * employee's team, which can be approved from their details.
 */
public class TeacherLeaveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyleave);
        ButterKnife.bind(this);
        setupToolbar();

        TextView tv_powered = findViewById(R.id.tv_powered);
        TabLayout tabs = findViewById(R.id.tabs);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The footer text uses the app's bold typeface.
        tv_powered.setTypeface(AppUtil.getBoldTypeface(this));

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls sets the tab order and the titles shown.
        pagerAdapter.addFragment(new MyLeavesTeacherFragment(), "MY LEAVES");
        pagerAdapter.addFragment(new TeamLeavesTeacherFragment(), "TEAM LEAVES");
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs take the adapter's page titles.
        tabs.setupWithViewPager(viewPager);

        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // The height is 7 dp turned into pixels: at density 2.0 that is 14 px, and the cast drops
        // any fraction, so 7 × 1.5 = 10.5 becomes 10.
        tabs.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
