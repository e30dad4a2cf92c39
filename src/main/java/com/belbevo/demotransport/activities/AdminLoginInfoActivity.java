/*
 * setupTabs puts both fragments into the pager and also keeps them in fragments, so every answer
 * of loadData can be pushed to both tabs by showLoginInfo. The arrows go through moveWeek, which
 * shifts weekOffset, recomputes fromDate and toDate, and reloads. The date label changes only on a
 * usable answer, while the tabs are given the answer, or null, every time.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AdminLoginInfoModel;
import com.belbevo.demotransport.fragments.LoginInfoChartViewFragment;
import com.belbevo.demotransport.fragments.LoginInfoTableViewFragment;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin screen with the teacher and student logins of a seven-day window, as a chart tab and a
 * table tab, with arrows that move the window by a week. The fragments ask it for the window's
 * dates and reload through loadData when their no-data label is tapped.
 */
public class AdminLoginInfoActivity extends BaseActivity {

    private TabLayout tabs;
    private ViewPager viewPager;
    private TextView tv_dateValue, tv_previous, tv_next;

    /**
     * The same two instances given to the pager, in chart-then-table order; showLoginInfo walks
     * this list, not the pager.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /** Days from today to the window's end: 0 is the current week, then multiples of -7. */
    private int weekOffset = 0;
    /** The window's first day, "" for the current week (whose label counts six days back). */
    private String fromDate = "", toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_login_info);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        tv_dateValue = findViewById(R.id.tv_dateValue);
        tv_previous = findViewById(R.id.tv_previous);
        tv_next = findViewById(R.id.tv_next);
        AppUtil.setBoldFont((TextView) findViewById(R.id.tv_tableHeading), this);
        AppUtil.setBoldFont(tv_dateValue, this);
        tv_next.setTypeface(AppUtil.getSolidIconTypeface(this));
        tv_previous.setTypeface(AppUtil.getSolidIconTypeface(this));
        // Previous has no lower limit on how far back it goes.
        tv_previous.setOnClickListener(v -> moveWeek(-7));
        tv_next.setOnClickListener(v -> moveWeek(7));
        setupTabs();
        // The first label counts six days back from today because fromDate is still empty.
        toDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
        // The answer comes after the pager's first layout, which creates both fragments.
        loadData(toDate, "From : " + AppUtil.getOffsetDate(-6, "dd-MM-yyyy") + " To " + toDate);
    }

    private void setupTabs() {
        fragments.add(new LoginInfoChartViewFragment());
        fragments.add(new LoginInfoTableViewFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragments.get(0), "Chart View");
        adapter.addFragment(fragments.get(1), "Table View");
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // 7 dp in pixels: at a density of 2.0 the indicator is 14 px high; the cast drops any
        // fraction.
        tabs.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    /**
     * Read by the fragments; in the current week fromDate is empty while toDate is today.
     */
    public String getToDate() {
        return toDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    /** Moves the window by days (±7); Next shows only while the window lies before this week. */
    private void moveWeek(int days) {
        weekOffset += days;
        // Example: after one Previous tap weekOffset is -7, so fromDate is 13 days ago and toDate
        // 7 days ago.
        fromDate = AppUtil.getOffsetDate(weekOffset - 6, "dd-MM-yyyy");
        toDate = AppUtil.getOffsetDate(weekOffset, "dd-MM-yyyy");
        tv_next.setVisibility(weekOffset < 0 ? View.VISIBLE : View.INVISIBLE);
        loadData(toDate, "From : " + fromDate + " To " + toDate);
    }

    /** Loads the seven days ending at toDate and hands them to both tabs (null when it fails). */
    public void loadData(String toDate, final String dateLabel) {
        if (!isConnected()) {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
            return;
        }
        showProgressWithMessage(this, getString(R.string.getting_data));
        OtherService.getOtherServiceApi().getUserLoginInfo(toDate).enqueue(new Callback<AdminLoginInfoModel>() {
            @Override
            public void onResponse(@NonNull Call<AdminLoginInfoModel> call, @NonNull Response<AdminLoginInfoModel> response) {
                hideProgress();
                AdminLoginInfoModel model = response.body();
                // A null body, for example on an error status, leaves the old label but still
                // reaches showLoginInfo as null.
                if (model != null) {
                    tv_dateValue.setText(dateLabel);
                }
                showLoginInfo(model);
            }

            @Override
            public void onFailure(@NonNull Call<AdminLoginInfoModel> call, @NonNull Throwable t) {
                // handleError then logs the failure and shows its own toast as well.
                showToast(getString(R.string.an_error_occurred));
                hideProgress();
                handleError(t, AdminLoginInfoActivity.this);
                // Null reaches both tabs, as for a bodiless answer.
                showLoginInfo(null);
            }
        });
    }

    private void showLoginInfo(AdminLoginInfoModel model) {
        for (Fragment fragment : fragments) {
            // Anything that is not the chart fragment is cast to the table fragment, which holds
            // while fragments has only these two.
            if (fragment instanceof LoginInfoChartViewFragment) {
                ((LoginInfoChartViewFragment) fragment).setLoginInfo(model);
            } else {
                ((LoginInfoTableViewFragment) fragment).setLoginInfo(model);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes directly, without the drawer check of BaseActivity's handler.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
