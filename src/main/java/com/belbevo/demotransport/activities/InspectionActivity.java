/*
 * Lists a teacher's observations by showing stored rows first and then refreshing them from the
 * server. onCreate runs the local getInspection query, and onDataLoaded renders the result. While
 * initialLoad is set, onDataLoaded also clears the flag and fetches from the server. A response
 * with rows is saved and the local query runs again, and that pass renders the stored rows and
 * stops because the flag is now clear. A swipe sets the flag and fetches at once, so the query
 * that follows that response finds the flag still set and fetches once more before it stops.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.belbevo.demotransport.adapters.InspectionAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Inspection;
import com.belbevo.demotransport.services.InspectionService;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements LocalDatabase so getInspection query results arrive in onDataLoaded.
 */
public class InspectionActivity extends BaseActivity
        implements DatabaseOperations.LocalDatabase
{
    /**
     * While true, the next onDataLoaded also fetches from the server. It is reset there before
     * fetching, so each time the flag is set, onDataLoaded starts at most one fetch.
     */
    private boolean initialLoad = true;
    /**
     * Shared with the adapter, so it is refilled in place and the adapter is then notified.
     */
    private ArrayList<Inspection.InspectionData> inspectionList;
    private InspectionAdapter inspectionAdapter;
    //vies
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;


    /*************************************************************************************************************************
                                                        Inspection
     *************************************************************************************************************************/


    private void loadInspections(String employeeId)
    {
        // Failure only hides the indicators; no message or error handling is shown to the user.
        showProgressWithMessage(InspectionActivity.this, "Getting Observation Data");
        Call<Inspection> inspectionCall = InspectionService.getInspectionApi().getTeacherObservation(employeeId);
        inspectionCall.enqueue(new retrofit2.Callback<Inspection>()
        {
            @Override
            public void onFailure(
                    @NonNull Call<Inspection> call,
                    @NonNull Throwable t)
            {
                hideProgress();
                hideRefreshIndicator();
            }
            @Override
            public void onResponse(
                    @NonNull Call<Inspection> call,
                    @NonNull Response<Inspection> response)
            {
                hideProgress();
                hideRefreshIndicator();
                handleInspectionResponse(response);
            }
        });

    }

    /**
     * A null response or body does nothing, so the list on screen stays as it was.
     */
    private void handleInspectionResponse(Response<Inspection> response)
    {
        if (response != null && response.body() != null)
        {
            // Java assert is normally turned off on Android, so a null body is caught by the
            // check above instead.
            assert response.body() != null;
            List<Inspection.InspectionData> inspectionList = response.body().getData();
            if (inspectionList != null && inspectionList.size() > 0)
            {
                DatabaseOperations.saveList(inspectionList, "DELETE_ALL");
                // Reads the table back so onDataLoaded renders exactly what is now stored.
                DatabaseOperations.runQuery(this, R.string.getInspection, "");
            } else
            {
                // An empty or null server list leaves the table as it was and shows only a toast.
                showToast(getResources().getString(R.string.no_observation_detail_yet));
            }
        }
    }

    private void loadLocalInspections()
    {
        DatabaseOperations.runQuery(this, R.string.getInspection, "");
    }


    /*************************************************************************************************************************
                                                        Refresh
     *************************************************************************************************************************/


    private void fetchEmployeeInspections()
    {
        // When offline this does nothing, with no message.
        if (isConnected())
        {
            // The employee id is stored as an int and sent to the API as a string.
            String employeeId = String.valueOf(PreferenceService.getInstance().getInt("EmployeeId"));
            loadInspections(employeeId);
        }
    }

    private void hideRefreshIndicator()
    {
        if (srl_swipeToRefresh.isRefreshing())
        {
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    private void setupRefresh()
    {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Setting the flag means the query run after this fetch's response will trigger
                // one more fetch; see the overview.
                initialLoad = true;
                fetchEmployeeInspections();
            }
        });
    }


    /*************************************************************************************************************************
                                                    Inspection List
     *************************************************************************************************************************/


    private void setupInspectionList()
    {
        inspectionList = new ArrayList<>();
        inspectionAdapter = new InspectionAdapter(this, inspectionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(inspectionAdapter);
    }


    /*************************************************************************************************************************
                                                        Callbacks
     *************************************************************************************************************************/


    @Override
    public void onDataLoaded(List<?> dataList)
    {
        // dataList must not be null, since its size is read before any check.
        LogUtils.log(
                InspectionActivity.class.getSimpleName(),
                "))))Inspection List: " + dataList.size());
        // Only the first element is checked, and only for the exact InspectionData class. Any
        // other row type, as well as an empty list, shows the no-data text.
        if (dataList.size() > 0 && dataList.get(0).getClass() == Inspection.InspectionData.class)
        {
            inspectionList.clear();
            inspectionList.addAll((Collection<? extends Inspection.InspectionData>) dataList);
            inspectionAdapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else
        {
            tv_noData.setText(getString(R.string.no_observation_detail_yet));
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Example: on open the stored rows render, the flag is cleared and a fetch starts. The
        // reload after that fetch's response arrives with the flag false, so the chain ends.
        if (initialLoad)
        {
            initialLoad = false;
            fetchEmployeeInspections();
        }
    }


/**************************************************************************************************************************
 * ClickAction
 **************************************************************************************************************************
 */


    @OnClick(R.id.comp_logo)
    public void hitUrl()
    {
        // Hands this fixed web address to whichever app handles ACTION_VIEW; startActivity throws
        // ActivityNotFoundException if no app does.
        Uri address = Uri.parse("http://www.company.example/");
        Intent openLinkIntent = new Intent(Intent.ACTION_VIEW, address);
        startActivity(openLinkIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspection);
        ButterKnife.bind(this);
        setupToolbar();
        // The local query starts before the list and adapter are created on the next line.
        loadLocalInspections();
        setupInspectionList();
        setupRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
