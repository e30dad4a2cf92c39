/*
 * Shows a teacher's team leave requests, using the local database as the source of the visible
 * list and the server as the way to refresh it. When the view is created, the fragment binds its
 * views, builds the list, asks the server for the team leaves of the stored employee id, and
 * queries cached rows saved under "TEACHER_TEAM_LEAVE". Server results are tagged, saved, and
 * queried again 500 ms later. Only the database callback onDataLoaded fills the list. The `leaves`
 * list is shared by the adapter and the tap handler, so it is changed in place. Swipe-to-refresh
 * repeats the server request, and tapping a row opens its details as JSON.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AttenderActivity;
import com.belbevo.demotransport.activities.TeacherTeamLeaveDetailsActivity;
import com.belbevo.demotransport.adapters.TeacherTeamLeavesAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamLeavesTeacherFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {

    private static final String TAG = TeamLeavesTeacherFragment.class.getSimpleName();

    /**
     * Captured in onAttach. setFont casts it to Activity, so the fragment must be attached to an
     * Activity host.
     */
    private Context context;

    /**
     * The same instance is handed to the adapter and read by the click listener, so it is always
     * cleared and refilled, never reassigned.
     */
    private ArrayList<Leaves.LeavesData> leaves;
    private TeacherTeamLeavesAdapter adapter;

    //Bind Views
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LayoutInflater inflater1 = LayoutInflater.from(inflater.getContext());

        View view = inflater1.inflate(R.layout.fragment_team_leave_teacher, container,false);

        // Binding must come first, because setFont, setupRecyclerView and setupListeners all touch
        // the bound view fields.
        ButterKnife.bind(this,view);

        setFont();

        setupRecyclerView();

        setupListeners();

        requestTeamLeaves();


        // Shows the cached team leaves as soon as the view exists. The network request above
        // answers asynchronously and triggers a second query once its results are saved.
        DatabaseOperations.runQuery(this,
                R.string.getLeaves, "TEACHER_TEAM_LEAVE");

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void setFont() {
        // The cast fails if the attached context is not an Activity.
        tv_noData.setTypeface(AppUtil.getBoldTypeface((Activity) context));
    }

    private void setupRecyclerView() {

        // A new list and adapter are made each time the view is created, so rows from an earlier
        // view are not carried over.
        leaves = new ArrayList<>();

        //setup adapter
        adapter = new TeacherTeamLeavesAdapter(getContext(), leaves);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh only repeats the server request. The list itself changes later,
                // through the delayed database query after a save.
                requestTeamLeaves();
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(),
                recyclerView, new AttenderActivity.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes `leaves` directly, which is valid because the adapter
                // renders this same list.
                Leaves.LeavesData employeeLeave = leaves.get(position);

                Intent intent = new Intent(getContext(),
                        TeacherTeamLeaveDetailsActivity.class);

                // The tapped leave is passed as a Gson JSON string under "employee_leaves", so the
                // details screen must read that key and parse the same type.
                intent.putExtra("employee_leaves", new Gson().toJson(employeeLeave));

                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


    }

    private void requestTeamLeaves() {

        // When offline, nothing is requested, the cached list stays as it is and the refresh
        // spinner is stopped.
        if (isNetworkAvailable(context)) {

            Map<String, Object> requestMap = new HashMap<>();
            // The employee id is read from preferences at request time, so a changed id takes
            // effect on the next refresh.
            requestMap.put("employeeid", PreferenceService.getInstance().getString("EmployeeId"));

            fetchLeaves(requestMap);

        } else {
            hideRefreshIndicator();
            showMessage(context, context.getResources()
                    .getString(R.string.noInternet));
        }
    }
    private void fetchLeaves(Map<String, Object> requestMap) {

        // Both callbacks below call hideProgress, so the dialog is closed on success and on
        // failure alike.
        showProgress(context, "Getting your leave data");

        LeavesService.getLeavesApi().getEmployeeTeamLeaves(requestMap).enqueue(new Callback<Leaves>() {
            @Override
            public void onResponse(Call<Leaves> call, Response<Leaves> response) {
                hideProgress();

                hideRefreshIndicator();

                // For a non-2xx reply Retrofit gives a null body, so handleLeavesResponse returns
                // without changing the list or the visibility.
                handleLeavesResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<Leaves> call, @NonNull Throwable t) {
                hideProgress();

                hideRefreshIndicator();
                handleFailure(t);
            }
        });
    }

    private void hideRefreshIndicator() {

        if (srl_swipeToRefresh.isRefreshing()) {
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    private void handleLeavesResponse(Response<Leaves> response) {

        // A missing body leaves the current rows and views as they are.
        if (response == null || response.body() == null) {
            return;
        }

        Leaves leave = response.body();

        assert leave != null;

        List<Leaves.LeavesData> leavesList = leave.getData();
        // An empty or null server list saves nothing and re-queries nothing; the shown list is cleared
        // instead.
        if (leavesList != null && leavesList.size() > 0) {

            // The rows are tagged with the same key that runQuery is given, so the later query can
            // find what is saved here.
            List<Leaves.LeavesData> list = (List<Leaves.LeavesData>) DatabaseOperations.tagList(leavesList, "TEACHER_TEAM_LEAVE");

            DatabaseOperations.saveList(list, "TEACHER_TEAM_LEAVE");

            // The handler posts on the calling thread's looper. After 500 ms the query's result
            // arrives through onDataLoaded, which replaces the list.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    DatabaseOperations.runQuery(TeamLeavesTeacherFragment.this,
                            R.string.getLeaves, "TEACHER_TEAM_LEAVE");

                }
            }, 500);

        } else {
            // The list is emptied before showEmptyState, because that method only acts when
            // `leaves` is empty.
            leaves.clear();
            adapter.notifyDataSetChanged();
            showEmptyState();
        }
    }

    private void showEmptyState() {

        // The guard means a call while rows are still in the list changes nothing. For example, an
        // empty database result in onDataLoaded keeps the earlier rows on screen.
        if (leaves.size() == 0) {

            tv_noData.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showLeaveList() {

        tv_noData.setVisibility(View.GONE);

        recyclerView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDataLoaded(List<?> dataSet) {
        // Only the class of the first element is checked, and it must be exactly
        // Leaves.LeavesData. An empty, null or differently typed result falls through to
        // showEmptyState.
        if (dataSet != null && dataSet.size() > 0 && dataSet.get(0).getClass() == Leaves.LeavesData.class) {
            leaves.clear();
            // The cast is unchecked. It relies on every element having the type of the first.
            leaves.addAll((Collection<? extends Leaves.LeavesData>) dataSet);
            adapter.notifyDataSetChanged();
            showLeaveList();
        } else {
            showEmptyState();
        }
    }
}
