/*
 * Lists the students of one section for a chosen date and attendance status. onCreate copies four
 * filters from the intent extras into a query map. loadStudents sends that map through
 * AdminAttendanceService and parses the raw string reply with Gson into AdminStudentModel. Its
 * student array is then shown through a StudentListAdapter. No network, a failed call, an
 * unparsable body or an empty array each show the no-data text instead.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import butterknife.ButterKnife;
import com.belbevo.demotransport.adapters.StudentListAdapter;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.services.AdminAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The students of one section with the attendance status, date and class chosen on the screens
 * before; a student opens the student details.
 */
public class StudentWiseListActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tv_noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_wise_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        // Without extras the map stays empty, and the request is sent with no filters.
        Map<String, Object> query = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each missing extra is sent as an empty string rather than being left out.
            query.put("date", bundle.getString("selected_date", ""));
            query.put("statusid", bundle.getString("statusid", ""));
            query.put("sectionid", bundle.getString("sectionid", ""));
            query.put("classid", bundle.getString("classid", ""));
        }
        loadStudents(query);
    }

    private void loadStudents(Map<String, Object> query) {
        // When offline, the no-data text is shown and no request is made.
        if (!AppUtil.isNetworkAvailable(this)) {
            showNoData();
            AppUtil.showMessage(this, getString(R.string.noInternet));
            return;
        }
        showProgressWithMessage(this, getString(R.string.getting_attendance_data));
        AdminAttendanceService.createAdminAttendanceApi().fetchSchoolStudentAttendance(query).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                AdminStudentModel model;
                // Malformed JSON is caught and treated like an empty reply, so the progress
                // indicator below is still hidden.
                try {
                    model = response.body() != null ? new Gson().fromJson(response.body(), AdminStudentModel.class) : null;
                } catch (JsonParseException e) {
                    model = null;
                }
                // A list is drawn only when there is at least one student; zero students counts as
                // no data.
                if (model != null && model.getStudentArray() != null && model.getStudentArray().size() > 0) {
                    // The layout manager and adapter are set here, on a reply that has students,
                    // and not in onCreate.
                    recyclerView.setLayoutManager(new LinearLayoutManager(StudentWiseListActivity.this));
                    recyclerView.setAdapter(new StudentListAdapter(StudentWiseListActivity.this, model.getStudentArray()));
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_noData.setVisibility(View.GONE);
                } else {
                    showNoData();
                }
                hideProgress();
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress();
                showNoData();
            }
        });
    }

    private void showNoData() {
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this screen instead of going through the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
