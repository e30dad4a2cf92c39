/*
 * Shows birthdays as one tab per date. onCreate reads the intent's type, builds an empty pager,
 * and starts a database query. The DatabaseOperations.LocalDatabase callback onDataLoaded then
 * groups the rows by date into the map that the adapter shares, adds the date titles in sorted
 * order, and switches between the pager and the no-data text. The adapter must exist before any
 * results arrive, because groupBirthdays writes to it.
 */
package com.belbevo.demotransport.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.Birthday;
import com.belbevo.demotransport.fragments.BirthdayDetailsFragment;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BirthdayActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    /**
     * Created in setupViewPager; it holds the same map object as birthdaysByDate, so grouping
     * fills the adapter's data in place.
     */
    ViewPagerAdapter pagerAdapter;
    /**
     * Maps a date string to every birthday on that date; the keys become the tab titles.
     */
    private HashMap<String, ArrayList<Birthday>> birthdaysByDate;
    /**
     * Scratch value for groupBirthdays: it holds the date of the last birthday it looked at.
     */
    String currentDate = "";
    private String birthdayType = "";



    /**
     * Each call makes a fresh map and adapter, so titles added earlier are dropped with the old
     * adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        birthdaysByDate = new HashMap<>();
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), birthdaysByDate);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Appends each birthday to the list for its date, skipping null dates. For example, A on "05
     * Mar", B on "01 Jan" and C on "05 Mar" give two keys, with "05 Mar" holding A and C. The keys
     * are then sorted by what AppUtil.parseDateWithFormat returns for the pattern "dd MMM", and
     * each becomes a tab.
     */
    @TargetApi(24)
    private void groupBirthdays(ArrayList<Birthday> list) {
        for (Birthday birthday : list) {
            currentDate = birthday.getBirthdayDate();

            if (currentDate != null) {
                ArrayList<Birthday> birthdayArrayList;
                if (birthdaysByDate.containsKey(currentDate)) {
                    birthdayArrayList = birthdaysByDate.get(currentDate);
                } else {
                    birthdayArrayList = new ArrayList<>();
                }
                birthdayArrayList.add(birthday);
                // The put only matters for a new list; an existing list was already changed in
                // place by the add.
                birthdaysByDate.put(currentDate, birthdayArrayList);
            }
        }
        // If every date was null, no titles are added and the pager stays empty.
        if (birthdaysByDate.size() > 0) {
            List<String> dateList = new ArrayList(birthdaysByDate.keySet());
            Collections.sort(dateList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareDayMonth((String) o1, (String) o2);
                }

                public int compareDayMonth(String d1, String d2) {
                    return AppUtil.parseDateWithFormat(d1, "dd MMM").compareTo(
                            AppUtil.parseDateWithFormat(d2, "dd MMM")
                    );
                }
            });

            // Titles are appended, so index i in the sorted list becomes page and tab i.
            for (int i = 0; i < dateList.size(); i++) {
                pagerAdapter.addTitle(dateList.get(i));
            }
            // The TabLayout was linked to this pager in setupTabs, so this notification rebuilds
            // its tabs from getPageTitle before the custom tab views are applied.
            pagerAdapter.notifyDataSetChanged();
                AppUtil.setCustomTabViews(this, tabs, pagerAdapter);
        }
    }

    /**
     * The titles list sets the page count and order, and getItem looks up each page's birthdays by
     * title in the shared map. Every title comes from a map key, so the lookup finds a list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<String> titles = new ArrayList<>();
        /**
         * The empty map set here is replaced by the caller's map in the constructor.
         */
        private HashMap<String, ArrayList<Birthday>> birthdaysByTitle = new HashMap<>();

        private ViewPagerAdapter(FragmentManager fm, HashMap<String, ArrayList<Birthday>> birthdaysByDate) {
            super(fm);
            birthdaysByTitle = birthdaysByDate;
        }

        private void addTitle(String title) {
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            ArrayList<Birthday> list = birthdaysByTitle.get(titles.get(position));
            return BirthdayDetailsFragment.newInstance(list);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Picks the title by birthdayType, ignoring case: "birthday" gives app_name_birthday, and any
     * other value, including the empty default, gives the staff title. It relies on the toolbar's
     * first child being a TextView.
     */
    private void setupToolbarTitle() {
        setSupportActionBar(toolbar);
        TextView customTitleTv = null;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            assert toolbar != null;
            // the toolbar's first child holds the custom title
            View view = toolbar.getChildAt(0);
            if (view instanceof TextView) {
                customTitleTv = (TextView) view;
            }
        }
        assert customTitleTv != null;
        customTitleTv.setText(birthdayType.equalsIgnoreCase("BIRTHDAY") ? getString(R.string.app_name_birthday) : getString(R.string.app_name_staff_birthday));
    }

    /**
     * When the extra is absent, birthdayType keeps its empty default, which later selects the
     * staff query type and title.
     */
    private void readBirthdayType() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE_OF_BIRTHDAY")) {
            birthdayType = intent.getStringExtra("TYPE_OF_BIRTHDAY");
        }
    }

    /**
     * readBirthdayType must run before loadBirthdays and setupToolbarTitle, since both branch on
     * birthdayType. setupTabs must run before loadBirthdays so the adapter exists when data comes
     * back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);
        ButterKnife.bind(this);
        setupToolbar();
        readBirthdayType();
        setupTabs();
        loadBirthdays();
        setupToolbarTitle();
    }


    private void setupTabs() {
        setupViewPager(vp_container);
        tabs.setupWithViewPager(vp_container);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Converts a 6 dp indicator height to pixels; at a density of 2.0 that is 12 px.
        tabs.setSelectedTabIndicatorHeight((int) (6 * getResources().getDisplayMetrics().density));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    /**
     * Both branches pass the same query resource; only the type string differs, "BIRTHDAY" or
     * "STAFF_BIRTHDAY". The results come back through onDataLoaded.
     */
    private void loadBirthdays() {
        Integer queryId;
        String type;
        if (birthdayType.equalsIgnoreCase("BIRTHDAY")) {
            queryId = R.string.getBirthDayData;
            type = "BIRTHDAY";
        } else {
            queryId = R.string.getBirthDayData;
            type = "STAFF_BIRTHDAY";
        }
        DatabaseOperations.runQuery(BirthdayActivity.this, queryId, type);
        AppUtil.setRegularFontFromAssets(tv_powered, BirthdayActivity.this);
        tv_noData.setTypeface(AppUtil.getBoldTypeface(BirthdayActivity.this));
    }

    /**
     * The data counts as birthdays only when the first element's class is exactly Birthday. An
     * empty list, or any other class, shows the no-data text and hides the pager and tabs.
     */
    @Override
    public void onDataLoaded(final List<?> tableModelList) {
        LogUtils.debug(StudentFeeActivity.class.getSimpleName(), "))))Birthday List: " + tableModelList.size());
        if (tableModelList.size() > 0 && tableModelList.get(0).getClass() == Birthday.class) {
            ArrayList<Birthday> listOfBirthday = new ArrayList<Birthday>();
            listOfBirthday.clear();
            listOfBirthday.addAll((ArrayList<Birthday>) tableModelList);
            groupBirthdays(listOfBirthday);
            tv_noData.setVisibility(View.GONE);
            vp_container.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.VISIBLE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            vp_container.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
        }
    }

    /**
     * The toolbar's up arrow, enabled in setupToolbarTitle, closes this screen; every other item
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
