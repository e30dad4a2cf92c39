/*
 * Shows the meal menu for one date as a list, fetched from the server for the signed-in user's
 * student type and class. onCreate asks the local database for the user row, and onDataLoaded
 * stores studentTypeId and classId and starts the first fetch. Later fetches come from the Go
 * button, which takes the date from tv_date, and from pull-to-refresh, which reuses the last
 * menuDate. Each response refills mealMenuList, the list handed to the adapter, and switches
 * between the list and the no-data message.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.MealMenuAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.MealMenuResponse;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MealMenuActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_calender)
    TextView tv_calender;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.btn_go)
    Button btn_go;
    /**
     * Created in initViews and handed to the adapter once; responses clear and refill it in place
     * instead of replacing it, so the adapter keeps the same instance.
     */
    private List<MealMenuResponse.MealMenuData> mealMenuList;
    private MealMenuAdapter mealMenuAdapter;
    /**
     * Both stay 0 until onDataLoaded copies them from the user row, and onDataLoaded starts the
     * first request only when both are non-zero.
     */
    private int studentTypeId, classId;
    /**
     * Sent as menudate; set to today in initViews and afterwards changed only by the Go button.
     */
    private String menuDate = "";

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_menu);
        ButterKnife.bind(this);
        setupToolbar();
        // initViews must run before setupRecyclerView, because it creates mealMenuList, which the
        // adapter is given.
        initViews();
        applyTypefaces();
        loadUser();
        setupRecyclerView();
        setupSwipeToRefresh();
    }

    private void applyTypefaces() {
        tv_date.setTypeface(AppUtil.getRegularTypeface(this));

        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
    }

    private void loadUser() {
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    /**
     * Setup RecyclerView and Adapter
     */
    private void setupRecyclerView() {
        mealMenuAdapter = new MealMenuAdapter(this, mealMenuList);
        recyclerView.setAdapter(mealMenuAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Setup Swipe to Refresh on Recyclerview
     */
    private void setupSwipeToRefresh() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchMealMenu();
            }
        });
    }

    /**
     * Initialise view elements
     */
    private void initViews() {
        // Uses the same dd-MM-yyyy pattern as the text put in tv_date below, so the first request
        // and the Go button send dates in one format.
        menuDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
        //Initially no data message show
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        mealMenuList = new ArrayList<>();
        tv_calender.setTypeface(AppUtil.getSolidIconTypeface(this));
        AppUtil.setBoldFont(tv_powered, this);

        String date = AppUtil.formatCurrentDate("dd-MM-yyyy");
        tv_date.setText(date);
    }

    /**
     * Fetches the meal menu for the selected date from the server
     */
    private void fetchMealMenu() {
        // Without a connection a toast is shown and a running pull-to-refresh spinner is stopped.
        if (AppUtil.isNetworkConnected(this)) {
            showProgress(this);

            // Every parameter goes as a string; the ids pass through String.valueOf, so an unset
            // id is sent as "0".
            HashMap<String, Object> mealMenuParams = new HashMap<>();
            mealMenuParams.put("studenttypeid", String.valueOf(studentTypeId));
            mealMenuParams.put("classid", String.valueOf(classId));
            mealMenuParams.put("menudate", menuDate);

            OtherService.getOtherServiceApi().getMealMenus(mealMenuParams).enqueue(new Callback<MealMenuResponse>() {
                @Override
                public void onResponse(Call<MealMenuResponse> call, Response<MealMenuResponse> response) {
                    // Both calls run on every outcome, so the dialog and the swipe spinner close
                    // whether the load came from the button, onDataLoaded or a pull.
                    hideProgress();
                    stopRefreshing();

                    MealMenuResponse mealMenuResponse = response.body();
                    // Cleared before the body is checked, so an empty or missing body also removes
                    // the previous date's rows from the screen.
                    mealMenuList.clear();
                    if (mealMenuResponse != null) {
                        List<MealMenuResponse.MealMenuData> mealMenuData = mealMenuResponse.getMealMenuData();
                        if (mealMenuData != null && mealMenuData.size() > 0) {
                            tv_noData.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            mealMenuList.addAll(mealMenuData);
                        } else {
                            tv_noData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-2xx reply, shows the no-data
                        // message and a generic error toast.
                        tv_noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);

                        AppUtil.showToast(MealMenuActivity.this, getString(R.string.an_error_occurred));
                    }

                    //Notify Adapter
                    mealMenuAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<MealMenuResponse> call, Throwable t) {
                    hideProgress();
                    stopRefreshing();

                    int errorString;
                    // Only a throwable whose message is "timeout", in any letter case, gets the
                    // time-out text; a null or any other message falls back to the generic error.
                    if (t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) {
                        errorString = R.string.time_out;
                    } else {
                        errorString = R.string.an_error_occurred;
                    }
                    showToast(getString(errorString));
                }
            });
        } else {
            // No request is made here, so the pull spinner has to be stopped on this path.
            stopRefreshing();
            AppUtil.showToast(this, getString(R.string.noInternet));
        }
    }

    /**
     * Clears the spinner only when one is showing, so loads started from the button or
     * onDataLoaded leave it untouched.
     */
    private void stopRefreshing() {
        if (srl_swipeToRefresh.isRefreshing()) {
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDataLoaded(List<?> loadedData) {
        if (loadedData != null && loadedData.size() > 0) {
            // Only results whose first element is a User are handled; other result types and empty
            // or null lists are ignored. The first row supplies both ids.
            if (loadedData.get(0).getClass() == User.class) {
                ArrayList<User> users = (ArrayList<User>) loadedData;
                studentTypeId = users.get(0).getStudentTypeId();
                classId = users.get(0).getClassId();

                // A zero in either id shows the generic error and starts no request.
                if (classId != 0 && studentTypeId != 0) {
                    fetchMealMenu();
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }
        }
    }

    @OnClick(R.id.btn_go)
    public void getAssignment() {
        // Reads whatever text tv_date holds at the click, so a date shown there is sent only after
        // Go is pressed.
        menuDate = tv_date.getText().toString();
        fetchMealMenu();
    }

    @OnClick(R.id.tv_calender)
    public void selectDate() {
        // The calendar icon and the date text open the same MyCalendar on tv_date.
        new MyCalendar(this, tv_date, true, 1);
    }

    @OnClick(R.id.tv_date)
    public void selectTextDate() {
        new MyCalendar(this, tv_date, true, 1);
    }
}
