/*
 * Shows a list of sales items, loaded from the local database and then refreshed from the network
 * for the current student. onCreate binds views, builds an empty list shared with the adapter, and
 * queries stored items. Every query result arrives in onDataLoaded: item rows refill that list,
 * and a user row supplies the student id and starts fetchSalesItems. The first onDataLoaded call
 * also queries the user, so a network fetch follows the initial local load. A successful fetch
 * saves the items and re-queries them after 300 ms, so the list is filled only from database query
 * results.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.SalesItemAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.SalesItemModel;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SalesItemActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    private static final String TAG = "SalesItemActivity";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * This is the same list instance the adapter was given; onDataLoaded clears and refills it in
     * place and then calls notifyDataSetChanged, so assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<SalesItemModel.SalesItemData> salesItems;
    private SalesItemAdapter adapter;
    /**
     * True only until the first onDataLoaded call, which uses it to send exactly one user query
     * after the initial local load.
     */
    private boolean firstLoad = true;

    /**
     * Stays empty until a user row is loaded; it is sent as the "studentid" request parameter.
     */
    private String studentId = "";
    private String schoolId = "";
    private String branchId = "";

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_item);
        ButterKnife.bind(this);
        setupToolbar();
        setupNoDataView();
        setupRecyclerView();
        loadSalesItems();
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A fetch needs all three ids to be non-empty. Otherwise the user is queried, and
                // its result in onDataLoaded sets studentId and starts the fetch.
                if (!(schoolId.length() > 0 && studentId.length() > 0 && branchId.length() > 0))
                    DatabaseOperations.runQuery(SalesItemActivity.this, R.string.getUser, "");
                else {
                    fetchSalesItems();
                }
            }
        });
    }

    private void setupRecyclerView() {
        salesItems = new ArrayList<>();
        adapter = new SalesItemAdapter(this, salesItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupNoDataView() {
        AppUtil.applyLabelStyle(tv_noData, this);
    }

    private void loadSalesItems() {
        DatabaseOperations.runQuery(this, R.string.getSalesItem, "");
    }

    private void fetchSalesItems() {
        Map<String, Object> params = new HashMap<>();
        // On a slow or missing connection no request is sent and the spinner is stopped here.
        if (isConnectionFast()) {
            OtherService.OtherServiceApi apiService = OtherService.getOtherServiceApi();
            params.put("studentid", studentId);
            Call<SalesItemModel> call = apiService.getSalesItems(params);
            // Progress is shown only after a request has been built, and both callbacks hide it.
            showProgress(SalesItemActivity.this);
            if (call != null)
                call.enqueue(new retrofit2.Callback<SalesItemModel>() {
                    @Override
                    public void onResponse(@NonNull Call<SalesItemModel> call, @NonNull Response<SalesItemModel> response) {
                        // Both callbacks stop the progress and the swipe spinner, whether or not
                        // the response has a body.
                        hideProgress();
                        srl_swipeToRefresh.setRefreshing(false);
                        SalesItemModel model = response.body();
                        // A null body leaves the list unchanged.
                        if (model != null) {
                            DatabaseOperations.saveList(model.getItems(), "");
                            // The saved items are read back through a new query 300 ms after
                            // saveList is called, and that result comes back into onDataLoaded.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DatabaseOperations.runQuery(SalesItemActivity.this, R.string.getSalesItem, "");
                                }
                            }, 300);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SalesItemModel> call, @NonNull Throwable t) {
                        hideProgress();
                        srl_swipeToRefresh.setRefreshing(false);
                    }
                });
        } else {
            srl_swipeToRefresh.setRefreshing(false);
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Null or empty results change nothing on screen. The branch is chosen by the exact class
        // of the first element, so a subclass matches neither branch.
        if (data != null && data.size() > 0) {
            if (data.get(0).getClass() == SalesItemModel.SalesItemData.class) {
                salesItems.clear();
                salesItems.addAll((Collection<? extends SalesItemModel.SalesItemData>) data);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                tv_noData.setVisibility(data.size() <= 0 ? View.VISIBLE : View.GONE);
            } else if (data.get(0).getClass() == User.class) {
                // String.valueOf turns the profile id into text; for example, 42 becomes "42".
                studentId = String.valueOf(((User) data.get(0)).getStudentProfileId());
                fetchSalesItems();
            }
        }
        // This runs after every branch, including null or empty data, so an empty local table
        // still leads to the user query and then a network fetch.
        if (firstLoad) {
            firstLoad = false;
            DatabaseOperations.runQuery(this, R.string.getUser, "");
        }
    }
}
