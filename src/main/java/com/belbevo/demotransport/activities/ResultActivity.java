/*
 * Shows one student's results as swipeable pages, or a no-data text in their place. onCreate reads
 * the TYPE and DATA extras and calls setupResultData. For an admin viewing a student's details, it
 * parses the ids from DATA and requests the results directly. Otherwise it reads the user row
 * locally; onDataLoaded copies the section, class, student and academic year ids into fields, and
 * fetchResults sends them when the connection is fast. A response with results gets a new
 * FragmentResultAdapter on the pager, while a null body, an empty list, a failure or a slow
 * connection all show the no-data view.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.FragmentResultAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.Result;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.ResultService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomCircleIndicator;
import com.belbevo.demotransport.utils.PreferenceService;
import com.eftimoff.viewpagertransformers.ZoomOutSlideTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    private final int requestCode = 123;
    /**
     * These stay 0 until setupResultData or onDataLoaded fills them in, and they are sent as
     * integers.
     */
    private int sectionId, classId, studentId;
    private String academicYearId, requestType = "";
    private FragmentResultAdapter adapter;
    private List<Result.ResultData> results;
    @BindView(R.id.tv_poweredby)
    TextView tv_poweredby;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    @BindView(R.id.ci_circleIndicator)
    CustomCircleIndicator ci_circleIndicator;
    private AdminStudentDetailsData studentDetails;

    /**
     * This method is used to load results
     */
    private void loadResults(Map<String, Object> mapParams) {
        // Shows a progress dialog with a message; both callbacks hide it.
        showProgressWithMessage(this, getString(R.string.getting_result_data));
        ResultService.getResultServiceApi().getStudentResults(mapParams).enqueue(new Callback<Result>() {
            @Override
            public void onResponse(@NonNull Call<Result> call, @NonNull Response<Result> response) {
                hideProgress();
                handleResultResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Result> call, @NonNull Throwable t) {
                hideProgress();
                // Switches to the no-data view before the shared error handling runs.
                showNoData();
                handleError(t, ResultActivity.this);
            }
        });
    }

    /**
     * This method is used to handle the result response from the server
     */
    private void handleResultResponse(Response<Result> response) {
        // Each response replaces the pager's adapter with a new one built from a fresh copy of the
        // list, so earlier pages do not remain.
        Result resultData = response.body();
        if (resultData != null) {
            results = new ArrayList<>();
            List<Result.ResultData> resultDataList = resultData.getResultList();
            if (resultDataList.size() > 0) {
                results.clear();
                results.addAll(resultDataList);
                adapter = new FragmentResultAdapter(getSupportFragmentManager(), results);
                vp_container.setAdapter(adapter);
                // The true argument makes the pager draw pages in reverse order while the zoom-out
                // transform is applied.
                vp_container.setPageTransformer(true, new ZoomOutSlideTransformer());
                showResults();
            } else
                showNoData();
        } else
            showNoData();
    }

    /**
     * This method is used to load results
     */
    private void setupResultData() {
        tv_noData.setTypeface(AppUtil.getTypeface(this));
        if (requestType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            String studentProfileId= studentDetails!=null?studentDetails.getStudentProfileId():"";
            String section_id= studentDetails!=null?studentDetails.getSectionId():"";
            // When DATA is missing or an id is empty or not numeric, the no-data view is shown,
            // because the fallback is "".
            try {
                sectionId= Integer.valueOf(section_id);
                academicYearId= studentDetails!=null?studentDetails.getAcademicYearId():"";
                studentId= Integer.parseInt(studentDetails!=null?studentDetails.getStudentId():"");
                classId= Integer.parseInt(studentDetails!=null?studentDetails.getClassId():"");
            } catch (NumberFormatException e) {
                showNoData();
                return;
            }
            // Same keys as fetchResults, but the profile id comes from DATA instead of from
            // preferences.
            Map<String, Object> mapParams = new HashMap<>();
            mapParams.put("sectionid", sectionId);
            mapParams.put("academicyearid", academicYearId);
            mapParams.put("classid", classId);
            mapParams.put("studentid", studentId);
            mapParams.put("studentprofileid", studentProfileId);
            loadResults(mapParams);
        } else {
            loadUser();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            requestType = intent.getStringExtra("TYPE");
        }
        if (intent.hasExtra("DATA")) {
            studentDetails = intent.getParcelableExtra("DATA");
        }
    }

    /**
     * This method is used to fetch results
     */
    private void fetchResults() {
        // Without a fast connection no request is sent; the no-data view and a toast are shown
        // instead.
        if (isConnectionFast()) {
            Map<String, Object> mapParams = new HashMap<>();
            mapParams.put("sectionid", sectionId);
            mapParams.put("academicyearid", academicYearId);
            mapParams.put("classid", classId);
            mapParams.put("studentid", studentId);
            // The profile id comes from preferences, while the other ids come from the local user
            // row.
            mapParams.put("studentprofileid", PreferenceService.getInstance().getId("StudentProfileId"));
            loadResults(mapParams);
        } else {
            showNoData();
            showToast(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * This method is used to manage no data
     */
    private void showNoData() {
        // showNoData and showResults set opposite visibilities, so exactly one of the pager and
        // the no-data text is visible.
        vp_container.setVisibility(View.GONE);
        tv_noData.setVisibility(View.VISIBLE);
    }

    /**
     * Show results
     */
    private void showResults() {
        vp_container.setVisibility(View.VISIBLE);
        tv_noData.setVisibility(View.GONE);
    }

    /**
     * Load user object from local db
     */
    private void loadUser() {
        // The query result is delivered to onDataLoaded.
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        AppUtil.applyTypeface(tv_poweredby, this);
    }

    @Override
    public void onDataLoaded(List<?> objects) {
        // Only a non-empty list whose first element is a User starts a fetch. A null, empty or
        // differently typed list changes nothing, so neither view is toggled.
        if (objects != null && objects.size() > 0) {
            Class cl = objects.get(0).getClass();
            if (cl == User.class) {
                List<User> userList = (ArrayList<User>) objects;
                academicYearId = userList.get(0).getAcademicYearId();
                sectionId = userList.get(0).getSectionId();
                classId = userList.get(0).getClassId();
                studentId = userList.get(0).getStudentId();
                fetchResults();
            }
        }
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ButterKnife.bind(this);
        setupToolbar();
        readIntentExtras();
        // Must follow readIntentExtras, because it branches on requestType and reads
        // studentDetails.
        setupResultData();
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
