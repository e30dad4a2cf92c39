/*
 * Starts two database queries, for circulars and for the user; both results arrive in
 * onDataLoaded, told apart by the class of the first element. The first user result starts a
 * single server fetch. Its list is saved, then read back from the database after a short delay, so
 * the screen always shows the stored copy. The adapter filters its master list into the shared
 * circulars list, and showList uses that list to choose between the list and the no-data text.
 * Only one download runs at a time, and pausing the screen cancels it.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CircularAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.CircularService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's circulars: the stored copy first, then the list from the server for the user's
 * class (students and parents) or academic year (staff); searchable, with downloadable files. The
 * circulars shown count as seen for the dashboard badge.
 */
public class CircularActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, CircularAdapter.DownloadClickListener {
    /**
     * This is the list the adapter shows. showList decides visibility from its size, so after a
     * search it counts only the matching circulars.
     */
    private final List<CircularModel.Circular> circulars = new ArrayList<>();
    private CircularAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tv_noData;
    private EditText et_search;
    /**
     * Keeps a later user result from starting a second server fetch.
     */
    private boolean fetched;
    /**
     * The latest download; null when none has started or after onPause.
     */
    private DownloadFileTask downloadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular);
        // Records this screen in DashboardFragment's static lastActivityName.
        DashboardFragment.lastActivityName = CircularActivity.class.getSimpleName();
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        et_search = findViewById(R.id.et_search);
        adapter = new CircularAdapter(this, circulars);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters again and updates the empty state at once.
                adapter.filter(s.toString());
                showList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both results come back through onDataLoaded; the circular query shows the stored copy
        // before any server answer.
        DatabaseOperations.runQuery(this, R.string.getCirculars, "");
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    private void fetchCirculars(User user) {
        String userType = PreferenceService.getInstance().getString("UserType");
        // With no stored user type or no connection nothing is fetched, and the stored copy stays
        // on screen.
        if (userType == null || !isConnected()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Call<CircularModel> call = null;
        // Students and parents send class, section and year; staff send only the year. Any other
        // user type leaves call null.
        switch (userType) {
            case "student":
            case "parent":
                map.put("classid", String.valueOf(user.getClassId()));
                map.put("academciyearid", user.getAcademicYearId());
                map.put("sectionid", String.valueOf(user.getSectionId()));
                call = CircularService.createCircularApi().fetchStudentCirculars(map);
                break;
            case "teacher":
            case "admin":
                map.put("academicyearid", user.getAcademicYearId());
                call = CircularService.createCircularApi().fetchTeacherCirculars(map);
                break;
        }
        if (call == null) {
            return;
        }
        showProgress(this);
        call.enqueue(new Callback<CircularModel>() {
            @Override
            public void onResponse(@NonNull Call<CircularModel> call, @NonNull Response<CircularModel> response) {
                hideProgress();
                CircularModel model = response.body();
                // A null body or a null list leaves the stored circulars untouched.
                if (model != null && model.getStudentCircular() != null) {
                    DatabaseOperations.saveList(model.getStudentCircular(), "DELETE_ALL");
                    // The query runs again 200 ms after the save rather than at once, so the
                    // screen is refilled from the stored copy instead of from the response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(CircularActivity.this, R.string.getCirculars, "");
                        }
                    }, 200);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CircularModel> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, CircularActivity.this);
            }
        });
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Null or empty results only update the empty state, which shows the no-data text when the
        // shown list is empty.
        if (data == null || data.size() == 0) {
            showList();
            return;
        }
        // Both queries share this callback, so the exact class of the first element picks the
        // branch; a subclass would match neither branch.
        if (data.get(0).getClass() == User.class) {
            if (!fetched) {
                fetched = true;
                fetchCirculars((User) data.get(0));
            }
        } else if (data.get(0).getClass() == CircularModel.Circular.class) {
            List<CircularModel.Circular> list = (List<CircularModel.Circular>) data;
            // The master list is set before filtering, which refills the shown list from it.
            adapter.setCirculars(list);
            adapter.filter(et_search.getText().toString());
            // Every circular loaded counts as seen, not only those that pass the current search.
            markSeen(list);
            showList();
        }
    }

    /**
     * Stores the ids shown as seen and clears the circular badge that the dashboard counts.
     */
    private void markSeen(List<CircularModel.Circular> list) {
        List<String> ids = new ArrayList<>();
        for (CircularModel.Circular circular : list) {
            ids.add(String.valueOf(circular.getId()));
        }
        // Stored as a JSON array of id strings; for example, ids 4 and 9 give ["4","9"].
        PreferenceService.getInstance().putString("previousCircularsBackupForBadge", new Gson().toJson(ids));
        PreferenceService.getInstance().putInt("badgesCount_Circular", 0);
    }

    private void showList() {
        tv_noData.setVisibility(circulars.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(circulars.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownloadClick(Object circular) {
        // A new download cancels the one before it, so at most one runs.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        // AppUtil.buildServerUrl turns the circular's path into a full address before the download
        // starts.
        downloadTask = DownloadsActivity.startDownload(this, AppUtil.buildServerUrl(this, ((CircularModel.Circular) circular).getPath()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A download never outlives the visible screen, and nothing restarts it on resume.
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }
}
