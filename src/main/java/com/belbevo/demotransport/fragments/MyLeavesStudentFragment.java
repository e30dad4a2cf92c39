/*
 * Lists the signed-in student's leaves, always filled from the local database and refreshed from
 * the server through a chain of callbacks. Opening the view queries cached leaves, and that result
 * then asks for the stored user, whose academic year id goes into the network request. A
 * successful response replaces the saved leaves and, 300 ms later, reads them back, so the screen
 * only ever shows database rows. A swipe refresh re-arms userLoadPending and runs the same chain
 * again.
 */
package com.belbevo.demotransport.fragments;

import android.content.Context;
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
import com.belbevo.demotransport.adapters.LeavesAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyLeavesStudentFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    private static final String TAG = "MyLeavesStudentFragment";
    /**
     * Null until a user result arrives in onDataLoaded; after that it is sent as the
     * academicyearid query value.
     */
    public String academicYearId;
    private Context context;
    private LeavesAdapter adapter;
    /**
     * Shared with the adapter: created once in setupRecyclerView and later cleared and refilled in
     * place, so notifyDataSetChanged sees the new rows.
     */
    private ArrayList<Leaves.LeavesData> leaves;
    // When set, the next local-database result also triggers loading the user record
    private boolean userLoadPending = true;

    private void fetchLeaves(Map<String, Object> params) {

        // Both callbacks close the progress dialog and any swipe spinner before handling the
        // outcome.
        showProgress(context, "Getting your leave data");
        LeavesService.getLeavesApi().getStudentLeavesByQuery(params).enqueue(new Callback<Leaves>() {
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
        // A null body ends here without a message, and the current list stays as it is.
        if (response == null || response.body() == null) {
            return;
        }
        Leaves leaves = response.body();
        List<Leaves.LeavesData> leavesList = leaves.getLeaveList();
        if (leavesList.size() > 0) {
            // A non-empty result is saved with "DELETE_ALL" and read back with an empty filter; an
            // empty result is only reported, so rows shown before stay.
            DatabaseOperations.saveList(leavesList, "DELETE_ALL");
            // The read-back runs 300 ms later on the callback thread's looper. Its result finds
            // userLoadPending already false, so it does not start another fetch.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DatabaseOperations.runQuery(MyLeavesStudentFragment.this, R.string.getLeaves, "");
                }
            }, 300);
        } else {
            showMessage(context.getResources().getString(R.string.no_data_available));
        }

    }

    private void showRecyclerView() {
        tv_noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void fetchData() {

        if (isNetworkAvailable(context)) {
            Map<String, Object> queryString = new HashMap<>();
            // Both ids must be set before the call. academicYearId comes from the user record that
            // onDataLoaded reads just before it calls this, on a refresh too.
            queryString.put("studentprofileid", PreferenceService.getInstance().getString("StudentProfileId"));
            queryString.put("academicyearid", academicYearId);
            fetchLeaves(queryString);
        } else {
            stopRefreshing();
            showToast(context, context.getResources().getString(R.string.noInternet));
        }
    }

    private void setupRecyclerView() {
        leaves = new ArrayList<>();
        adapter = new LeavesAdapter(getContext(), leaves);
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
                // Starting from the cached leaves means the user record, and with it the academic
                // year, is read again before the fetch.
                reloadLeaves();
            }
        });
    }

    private void updateEmptyView() {
        // With rows already shown, an empty or unrelated result leaves them visible; only an empty
        // list switches to the no-data text.
        if (leaves != null && leaves.size() == 0) {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup container,
                     @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_my_leaves, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        setupListeners();
        DatabaseOperations.runQuery(this, R.string.getLeaves, "");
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
    @SuppressWarnings("unchecked")
    public void onDataLoaded(List<?> data) {
        // The leaves and user queries share this callback and are told apart by the exact class of
        // the first element; an empty result has no element to check, so it only updates the empty
        // view.
        if (data != null && data.size() > 0) {
            if (data.get(0).getClass() == User.class) {
                ArrayList<User> userList = (ArrayList<User>) data;
                // Only the first user record is read.
                academicYearId = userList.get(0).getAcademicYearId();
                fetchData();
            } else if (data.get(0).getClass() == Leaves.LeavesData.class) {
                leaves.clear();
                leaves.addAll((Collection<? extends Leaves.LeavesData>) data);
                adapter.notifyDataSetChanged();
                showRecyclerView();
            } else {
                updateEmptyView();
            }
        } else {
            updateEmptyView();
        }

        // Runs after every result, but only the first one after a load or refresh asks for the
        // user: leaves result (flag true to false, user query), then user result (fetch), then
        // re-read leaves (flag false, chain ends).
        if (userLoadPending) {
            userLoadPending = false;
            DatabaseOperations.runQuery(this, R.string.getUser, "");
        }
    }

    public void reloadLeaves() {
        // Without this, the coming leaves result would not request the user and no fetch would
        // follow.
        userLoadPending = true;
        DatabaseOperations.runQuery(this, R.string.getLeaves, "");
    }
}
