/*
 * Builds a two-page pager (chart and table) and a payment list, then starts two local queries
 * whose rows come back through onDataLoaded and two network calls whose answers are stored and
 * shown. The date arrows change weekOffset, recompute fromDate and toDate and fetch the summary
 * again; the fragments read the window back through getSelectedDate and getDateRange. Data only
 * reaches a page that already has a view, so an early answer is skipped for pages not yet laid
 * out.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AdminFeeAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.demotransport.domains.tables.AdminFeePaymentDetails;
import com.belbevo.demotransport.fragments.FeeChartViewFragment;
import com.belbevo.demotransport.fragments.FeeTableViewFragment;
import com.belbevo.demotransport.services.AdminFeeDataService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Admin fee overview: the fees of a seven-day window as a chart and as a table, moved a week at a
 * time, and today's fees per payment head. Stored copies show first; the server answers replace
 * them.
 */
public class AdminFeeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    private TextView tv_dateValue;
    private TextView tv_next;
    private TextView tv_noPayment;
    private ViewPagerAdapter pagerAdapter;
    private AdminFeeAdapter paymentAdapter;
    /**
     * Handed to AdminFeeAdapter once in onCreate; showPayments refills it in place and notifies
     * the adapter instead of putting a new list in its place.
     */
    private final List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> payments = new ArrayList<>();
    /**
     * Days from today to the window's end: 0 for the current week, then steps of 7.
     */
    private int weekOffset = 0;
    private String fromDate = "";
    private String toDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_fee);
        ButterKnife.bind(this);
        setupToolbar();
        tv_dateValue = findViewById(R.id.tv_dateValue);
        tv_next = findViewById(R.id.tv_next);
        TextView tv_previous = findViewById(R.id.tv_previous);
        tv_noPayment = findViewById(R.id.tv_noData);
        AppUtil.setBoldFont(tv_dateValue, this);
        tv_next.setTypeface(AppUtil.getSolidIconTypeface(this));
        tv_previous.setTypeface(AppUtil.getSolidIconTypeface(this));
        // Previous is always shown, so the window can move back without limit.
        tv_previous.setOnClickListener(v -> moveWeek(-7));
        tv_next.setOnClickListener(v -> moveWeek(7));

        ViewPager viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new FeeChartViewFragment(), getString(R.string.fee_chart_view));
        pagerAdapter.addFragment(new FeeTableViewFragment(), getString(R.string.fee_table_view));
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        paymentAdapter = new AdminFeeAdapter(this, payments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(paymentAdapter);

        // The first window ends today, and its label counts six days back, while fromDate stays
        // empty until an arrow is tapped.
        toDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
        // The stored summary and today's stored payments arrive through onDataLoaded, so something
        // can show before the server answers or while offline.
        DatabaseOperations.runQuery(this, R.string.getAdminFeeData, "");
        DatabaseOperations.runQuery(this, R.string.getAdminTodayFeeInfo, "");
        loadAdmissionData(toDate, "From : " + AppUtil.getOffsetDate(-6, "dd-MM-yyyy") + " To " + toDate);
        loadPaymentDetails();
    }

    /**
     * The end date of the window shown.
     */
    public String getSelectedDate() {
        return toDate;
    }

    /**
     * The start date of the window, empty until the user moves off the current week.
     */
    public String getDateRange() {
        return fromDate;
    }

    private void moveWeek(int days) {
        weekOffset += days;
        // Example: one tap on Previous makes weekOffset -7, so the window runs from 13 days ago to
        // 7 days ago; fromDate stays set even after coming back to offset 0.
        fromDate = AppUtil.getOffsetDate(weekOffset - 6, "dd-MM-yyyy");
        toDate = AppUtil.getOffsetDate(weekOffset, "dd-MM-yyyy");
        // Next hides at offset 0 and above, so the window never moves past today.
        tv_next.setVisibility(weekOffset < 0 ? View.VISIBLE : View.INVISIBLE);
        loadAdmissionData(toDate, "From : " + fromDate + " To " + toDate);
    }

    /**
     * Fetches the seven days up to date; a failure turns both views into a retry prompt.
     */
    public void loadAdmissionData(String date, final String fromTo) {
        // Offline, nothing is fetched and the label and pages keep what they show.
        if (!isConnected()) {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
            return;
        }
        showProgressWithMessage(this, getString(R.string.getting_data));
        AdminFeeDataService.createAdminFeesApi().fetchFeeSummary(date).enqueue(new Callback<AdminFeeAdmissionArray>() {
            @Override
            public void onResponse(@NonNull Call<AdminFeeAdmissionArray> call, @NonNull Response<AdminFeeAdmissionArray> response) {
                hideProgress();
                AdminFeeAdmissionArray summary = response.body();
                // The label only changes on a usable answer, but the pages get the body even when
                // it is null, for example on an error status.
                if (summary != null) {
                    tv_dateValue.setText(fromTo);
                    DatabaseOperations.saveObject(summary, "");
                }
                updateFragments(summary);
            }

            @Override
            public void onFailure(@NonNull Call<AdminFeeAdmissionArray> call, @NonNull Throwable t) {
                hideProgress();
                updateFragments(null);
                handleError(t, AdminFeeActivity.this);
            }
        });
    }

    /**
     * Fetches today's fees per payment head.
     */
    public void loadPaymentDetails() {
        // Offline it returns without a message, leaving the stored payments from onDataLoaded in
        // place.
        if (!isConnected()) {
            return;
        }
        AdminFeeDataService.createAdminFeesApi().fetchTodayFees().enqueue(new Callback<AdminFeePaymentDetails>() {
            @Override
            public void onResponse(@NonNull Call<AdminFeePaymentDetails> call, @NonNull Response<AdminFeePaymentDetails> response) {
                AdminFeePaymentDetails details = response.body();
                // A missing body or payment array leaves the list as it is; an empty array is
                // stored and shows the no-payment label.
                if (details != null && details.getPaymentArray() != null) {
                    DatabaseOperations.saveList(details.getPaymentArray(), "");
                    showPayments(details.getPaymentArray());
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdminFeePaymentDetails> call, @NonNull Throwable t) {
                handleError(t, AdminFeeActivity.this);
            }
        });
    }

    private void showPayments(List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo> list) {
        payments.clear();
        payments.addAll(list);
        paymentAdapter.notifyDataSetChanged();
        tv_noPayment.setVisibility(payments.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void updateFragments(AdminFeeAdmissionArray summary) {
        // Both pages receive the same summary object; null reaches them on a failed or bodiless
        // answer.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            // A page whose view is not made yet has nothing to show the data in.
            if (fragment.getView() == null) continue;
            if (fragment instanceof FeeChartViewFragment) {
                ((FeeChartViewFragment) fragment).showAdmissionData(summary);
            } else {
                ((FeeTableViewFragment) fragment).showAdmissionData(summary);
            }
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Rows are told apart by the class of the first element; an empty or null result changes
        // nothing, and only the first stored summary is shown.
        if (data == null || data.size() == 0) return;
        if (data.get(0).getClass() == AdminFeeAdmissionArray.class) {
            // Stored summaries do not set the date label, which keeps whatever it showed until a
            // server answer arrives.
            updateFragments((AdminFeeAdmissionArray) data.get(0));
        } else if (data.get(0).getClass() == AdminFeePaymentDetails.AdminFeePaymentDetailsInfo.class) {
            showPayments((List<AdminFeePaymentDetails.AdminFeePaymentDetailsInfo>) data);
        }
    }
}
