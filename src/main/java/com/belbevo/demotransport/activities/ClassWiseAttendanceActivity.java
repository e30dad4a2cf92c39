/*
 * Shows a list of students for one date and status, fetched from the admin attendance API and
 * displayed in a RecyclerView. onCreate binds the views, reads the date and status id from the
 * launching intent, then starts an asynchronous fetch. When the response arrives, the raw JSON is
 * kept in responseJson, parsed with Gson into the student list, and a new adapter is attached. A
 * missing body, a null parse result or no network shows the no-data text instead. getJsonValue
 * later reads single top-level values from that same cached JSON.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.ClassWiseAttendanceAdapter;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.services.AdminAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassWiseAttendanceActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced as a whole by each successful response, and null until the first one arrives.
     */
    private List<AdminStudentModel.AdminStudentData> students;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_nameText)
    TextView tv_nameText;
    @BindView(R.id.tv_stuCount)
    TextView tv_stuCount;
    /**
     * All three start as null. The date and status are set by readExtras, and responseJson holds
     * the last raw body so getJsonValue can read fields the Gson model does not map.
     */
    private String selectedDate, statusId, responseJson;

    /**
     * Without a network the request is never sent: the no-data view and a message are shown, and
     * no spinner is started.
     */
    private void loadAttendance(String selectedDate, String statusid) {
        if (AppUtil.isNetworkAvailable(this)) {
            showProgressWithMessage(this, getString(R.string.getting_attendance_data));
            AdminAttendanceService.createAdminAttendanceApi().fetchClassAttendance(selectedDate, statusid).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // Cached before parsing, so getJsonValue can still read the body when the
                    // model comes back null.
                    responseJson = response.body();
                    if (responseJson != null) {
                        AdminStudentModel model = new Gson().fromJson(responseJson, AdminStudentModel.class);
                        if (model != null) {
                            students = model.getClassArray();
                            setupRecycler();
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_noData.setVisibility(View.GONE);
                        } else {
                            showNoData();
                        }
                    } else {
                        showNoData();
                    }
                    hideProgress();
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    hideProgress();
                }
            });
        } else {
            showNoData();
            AppUtil.showMessage(this, getString(R.string.noInternet));
        }
    }

    /**
     * If the activity was started with no extras, both fields stay null; with extras, a missing
     * key gives an empty string.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedDate = bundle.getString("selected_date", "");
            statusId = bundle.getString("statusid", "");
        }
    }

    private void initViews() {
        AppUtil.applyPrimaryFont(tv_nameText, this);
        AppUtil.applyPrimaryFont(tv_stuCount, this);
    }

    private void fetchAttendance() {
        loadAttendance(selectedDate, statusId);
    }

    private void showNoData() {
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh adapter from the current students, status id and date on each call, so it has
     * to run after students is replaced for new rows to appear.
     */
    private void setupRecycler() {
        ClassWiseAttendanceAdapter adapter = new ClassWiseAttendanceAdapter(this, students, statusId, selectedDate);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Parses responseJson again on each call and first checks for the key ignoring case. It
     * returns the value as a string, or an empty string when nothing is cached, the key is absent
     * or parsing throws. For example, with a body of {"total":"12"}, a call with "total" gives
     * "12". A key that matches only in a different case reaches getString with the caller's
     * spelling, which throws; the exception is caught, so that also yields an empty string.
     */
    public String getJsonValue(String key) {
        if (responseJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                boolean hasKey = false;
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    if (iterator.next().equalsIgnoreCase(key)) {
                        hasKey = true;
                        break;
                    }
                }
                return hasKey ? jsonObject.getString(key) : "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_wise_attendance);
        // Must come before any method that touches the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        // readExtras has to run before fetchAttendance, which sends selectedDate and statusId as
        // the request parameters.
        readExtras();
        initViews();
        fetchAttendance();
        // The fetch is asynchronous, so this runs before any response and builds the adapter from
        // whatever students holds at that moment; onResponse builds another adapter once data
        // arrives.
        setupRecycler();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
