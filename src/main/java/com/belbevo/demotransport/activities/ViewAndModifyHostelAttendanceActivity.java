/*
 * Hosts a two-tab pager for one hostel's attendance, a view tab and a create/update tab, and keeps
 * lookup tables of people that other code reads through the public getters. onCreate reads the
 * hostel and a JSON list of people from the launching intent. It fills the name and code maps in
 * populateMaps before setupViewPager creates the two fragments.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.HostelBean;
import com.belbevo.demotransport.domains.HostelManagementBean;
import com.belbevo.demotransport.fragments.CreateHostelAttendanceFragment;
import com.belbevo.demotransport.fragments.ViewHostelAttendanceFragment;
import com.ftinc.scoop.Scoop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewAndModifyHostelAttendanceActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Set from the SELECTED_DATA extra, and stays null if that extra is absent. Both fragments
     * receive it as it is.
     */
    private HostelBean hostel;
    HostelManagementBean hostelManagement;
    /**
     * nameToCode and codeToName mirror each other for the people in DataList, and statusMap starts
     * each person's code at 0.
     */
    private HashMap<String, String> nameToCode = new HashMap<>();
    private HashMap<String, String> codeToName = new HashMap<>();
    private HashMap<String, Integer> statusMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Scoop.getInstance().apply(this);
        setContentView(R.layout.activity_view_and_modify_hostel_attendance);
        ButterKnife.bind(this);

        setupToolbar();
        readIntentData();
        setupTabLayout();
        populateMaps();
        setupViewPager(viewPager);
    }

    private void setupViewPager(ViewPager pager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ViewHostelAttendanceFragment.newInstance(hostel), "VIEW");
        adapter.addFragment(CreateHostelAttendanceFragment.newInstance(hostel), "CREATE/UPDATE");
        pager.setAdapter(adapter);
    }

    private void populateMaps() {
        if (hostelManagement != null) {
            List<HostelManagementBean.HostelManagementData> objects = hostelManagement.getData();
            // getData must not return null here. With duplicate names, nameToCode keeps the last
            // code while each code still gets its own codeToName and status entry. A duplicate
            // code keeps the last name.
            if (objects.size() > 0) {
                for (int i = 0; i < objects.size(); i++) {
                    String personName = objects.get(i).getName();
                    String personCode = objects.get(i).getCode();
                    nameToCode.put(personName, personCode);
                    codeToName.put(personCode, personName);
                    statusMap.put(personCode, 0);
                }
            }
        }
    }

    private void readIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("SELECTED_DATA")) {
            hostel = intent.getParcelableExtra("SELECTED_DATA");
        }

        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing DataList extra leaves hostelManagement
        // null and all three maps empty.
        hostelManagement = gson.fromJson(getIntent().getStringExtra("DataList"), HostelManagementBean.class);
    }

    private void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // The height is 7 density-independent pixels converted to pixels and truncated by the int
        // cast. For example, 7 × 3.0 density gives 21 px.
        tabLayout.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabLayout.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    /**
     * Returns null when the map is empty, the name is null or empty, or the name is unknown.
     * Otherwise it returns the code stored for that name.
     */
    public String getCodeForName(String name) {
        String code = null;
        if (nameToCode != null && nameToCode.size() > 0) {
            if (name != null && name.length() > 0) {
                code = nameToCode.get(name);
            }
        }
        return code;
    }

    /**
     * Returns the field itself, so a status change made by any caller is seen by every other
     * caller.
     */
    public HashMap<String, Integer> getStatusMap() {
        return statusMap;
    }

    public HashMap<String, String> getCodeToNameMap() {
        return codeToName;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pages come from two parallel lists filled by addFragment, and one position indexes both.
     * Fragments and titles therefore have to be added together, before the adapter is attached.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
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
}
