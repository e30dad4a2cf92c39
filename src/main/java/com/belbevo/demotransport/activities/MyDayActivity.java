/*
 * Lists MyDay rows read from the local database, then fetches fresh rows from the server and
 * reloads the list from the database once they are saved. onCreate starts a local query whose rows
 * arrive in onDataLoaded. The first arrival calls refreshData, which fetches with the stored
 * EmployeeId, and processMyDayResponse then saves the result and queries the database again, so
 * the list and the no-data text are only updated in onDataLoaded. The isFirstLoad flag decides
 * whether a load is followed by a fetch, which keeps this query, fetch and query cycle from
 * repeating. Tapping a row opens its details as JSON, the button opens StartMyDayActivity, and a
 * swipe reruns the refresh.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.MyDayAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MyDay;
import com.belbevo.demotransport.services.MyDayService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDayActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_startMyDay)
    FloatingActionButton fab_startMyDay;

    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;


    /**
     * Same list instance the adapter receives in setupRecyclerView, so onDataLoaded refills it in
     * place and then notifies the adapter; row clicks index into it by adapter position.
     */
    private ArrayList<MyDay.MyDayData> dayItems;
    private MyDayAdapter dayAdapter;
    /**
     * True means the next onDataLoaded call also starts a server refresh; it is cleared there, and
     * a swipe sets it again.
     */
    private boolean isFirstLoad = true;


    /**
     * Shows a progress message and queues the request; both callbacks hide the progress and end
     * any swipe spinner before handling the result, so neither stays on screen whether the call
     * succeeds or fails.
     */
    private void fetchMyDay(String employeeId) {
        showProgressWithMessage(MyDayActivity.this, getString(R.string.getting_data));
        Call<MyDay> myDayCall = MyDayService.getMyDayApi().getLeadTravels(employeeId);
        myDayCall.enqueue(new Callback<MyDay>() {
            @Override
            public void onResponse(@NonNull Call<MyDay> call, @NonNull Response<MyDay> response) {
                hideProgress();
                stopRefreshing();
                processMyDayResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<MyDay> call, @NonNull Throwable t) {
                hideProgress();
                stopRefreshing();
                handleError(t, MyDayActivity.this);
            }
        });
    }

    /**
     * A null body ends here with no message, while an empty or null data list shows the no-data
     * toast and calls neither saveList nor the reload. Only a non-empty list is saved, with the
     * DELETE_ALL option, and then read back through the database.
     */
    private void processMyDayResponse(Response<MyDay> response) {
        if (response != null) {
            MyDay responseDomain = response.body();
            if (responseDomain == null) {
                return;
            }
            List<MyDay.MyDayData> data = responseDomain.getData();
            if (data != null && data.size() > 0) {
                DatabaseOperations.saveList(data, "DELETE_ALL");
                // reload the saved rows from the local database shortly after saving
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The rows read back arrive in onDataLoaded, which fetches from the server
                        // again only if isFirstLoad is still set.
                        DatabaseOperations.runQuery(MyDayActivity.this,
                                R.string.getMyDayData, "");
                    }
                }, 200);
            } else
                showToast(getResources().getString(R.string.no_data_available));
        }
    }


    /**
     * The saved rows do not come back as a return value; they arrive later through onDataLoaded.
     */
    private void loadLocalData() {
        DatabaseOperations.runQuery(MyDayActivity.this, R.string.getMyDayData, "");
        AppUtil.setBoldFont(tv_noData,MyDayActivity.this);
    }

    /**
     * With no connection no fetch runs, and no message is shown. A swipe refresh started
     * offline is stopped here.
     */
    private void refreshData() {
        if (isConnected()) {
            // The stored EmployeeId is converted to text for the server call.
            fetchMyDay(String.valueOf(PreferenceService.getInstance().getValue("EmployeeId")));
        } else {
            stopRefreshing();
        }
    }

    private void stopRefreshing() {
        if (srl_swipeToRefresh.isRefreshing()) {
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    private void setupListeners() {
        // A tap sends the tapped row to the details screen as a JSON string under the lead_travels
        // extra; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new AttenderActivity.ClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                MyDay.MyDayData day = dayItems.get(position);
                Intent intent = new Intent(MyDayActivity.this, Lead_TravelDetailsActivity.class);
                Gson gson = new Gson();
                intent.putExtra("lead_travels", gson.toJson(day));
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-arming the flag means the database reload that follows this fetch starts one
                // more refreshData before the flag is cleared again; when offline it stays set
                // until the next onDataLoaded.
                isFirstLoad = true;
                refreshData();
            }
        });
        fab_startMyDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyDayActivity.this, StartMyDayActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Gives the adapter the shared dayItems list and a vertical linear layout.
     */
    private void setupRecyclerView() {
        dayItems = new ArrayList<>();
        dayAdapter = new MyDayAdapter(this, dayItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dayAdapter);
    }

    /**
     * Rows are accepted only when the first element's class is exactly MyDayData; an empty list or
     * any other class hides the list and shows the no-data text. Example: three MyDayData rows
     * replace dayItems, hide tv_noData and show the list, while zero rows do the opposite.
     */
    @Override
    public void onDataLoaded(List<?> objects) {
        LogUtils.log(MyDayActivity.class.getSimpleName(), "))))MyDay List: " + objects.size());
        if (objects.size() > 0) {
            if (objects.get(0).getClass() == MyDay.MyDayData.class) {
                dayItems.clear();
                // The cast is unchecked; only the first element's class was tested.
                dayItems.addAll((Collection<? extends MyDay.MyDayData>) objects);
                dayAdapter.notifyDataSetChanged();
                tv_noData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                tv_noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // after the first local load, refresh from the server
        if (isFirstLoad) {
            isFirstLoad = false;
            refreshData();
        }
    }

    /**
     * Bound to the logo view; opens a fixed web address in whatever app handles ACTION_VIEW for
     * it.
     */
    @OnClick(R.id.comp_logo)
    public void hitUrl() {
        Uri uri = Uri.parse("http://www.vendor.example/");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * ButterKnife.bind must come before anything that touches the bound views; the local query is
     * started before the list and listeners are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_day);
        ButterKnife.bind(this);
        setupToolbar();
        loadLocalData();
        setupRecyclerView();
        setupListeners();
    }

    /**
     * The toolbar's home button closes this screen; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
