/*
 * Loads one student's fee information and shows it in a ViewPager through FragmentFeeAdapter.
 * onCreate picks the student. An admin launch carrying a DATA parcel uses that student's id
 * directly. Any other launch queries the local database for the user and continues in
 * onDataLoaded. fetchFees calls FeeService, saves the reply through DatabaseOperations and, after
 * a short delay, builds the pages from it.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.FragmentFeeAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.FeeInfoDomain;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.FeeService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A student's fees, one page per installment. The student is the signed-in one, or the one handed
 * in as DATA when opened from the admin's student details (TYPE ADMIN_STUDENT_DETAILS). The answer
 * is stored first, because each page reads it back from the local database. The student's own fee
 * screen also leads to the fee receipts.
 */
public class StudentFeeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    private ViewPager viewPager;
    private TextView tv_noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_fee);
        ButterKnife.bind(this);
        setupToolbar();
        viewPager = findViewById(R.id.viewPager);
        tv_noData = findViewById(R.id.tv_noData);
        AppUtil.setBoldFont(tv_noData, this);

        Intent intent = getIntent();
        // An admin launch without DATA falls through to the signed-in user's path below.
        AdminStudentDetailsData data = intent.hasExtra("DATA") ? intent.getParcelableExtra("DATA") : null;
        View receipts = findViewById(R.id.btnReceipts);
        // TYPE is compared without regard to case, and the admin path needs both TYPE and a
        // non-null DATA.
        if ("ADMIN_STUDENT_DETAILS".equalsIgnoreCase(intent.getStringExtra("TYPE")) && data != null) {
            // The receipts screen shows the signed-in user's own receipts only.
            receipts.setVisibility(View.GONE);
            fetchFees(String.valueOf(data.getStudentId()));
        } else {
            receipts.setOnClickListener(v -> startActivity(new Intent(this, FeeReceiptActivity.class)));
            // The query's result arrives asynchronously in onDataLoaded, which then starts the fee
            // request.
            DatabaseOperations.runQuery(this, R.string.getUser, "");
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Only a list whose first entry is exactly a User, not a subclass, is used. An empty
        // result or one from another query is ignored, and no fee request is made.
        if (data != null && data.size() > 0 && data.get(0).getClass() == User.class) {
            fetchFees(String.valueOf(((User) data.get(0)).getStudentId()));
        }
    }

    private void fetchFees(String studentId) {
        // When offline, only a toast is shown; no request is made and the views are left as they
        // are.
        if (!isConnected()) {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
            return;
        }
        showProgress(this);
        FeeService.createFeesApi().fetchStudentFees(studentId).enqueue(new Callback<FeeInfoDomain>() {
            @Override
            public void onResponse(@NonNull Call<FeeInfoDomain> call, @NonNull Response<FeeInfoDomain> response) {
                hideProgress();
                final FeeInfoDomain feeInfo = response.body();
                // A reply with no body shows the no-data text; nothing is saved and no pages are
                // built.
                if (feeInfo == null) {
                    tv_noData.setVisibility(View.VISIBLE);
                    return;
                }
                DatabaseOperations.saveObject(feeInfo, "");
                // The pages read the stored answer, so they are made once the save has run.
                new Handler().postDelayed(() -> showPages(feeInfo), 300);
            }

            @Override
            public void onFailure(@NonNull Call<FeeInfoDomain> call, @NonNull Throwable t) {
                hideProgress();
                // A failed request shows the no-data text first, then passes the error to
                // handleError.
                tv_noData.setVisibility(View.VISIBLE);
                handleError(t, StudentFeeActivity.this);
            }
        });
    }

    private void showPages(FeeInfoDomain feeInfo) {
        FragmentFeeAdapter adapter = new FragmentFeeAdapter(getSupportFragmentManager(), feeInfo);
        viewPager.setAdapter(adapter);
        // The adapter's page count decides which view shows: zero pages leaves only the no-data
        // text, and any pages show only the pager.
        tv_noData.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
