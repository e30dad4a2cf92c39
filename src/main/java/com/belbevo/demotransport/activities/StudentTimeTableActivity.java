/*
 * Fetches a student's timetable as a raw JSON string and draws it as a TableLayout built in code.
 * loadTimeTable sends the stored StudentProfileId through OtherService. render rebuilds the table
 * from the reply. It first adds a header row with a corner cell and one cell per day. It then
 * adds, for each period, a row with the period name and one cell per day. Each cell is looked up
 * in the top-level object by a key that joins the period id and the day id with an underscore.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The student's week, opened from the dashboard: the timetable of the student's section in the
 * grid the teachers' timetable uses (day_array, period_array and "periodId_dayId" cells whose
 * detail_array lines are the subject and teacher). One row of days, then one row per period.
 */
public class StudentTimeTableActivity extends BaseActivity {

    private TableLayout tl_days_rows;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        tl_days_rows = findViewById(R.id.tl_days_rows);
        tvNoData = findViewById(R.id.tvNoData);
        // The teacher spinner and the filter button come with the shared layout and are hidden
        // here; nothing on this screen reads them.
        findViewById(R.id.spn_teacher).setVisibility(View.GONE);
        findViewById(R.id.fab_filter).setVisibility(View.GONE);
        loadTimeTable();
    }

    private void loadTimeTable() {
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        showProgress(this);
        Map<String, Object> options = new HashMap<>();
        // The request carries the single key studentprofileid, read from preferences through
        // getId.
        options.put("studentprofileid", PreferenceService.getInstance().getId("StudentProfileId"));
        OtherService.getOtherServiceApiAlt().getStudentTimeTable(options).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                hideProgress();
                render(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, StudentTimeTableActivity.this);
            }
        });
    }

    private void render(String json) {
        // Old rows are removed first, so a repeated render never stacks two tables.
        tl_days_rows.removeAllViews();
        try {
            // A null body is parsed as an empty object, which has no day_array and so leads to the
            // no-data text instead of an exception.
            JSONObject grid = new JSONObject(json == null ? "{}" : json);
            JSONArray days = grid.optJSONArray("day_array");
            JSONArray periods = grid.optJSONArray("period_array");
            // A missing or empty day list, or a missing period list, means no grid. An empty
            // period list still draws the header row on its own.
            if (days == null || days.length() == 0 || periods == null) {
                tvNoData.setVisibility(View.VISIBLE);
                return;
            }
            tvNoData.setVisibility(View.GONE);
            int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
            int gray = ResourcesCompat.getColor(getResources(), R.color.text_gray, null);
            int primary = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
            TableRow header = new TableRow(this);
            header.addView(AppUtil.createStyledTextView(this, "Days/Periods", primary, white));
            for (int d = 0; d < days.length(); d++) {
                header.addView(AppUtil.createStyledTextView(this, days.getJSONObject(d).optString("name"), primary, white));
            }
            tl_days_rows.addView(header);
            for (int p = 0; p < periods.length(); p++) {
                JSONObject period = periods.getJSONObject(p);
                TableRow row = new TableRow(this);
                row.addView(AppUtil.createStyledTextView(this, period.optString("name"), primary, white));
                for (int d = 0; d < days.length(); d++) {
                    // For example, period id "3" and day id "2" look up the key "3_2", and a
                    // missing key gives a blank cell.
                    JSONObject cell = grid.optJSONObject(period.optString("id") + "_" + days.getJSONObject(d).optString("id"));
                    StringBuilder text = new StringBuilder();
                    JSONArray details = cell == null ? null : cell.optJSONArray("detail_array");
                    // Detail lines are joined with no separator between them, so any spacing has
                    // to come from the strings themselves.
                    for (int k = 0; details != null && k < details.length(); k++) text.append(details.optString(k));
                    row.addView(AppUtil.createStyledTextView(this, text.toString(), white, gray));
                }
                tl_days_rows.addView(row);
            }
        } catch (JSONException e) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }
}
