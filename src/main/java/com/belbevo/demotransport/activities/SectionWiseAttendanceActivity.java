/*
 * Shows the sections of one class with their attendance counts. onCreate reads the date, status
 * and class ids from the intent extras, and loadAttendance requests the sections through
 * AdminAttendanceService. The reply arrives as a raw string, is kept in responseJson, and is
 * parsed with Gson into AdminStudentModel. Its section array feeds a SectionWiseAttendanceAdapter,
 * which also receives the three ids. Each completed path leaves either the list or the no-data
 * text visible, and getJsonValue lets callers read single keys from the same stored reply.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import butterknife.ButterKnife;
import com.belbevo.demotransport.adapters.SectionWiseAttendanceAdapter;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.services.AdminAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The sections of one class with their student counts for one date and attendance status, as
 * opened from the class-wise list; a section opens its students.
 */
public class SectionWiseAttendanceActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView tv_noData;
    /**
     * The three ids stay null when the intent has no extras, and are passed unchanged to both the
     * request and the adapter. responseJson holds the last raw reply, which getJsonValue reads.
     */
    private String selectedDate, statusId, classId, responseJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_wise_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedDate = bundle.getString("selected_date", "");
            statusId = bundle.getString("statusid", "");
            classId = bundle.getString("classid", "");
        }
        loadAttendance();
    }

    private void loadAttendance() {
        // When offline, the no-data text is shown before the message and no request is made.
        if (!AppUtil.isNetworkAvailable(this)) {
            showNoData();
            AppUtil.showMessage(this, getString(R.string.noInternet));
            return;
        }
        showProgressWithMessage(this, getString(R.string.getting_attendance_data));
        AdminAttendanceService.createAdminAttendanceApi().fetchSectionAttendance(selectedDate, statusId, classId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // The reply is kept raw so getJsonValue can later read top-level keys that the
                // model class does not map.
                responseJson = response.body();
                // A null body is treated as no data rather than parsed.
                AdminStudentModel model = responseJson != null ? new Gson().fromJson(responseJson, AdminStudentModel.class) : null;
                if (model != null && model.getSectionArray() != null) {
                    setupRecycler(model.getSectionArray());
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

    private void setupRecycler(List<AdminStudentModel.AdminStudentData> sections) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same date, status and class ids that this list was loaded with,
        // along with the sections.
        recyclerView.setAdapter(new SectionWiseAttendanceAdapter(this, sections, selectedDate, statusId, classId));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setVisibility(View.VISIBLE);
        tv_noData.setVisibility(View.GONE);
    }

    private void showNoData() {
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The value of a top-level key of the last reply, or "" when there is none.
     */
    public String getJsonValue(String key) {
        // Returns "" when no reply has arrived, when the reply is not a JSON object, or when the
        // key is absent. For a reply of {"total":"12"}, getJsonValue("total") gives "12".
        if (responseJson != null) {
            try {
                return new JSONObject(responseJson).optString(key, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of going through the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
