/*
 * Shows the student's fee receipts from the local database and refreshes them from the server.
 * Loading starts with a local receipt query, and the first onDataLoaded callback then asks for the
 * user record. That record's academic year, student profile and class ids drive the network fetch.
 * A fetched response is saved locally and read back through the same onDataLoaded callback, which
 * tells receipts and users apart by the class of the first element. Tapping a receipt opens its
 * file URL through an ACTION_VIEW intent.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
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
import com.belbevo.demotransport.adapters.FeeReceiptAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.FeeReceiptModel;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own database callback and item click listener; onItemClick expects value to be a row
 * index into receiptList.
 */
public class FeeReceiptActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.ItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    /**
     * Backing list given to the adapter; it is cleared and refilled in place and never reassigned
     * after setup, so the adapter always sees the same list.
     */
    private List<FeeReceiptModel.FeeReceiptData> receiptList;
    private FeeReceiptAdapter adapter;
    private static final String TAG = "FeeReceiptActivity";
    /**
     * True until the first onDataLoaded call, which uses it to start the user lookup exactly once.
     */
    private boolean isFirstLoad = true;
    /**
     * Empty until the user record arrives; the refresh listener treats any empty id as not yet
     * loaded.
     */
    private String studentProfileId = "", academicYearId = "", classId = "";

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_receipt);
        ButterKnife.bind(this);
        setupToolbar();
        setupNoDataView();
        setupRecyclerView();
        // Must follow setupRecyclerView, because the callback fills receiptList and the adapter
        // created there.
        loadReceiptsFromDatabase();
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        srl_swipeToRefresh.setOnRefreshListener(() -> {
            // With all three ids known, refresh fetches directly; otherwise it queries the user
            // first, and onDataLoaded starts the fetch once the ids are set.
            if (academicYearId.length() > 0 && studentProfileId.length() > 0 && classId.length() > 0) {
                fetchFeeReceipts();
            } else {
                DatabaseOperations.runQuery(this, R.string.getUser, "");
            }
        });
    }

    private void setupRecyclerView() {
        receiptList = new ArrayList<>();
        adapter = new FeeReceiptAdapter(this, receiptList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupNoDataView() {
        AppUtil.setBoldFont(tv_noData, this);
    }

    private void loadReceiptsFromDatabase() {
        DatabaseOperations.runQuery(this, R.string.getFeeReceiptData, "");
    }

    /**
     * When the connection is slow, a toast is shown and the swipe spinner is stopped on this
     * path.
     */
    private void fetchFeeReceipts() {
        Map<String, Object> queryParams = new HashMap<>();
        if (isConnectionFast()) {
            OtherService.OtherServiceApi receiptService = OtherService.getOtherServiceApi();
            queryParams.put("studentprofileid", studentProfileId);
            queryParams.put("academicyearid", academicYearId);
            queryParams.put("classid", classId);
            Call<FeeReceiptModel> fetch = receiptService.getStudentFeeReceipts(queryParams);
            showProgress(this);
            if (fetch != null) {
                fetch.enqueue(new retrofit2.Callback<FeeReceiptModel>() {
                    @Override
                    public void onResponse(@NonNull Call<FeeReceiptModel> call, @NonNull Response<FeeReceiptModel> response) {
                        hideProgress();
                        // The spinner stops on every reply, including one with no body, in which
                        // case the local list is left unchanged.
                        srl_swipeToRefresh.setRefreshing(false);
                        FeeReceiptModel receiptModel = response.body();
                        if (receiptModel != null) {
                            DatabaseOperations.saveList(receiptModel.getData(), "");
                            // The list is re-read from the local database 300 ms after the save
                            // rather than built from the response, so the screen shows what was
                            // stored.
                            new Handler().postDelayed(() -> {
                                DatabaseOperations.runQuery(FeeReceiptActivity.this, R.string.getFeeReceiptData, "");
                            }, 300);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<FeeReceiptModel> call, @NonNull Throwable t) {
                        hideProgress();
                        srl_swipeToRefresh.setRefreshing(false);
                    }
                });
            }
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Null or empty results change nothing on screen, but the first call still goes on to
        // request the user record.
        if (data != null && data.size() > 0) {
            // The element type is matched by exact class: receipt rows refill the list, and a user
            // row sets the ids and starts the fetch.
            if (data.get(0).getClass() == FeeReceiptModel.FeeReceiptData.class) {
                receiptList.clear();
                receiptList.addAll((List<FeeReceiptModel.FeeReceiptData>) data);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(receiptList.size() > 0 ? View.VISIBLE : View.GONE);
                tv_noData.setVisibility(receiptList.size() > 0 ? View.GONE : View.VISIBLE);
            } else if (data.get(0).getClass() == User.class) {
                academicYearId = ((User) data.get(0)).getAcademicYearId();
                studentProfileId = String.valueOf(((User) data.get(0)).getStudentProfileId());
                classId = String.valueOf(((User) data.get(0)).getClassId());
                // Each user result triggers one network fetch, both for the initial user query and
                // for a refresh made before the ids were known.
                fetchFeeReceipts();
            }
        }
        // Runs after the first result whatever its content, so the server fetch follows the local
        // load even when no receipts are stored.
        if (isFirstLoad) {
            isFirstLoad = false;
            DatabaseOperations.runQuery(this, R.string.getUser, "");
        }
    }

    @Override
    public void onItemClick(Object value, Object position) {
        // value is cast to the row index; position is not used.
        int i = (int) value;
        String fileUrl = receiptList.get(i).getFilePath();
        if (isConnected() && isConnectionFast()) {
            if (fileUrl != null) {
                if (fileUrl.length() > 0) {
                    // A relative path gets a leading slash before buildServerUrl, e.g.
                    // receipts/r1.pdf becomes /receipts/r1.pdf; a null or empty path does nothing
                    // and shows no message.
                    if (!fileUrl.startsWith("/")) {
                        fileUrl = "/" + fileUrl;
                    }
                    fileUrl = AppUtil.buildServerUrl(this, fileUrl);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                    startActivity(browserIntent);
                }
            }
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    @Override
    public void onItemLongClick(Object value, Object position) {

    }

}
