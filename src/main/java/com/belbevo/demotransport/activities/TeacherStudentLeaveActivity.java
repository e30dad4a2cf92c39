/*
 * Lists student leaves in a RecyclerView in one of two modes, chosen by the intent extra TYPE.
 * With "ADMIN_STUDENT_DETAILS" it fetches one student's leaves for an academic year. Otherwise it
 * shows leaves cached under the tag TEACHER_STUDENT_LEAVE and then, once, refreshes the employee's
 * class leaves from the server. Both server paths save results under that tag and re-run the
 * database query, so onDataLoaded is where the list and the no-data view are updated. Tapping a
 * row opens TeacherStudentLeaveDetailsActivity with that leave as JSON.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.TeacherStudentLeavesAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherStudentLeaveActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * sees changes, and click positions index straight into it.
     */
    private ArrayList<Leaves.LeavesData> leaves;
    private TeacherStudentLeavesAdapter adapter;
    /**
     * Lets the server refresh in onDataLoaded start only once per activity instance.
     */
    private boolean initialLoad = true;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private AdminStudentDetailsData studentDetails;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    /**
     * Stays empty unless a TYPE extra is given; only "ADMIN_STUDENT_DETAILS", ignoring case,
     * switches to admin mode.
     */
    private String type = "";

    /**
     * Requests class leaves for the given user id without a connectivity check, which loadMyLeaves
     * does first. Both callbacks hide the progress dialog before doing anything else.
     */
    private void loadLeaves(String userId) {
        showProgressWithMessage(TeacherStudentLeaveActivity.this, "Getting data");
        LeavesService.getLeavesApi().getClassLeave(userId).enqueue(new Callback<Leaves>() {
            @Override
            public void onFailure(@NonNull Call<Leaves> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, TeacherStudentLeaveActivity.this);
            }

            @Override
            public void onResponse(@NonNull Call<Leaves> call, @NonNull Response<Leaves> response) {
                hideProgress();
                handleLeavesResponse(response);
            }
        });
    }

    /**
     * The ids are empty strings when no student details were passed. Unlike handleLeavesResponse,
     * the list comes from getLeaveList and the database is queried again at once, with no delay.
     */
    private void loadLeavesByStudent(String studentProfileId, String academicYearId) {
        if (isConnected()) {
            showProgressWithMessage(TeacherStudentLeaveActivity.this, "Getting data");
            LeavesService.getLeavesApi().getStudentLeaves(studentProfileId, academicYearId).enqueue(new Callback<Leaves>() {
                @Override
                public void onFailure(@NonNull Call<Leaves> call, @NonNull Throwable t) {
                    hideProgress();
                    handleError(t, TeacherStudentLeaveActivity.this);
                }

                @Override
                public void onResponse(@NonNull Call<Leaves> call, @NonNull Response<Leaves> response) {
                    hideProgress();
                    Leaves body = response.body();
                    // Retrofit gives a null body for unsuccessful responses, which falls through
                    // to the no-data toast.
                    List<Leaves.LeavesData> list = body != null ? body.getLeaveList() : null;
                    if (list != null && list.size() > 0) {
                        DatabaseOperations.saveList(DatabaseOperations.tagList(list, "TEACHER_STUDENT_LEAVE"),
                                "TEACHER_STUDENT_LEAVE");
                        DatabaseOperations.runQuery(TeacherStudentLeaveActivity.this, R.string.getLeaves,
                                "TEACHER_STUDENT_LEAVE");
                    } else {
                        showToast(getResources().getString(R.string.no_data_available));
                    }
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Reads getStudentLeaveList; a non-empty list is saved and the cached query is posted to run
     * 300 ms later, and the return skips the toast. A null response shows nothing at all, while a
     * null body or empty list shows the no-data toast.
     */
    private void handleLeavesResponse(Response<Leaves> response) {
        if (response != null) {
            Leaves leaves = response.body();
            if (leaves != null) {
                List<Leaves.LeavesData> leavesData = leaves.getStudentLeaveList();
                if (leavesData != null && leavesData.size() > 0) {
                    DatabaseOperations.saveList(DatabaseOperations.tagList(leavesData, "TEACHER_STUDENT_LEAVE"),
                            "TEACHER_STUDENT_LEAVE");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(TeacherStudentLeaveActivity.this,
                                    R.string.getLeaves, "TEACHER_STUDENT_LEAVE");
                        }
                    }, 300);
                    return;
                }
            }
            showToast(getResources().getString(R.string.no_data_available));
        }
    }

    /**
     * Must run before setupRecyclerView and loadInitialData, which both read type.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        if (intent.hasExtra("TYPE")) {
            type = intent.getStringExtra("TYPE");
        }
        if (intent.hasExtra("DATA")) {
            studentDetails = intent.getParcelableExtra("DATA");
        }
    }

    /**
     * Admin mode fetches one student's leaves from the server; any other type re-reads the cache,
     * whose callback then triggers the class leave refresh.
     */
    private void loadInitialData() {
        if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            String studentProfileId = "";
            String academicYearId = "";

            if (studentDetails != null) {
                studentProfileId = studentDetails.getStudentProfileId();
            }

            if (studentDetails != null) {
                academicYearId = studentDetails.getAcademicYearId();
            }

            loadLeavesByStudent(studentProfileId, academicYearId);
        } else {
            loadLeavesFromDatabase();
        }
    }

    /**
     * Results arrive asynchronously in onDataLoaded, not as a return value.
     */
    private void loadLeavesFromDatabase() {
        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
        DatabaseOperations.runQuery(TeacherStudentLeaveActivity.this, R.string.getLeaves, "TEACHER_STUDENT_LEAVE");
    }

    private void loadMyLeaves() {
        if (isConnected()) {
            String userID = String.valueOf(PreferenceService.getInstance().getValue("EmployeeId"));
            loadLeaves(userID);
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * The clicked position indexes leaves, so it relies on leaves matching what the adapter shows.
     * TYPE is forwarded only in admin mode.
     */
    private void setupItemClicks() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new AttenderActivity.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Leaves.LeavesData data = leaves.get(position);
                Intent view_student_leave = new Intent(TeacherStudentLeaveActivity.this, TeacherStudentLeaveDetailsActivity.class);
                view_student_leave.putExtra("student_leave_array", new Gson().toJson(data));
                if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                    view_student_leave.putExtra("TYPE", "ADMIN_STUDENT_DETAILS");
                }
                startActivity(view_student_leave);
            }

            // Long presses are deliberately ignored.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Admin mode also switches the adapter's screen type; the adapter holds the same leaves list
     * that onDataLoaded refills.
     */
    private void setupRecyclerView() {
        leaves = new ArrayList<>();
        adapter = new TeacherStudentLeavesAdapter(this, leaves);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            adapter.setScreenType("ADMIN_STUDENT_DETAILS");
        }
    }

    /**
     * Any list that is empty or whose first element is not a LeavesData shows the no-data text and
     * hides the list.
     */
    @Override
    public void onDataLoaded(List<?> list) {
        LogUtils.log(TeacherStudentLeaveActivity.class.getSimpleName(), "))))StudentLeave List: " + list.size());
        if (list.size() > 0 && list.get(0).getClass() == Leaves.LeavesData.class) {
            leaves.clear();
            leaves.addAll((List<Leaves.LeavesData>) list);
            adapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // After the first local load, refresh the employee's leaves from the server once
        if (initialLoad && !type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // Cleared before the request, so the onDataLoaded call caused by the server refresh
            // does not start another one.
            initialLoad = false;
            loadMyLeaves();
        }
    }

    /**
     * Bound to the comp_logo click and opens the URL in whatever app handles ACTION_VIEW.
     */
    @OnClick(R.id.comp_logo)
    public void hitUrl() {
        String url = "http://www.company-site.example/";
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Views are bound first and the intent extras read before the recycler setup and the initial
     * load, which depend on type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_teacher_leave);
        ButterKnife.bind(this);

        setupToolbar();
        readIntentExtras();
        loadLeavesFromDatabase();
        setupRecyclerView();
        setupItemClicks();
        loadInitialData();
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
