/*
 * Lists the signed-in employee's leaves and opens a detail screen for a tapped row or an apply
 * screen from the button. Opening the view reads cached rows filtered by "TEACHER_LEAVE" and
 * starts a network fetch at the same time. A non-empty response is tagged and saved under that
 * filter, then read back 300 ms later, so the list only ever holds database rows that onDataLoaded
 * copied in. Unlike the student screen, no user record is read, and a swipe refresh goes straight
 * to the network.
 */
package com.belbevo.demotransport.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import com.belbevo.demotransport.activities.ApplyLeaveTeacherActivity;
import com.belbevo.demotransport.activities.AttenderActivity;
import com.belbevo.demotransport.activities.TeacherLeaveDetails;
import com.belbevo.demotransport.adapters.TeacherMyLeavesAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.services.LeavesService;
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

public class MyLeavesTeacherFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {

    private static final String TAG = MyLeavesTeacherFragment.class.getSimpleName();
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    @BindView(R.id.fab_applyLeave)
    FloatingActionButton fab_applyLeave;

    private Context context;
    private TeacherMyLeavesAdapter adapter;
    /**
     * Shared with the adapter and indexed by the tap handler; it is refilled in place in
     * onDataLoaded, so both keep one reference.
     */
    private ArrayList<Leaves.LeavesData> leaves;

    private void fetchLeaves(Map<String, Object> queryString) {
        // Both callbacks close the progress dialog and any swipe spinner first.
        showProgress(context, "Getting your leave data");
        LeavesService.getLeavesApi().getEmployeeLeaves(queryString).enqueue(new Callback<Leaves>() {
            @Override
            public void onFailure(@NonNull Call<Leaves> call, @NonNull Throwable t) {
                hideProgress();
                stopRefreshing();
                handleFailure(t);
            }

            @Override
            public void onResponse(Call<Leaves> call, Response<Leaves> response) {
                hideProgress();
                stopRefreshing();
                handleLeavesResponse(response);
            }
        });
    }

    private void handleLeavesResponse(Response<Leaves> response) {
        if (response == null || response.body() == null) {
            return;
        }
        Leaves leaves = response.body();
        assert leaves != null;
        List<Leaves.LeavesData> leavesList = leaves.getEmployeeLeaveList();
        // An empty list is neither saved nor reported, so the cached rows stay on screen without a
        // message.
        if (leavesList.size() > 0) {
            // Rows are tagged "TEACHER_LEAVE" and saved under the same name, matching the filter
            // that every read in this class uses.
            List<?> taggedList = DatabaseOperations.tagList(leavesList, "TEACHER_LEAVE");
            DatabaseOperations.saveList(taggedList, "TEACHER_LEAVE");
            // The read-back runs 300 ms later on the callback thread's looper, and its result goes
            // through onDataLoaded like any cached load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DatabaseOperations.runQuery(MyLeavesTeacherFragment.this, R.string.getLeaves, "TEACHER_LEAVE");
                }
            }, 300);
        }
    }

    private void showRecyclerView() {
        tv_noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void fetchData() {
        if (isNetworkAvailable(context)) {
            Map<String, Object> queryString = new HashMap<>();
            // The only query value is the stored employee id; no academic year is sent.
            queryString.put("employeeid", PreferenceService.getInstance().getString("EmployeeId"));
            fetchLeaves(queryString);
        } else {
            // Offline, the spinner stops and a toast shows; the cached list stays.
            stopRefreshing();
            showToast(context, context.getResources().getString(R.string.noInternet));
        }
    }

    private void setupRecyclerView() {
        leaves = new ArrayList<>();
        adapter = new TeacherMyLeavesAdapter(getContext(), leaves);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void stopRefreshing() {
        if (srl_swipeToRefresh.isRefreshing())
            srl_swipeToRefresh.setRefreshing(false);
    }

    private void setupListeners() {

        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh skips the cache and goes to the network; the list changes only once the
                // saved rows are read back.
                fetchData();
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new AttenderActivity.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped row is serialized to JSON and passed as the "employee_leaves" extra.
                Leaves.LeavesData leaveData = leaves.get(position);
                Intent intent = new Intent(getContext(), TeacherLeaveDetails.class);
                String leaveDataString = new Gson().toJson(leaveData);
                intent.putExtra("employee_leaves", leaveDataString);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        fab_applyLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply screen is started with no extras.
                Intent intent = new Intent(getContext(), ApplyLeaveTeacherActivity.class);
                startActivity(intent);
            }
        });
    }

    private void reloadLeaves() {
        // Queries with the same "TEACHER_LEAVE" filter used after a fetch.
        DatabaseOperations.runQuery(this, R.string.getLeaves, "TEACHER_LEAVE");
    }

    private void updateEmptyView() {
        // Only switches to the no-data text when nothing has been loaded; rows already shown stay.
        if (leaves.size() == 0) {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_my_leaves_teacher, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        setupListeners();
        // The cached read and the fetch start together without waiting on each other. Each
        // database result replaces the list wholesale, so the last one to arrive is what shows.
        reloadLeaves();
        fetchData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void onDataLoaded(List<?> data) {
        // Only a non-empty list of leave rows, matched by exact class, replaces the list; anything
        // else just updates the empty view.
        if (data != null && data.size() > 0 && data.get(0).getClass() == Leaves.LeavesData.class) {
            leaves.clear();
            leaves.addAll((Collection<? extends Leaves.LeavesData>) data);
            adapter.notifyDataSetChanged();
            showRecyclerView();
        } else {
            updateEmptyView();
        }
    }
}
