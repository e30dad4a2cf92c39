/*
 * Shows the staff list for one department. The department id and a name arrive as intent extras
 * and are sent through OtherService's addEmployee call. The returned StaffInfoBeanData entries
 * fill a list that an AdminStaffListAdapter displays. The activity owns that list and hands it to
 * the adapter once at setup, so each load clears and refills the same list in place before
 * notifying the adapter. A pull-to-refresh repeats the same request, and tapping an entry opens
 * StaffProfileActivity with that entry.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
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
import com.belbevo.demotransport.adapters.AdminStaffListAdapter;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class AdminStaffListActivity extends BaseActivity implements Listeners.ItemClickListener {

    private static final String TAG = "AdminStaffListActivity";


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    private AdminStaffListAdapter adapter;

    /**
     * Created once in setupRecyclerView and shared with the adapter; it is only cleared and
     * refilled, never replaced, so the adapter always sees the current data.
     */
    private ArrayList<StaffInfoBean.StaffInfoBeanData> staffList;
    private String name, departmentId;


    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceBean) {
        super.onCreate(savedInstanceBean);
        setContentView(R.layout.activity_staff_list);
        ButterKnife.bind(this);

        // Order matters: the extras must be read before the first load sends them, and
        // setupRecyclerView must create staffList and the adapter before loadStaffList's callback
        // clears and fills them.
        setupToolbar();
        readIntentExtras();
        setupRecyclerView();
        loadStaffList();
        setupSwipeRefresh();
    }

    private void setupSwipeRefresh() {
        // Each pull repeats the full request with the same name and department id; every branch of
        // loadStaffList ends by turning the refresh spinner off.
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadStaffList();
            }
        });
    }

    /**
     * readIntentExtras(): Reads the department id and name passed in the intent.
     */

    private void readIntentExtras() {
        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
        Intent intent = getIntent();
        // Extras that are absent leave the field null, and that null is passed on to addEmployee
        // as it stands.
        if (intent.hasExtra("SELECTED_DEPARTMENT_ID"))
            departmentId = intent.getStringExtra("SELECTED_DEPARTMENT_ID");

        if (intent.hasExtra("NAME"))
            name = intent.getStringExtra("NAME");
    }


    private void loadStaffList() {
        // When offline no request is made and the list already on screen stays as it is.
        if (isConnected()) {
            showProgressWithMessage(this, getString(R.string.getting_data));

            OtherService.getOtherServiceApi().addEmployee(name, departmentId).enqueue(new retrofit2.Callback<StaffInfoBean>() {
                @Override
                public void onResponse(@NonNull Call<StaffInfoBean> requestCall, @NonNull Response<StaffInfoBean> response) {

                    hideProgress();
                    srl_swipeToRefresh.setRefreshing(false);
                    StaffInfoBean data = response.body();
                    // The list is emptied before the body is checked, so an empty or null reply
                    // keeps nothing from the previous load.
                    staffList.clear();
                    if (data != null && data.getData() != null) {
                        staffList.addAll(data.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(getString(R.string.no_data_available));
                    }
                    // Visibility follows the list size: with 3 staff the list shows and the
                    // no-data text hides; with 0 it is the other way round.
                    tv_noData.setVisibility(staffList.size() > 0 ? View.GONE : View.VISIBLE);
                    recyclerView.setVisibility(staffList.size() > 0 ? View.VISIBLE : View.GONE);

                }

                @Override
                public void onFailure(@NonNull Call<StaffInfoBean> requestCall, @NonNull Throwable t) {
                    // On failure the list from the last successful load is kept unchanged.
                    hideProgress();
                    handleError(t, AdminStaffListActivity.this);
                    showToast(getString(R.string.an_error_occurred));
                    srl_swipeToRefresh.setRefreshing(false);
                }
            });

        } else {
            showToast(getString(R.string.noInternet));
            srl_swipeToRefresh.setRefreshing(false);
        }

    }

    /**
     * setupRecyclerView():
     * To setup the Recyclerview with its respective adapter.
     * Initially showing only the no-data view till data is loaded.
     */

    private void setupRecyclerView() {
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        staffList = new ArrayList<>();
        adapter = new AdminStaffListAdapter(this, staffList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
    }

    /*
     * Item click: opens the profile of the clicked staff member.
     */
    @Override
    public void onItemClick(Object pos, Object view) {
        // The listener passes the position boxed as an Object, so it is unboxed here before
        // indexing staffList.
        int position = (Integer) pos;
        if (staffList.size() > 0) {
            StaffInfoBean.StaffInfoBeanData data = staffList.get(position);
            Intent intent = new Intent(this, StaffProfileActivity.class);
            // The clicked entry itself is handed over under the key DATA for the profile screen to
            // read.
            intent.putExtra("DATA", data);
            startActivity(intent);
        } else
            showToast(getString(R.string.no_data_available));
    }

    /*
     * Item long click: not used.
     */
    @Override
    public void onItemLongClick(Object pos, Object view) {

    }

}
