/*
 * Shows the academic calendar in two tabs, a yearly page and a monthly page, under a month bar
 * that is visible only while the monthly page is idle. The month label comes from AppUtil. The
 * left and right buttons step the selected month and push it to the monthly fragment when that is
 * the current page. Going back stops at the month the user's academic session starts, taken from a
 * user record that DatabaseOperations loads and hands back through onDataLoaded.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.fragments.CalendarMonthlyViewFragment;
import com.belbevo.demotransport.fragments.CalendarYearlyViewFragment;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

import java.util.List;

public class CalendarActivity extends BaseActivity implements ViewPager.OnPageChangeListener, DatabaseOperations.LocalDatabase {

    @BindView(R.id.tv_month_year)
    TextView tv_month_year;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_month)
    RelativeLayout rl_month;
    private String selectedMonth;
    private String academicYearFromDate;
    private ViewPagerAdapter pagerAdapter;
    private DownloadFileTask downloadTask;
    public final int requestCode = 123;

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        setupToolbar();
        initCalendar();
        setupViewPager();
    }

    private void setupViewPager(){
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Yearly is page 0 and monthly is page 1; onPageScrollStateChanged depends on that order.
        pagerAdapter.addFragment(CalendarYearlyViewFragment.newInstance(), "YEARLY VIEW");
        pagerAdapter.addFragment(CalendarMonthlyViewFragment.newInstance(), "MONTHLY VIEW");
        viewPager.setAdapter(pagerAdapter);
        setupTabLayout();
    }

    private void setupTabLayout(){
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Seven density-independent pixels converted to pixels, so 14 at density 2.0.
        tabLayout.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabLayout.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
        AppUtil.customizeTabs(this, tabLayout, pagerAdapter);
    }

    private void initCalendar() {
        // Resets the shared year before getMonth; the label below appends AppUtil.year as it
        // stands after that call.
        AppUtil.year = 0;
        // Loads the user asynchronously; academicYearFromDate stays null until onDataLoaded, so
        // previousMonth may run with no session limit at first.
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        // Hidden at start because the pager opens on the yearly page.
        rl_month.setVisibility(View.GONE);
        tv_left.setTypeface(AppUtil.getRegularTypeface(this));
        tv_right.setTypeface(AppUtil.getRegularTypeface(this));
        AppUtil.setTextViewTypeface(tv_month_year, this);
        selectedMonth = AppUtil.getMonth(true, -1, null);
        String monthYear = selectedMonth + " " + AppUtil.year;
        tv_month_year.setText(monthYear);
        viewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.tv_left)
    public void previousMonth() {
        // Blocks going back from the session's first month, so earlier months are never shown.
        // shiftMonth with -1 gives the shown month itself as MM-yyyy, the form of sessionMonth.
        String shownMonth = AppUtil.shiftMonth(-1, selectedMonth),
                sessionMonth = AppUtil.getSessionStartMonth(academicYearFromDate);
        if(sessionMonth != null && sessionMonth.length() > 0 && shownMonth.equalsIgnoreCase(sessionMonth)){
            showToast(getString(R.string.details_for_current_session_message));
        }else{
            changeMonth(1);
        }
    }

    @OnClick(R.id.tv_right)
    public void nextMonth() {
        changeMonth(0);
    }

    /**
     * The argument acts as a direction flag: previousMonth passes 1 and nextMonth passes 0, and
     * getMonth works out the new month from selectedMonth.
     */
    private void changeMonth(int decrement) {
        selectedMonth = AppUtil.getMonth(false,
                decrement, selectedMonth);
        String monthYear = selectedMonth + " " + AppUtil.year;
        tv_month_year.setText(monthYear);
        refreshMonthlyView();
    }

    private void refreshMonthlyView(){
        // Only the monthly fragment receives the month; on the yearly page just the label changes.
        Fragment fr = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fr instanceof CalendarMonthlyViewFragment) {
            ((CalendarMonthlyViewFragment) fr).setMonth(selectedMonth);
        }
    }

    @Override
    public void onDataLoaded(List<?> dataObject) {
        // An exact class match is required; an empty list or another type leaves
        // academicYearFromDate as it was.
        if (dataObject.size() > 0 && dataObject.get(0).getClass() == User.class) {
            final User user = (User) dataObject.get(0);
            academicYearFromDate = user.getAcademicYearFromDate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Shown when the pager is idle on the monthly page and hidden otherwise.
        rl_month.setVisibility(state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the task to stop with interruption and clears the field, so a repeat call does nothing.
     */
    private void cancelDownloadTask(){
        if(downloadTask != null){
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause keeps a download from running on after the screen is left.
        cancelDownloadTask();
    }
}
