/*
 * Builds a tab bar over a two-page pager, with Create at index 0 and View at index 1 in the order
 * they are added. The View fragment is kept in viewFragment so showAttendance can drive it after a
 * submit.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import com.belbevo.demotransport.R;

import butterknife.ButterKnife;
import com.belbevo.demotransport.fragments.TeacherAttendanceCreateFragment;
import com.belbevo.demotransport.fragments.TeacherAttendanceViewFragment;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

/**
 * The teacher's class attendance: a Create page to mark it and a View page to see what was marked.
 * After a successful submit the create page hands the date and section to showAttendance.
 */
public class TeacherAttendanceActivity extends BaseActivity {
    /**
     * Kept so showAttendance can switch pages.
     */
    private ViewPager viewPager;
    private TeacherAttendanceViewFragment viewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabLayout.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));

        // The pager may later hold a different instance of this page, which showAttendance reads
        // back.
        viewFragment = new TeacherAttendanceViewFragment();
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new TeacherAttendanceCreateFragment(), "Create");
        pagerAdapter.addFragment(viewFragment, "View");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Switches to the View page and shows the given date (sent as dd-MM-yyyy, shown as dd/MM/yyyy
     * like the View page's own dates) and section.
     */
    public void showAttendance(String date, String sectionId) {
        // Index 1 is the View page because it was added second.
        viewPager.setCurrentItem(1);
        PagerAdapter adapter = viewPager.getAdapter();
        // startUpdate and finishUpdate bracket instantiateItem as PagerAdapter requires;
        // instantiateItem returns the fragment the fragment manager already holds, which may be a
        // restored instance rather than the one made in onCreate.
        adapter.startUpdate(viewPager);
        viewFragment = (TeacherAttendanceViewFragment) adapter.instantiateItem(viewPager, 1);
        adapter.finishUpdate(viewPager);
        // Every dash becomes a slash, turning the dd-MM-yyyy form into dd/MM/yyyy.
        viewFragment.restoreSelection(date.replace("-", "/"), sectionId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
