/*
 * onCreate sets up the observation list and fetches the staff; once they arrive, their names fill
 * a spinner behind a select-employee prompt, and picking a name fetches that employee's
 * observations into the same list. The staff list is kept in the spinner's order, so a spinner
 * position maps straight onto it.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.InspectionAdapter;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.domains.tables.Inspection;
import com.belbevo.demotransport.services.InspectionService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One employee's observations, opened from the management's observation screen: the school's
 * staff are offered in a list, and picking one fetches that employee's observations.
 */
public class AdminInspectionSearchActivity extends BaseActivity {

    /**
     * Same order as the spinner's names without the prompt: spinner position p is staff.get(p -
     * 1).
     */
    private final List<StaffInfoBean.StaffInfoBeanData> staff = new ArrayList<>();
    /**
     * Handed to InspectionAdapter once; loadInspections refills it in place.
     */
    private final List<Inspection.InspectionData> inspections = new ArrayList<>();
    private InspectionAdapter adapter;
    private TextView tv_noData;
    private Spinner spn_staff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_inspection_search);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        tv_noData = findViewById(R.id.tv_noData);
        spn_staff = findViewById(R.id.spn_staff);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new InspectionAdapter(this, inspections);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadStaff();
    }

    private void loadStaff() {
        // Offline the spinner stays empty, and loadStaff is only called from onCreate, so the
        // screen must be opened again to retry.
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        showProgress(this);
        InspectionService.getInspectionApi().getStaffInfo().enqueue(new Callback<StaffInfoBean>() {
            @Override
            public void onResponse(@NonNull Call<StaffInfoBean> call, @NonNull Response<StaffInfoBean> response) {
                hideProgress();
                StaffInfoBean body = response.body();
                // A missing body or data list stops here, before the spinner gets an adapter or a
                // listener.
                if (body == null || body.getData() == null) {
                    showToast(getString(R.string.an_error_occurred));
                    return;
                }
                staff.clear();
                staff.addAll(body.getData());
                List<String> names = new ArrayList<>();
                // The prompt takes position 0 so no employee is preselected.
                names.add(getString(R.string.select_employee));
                for (StaffInfoBean.StaffInfoBeanData employee : staff) names.add(employee.getName());
                spn_staff.setAdapter(new ArrayAdapter<>(AdminInspectionSearchActivity.this, android.R.layout.simple_spinner_dropdown_item, names));
                spn_staff.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The spinner reports its initial selection, the prompt at position 0,
                        // which is ignored here; for example position 3 loads staff.get(2).
                        if (position > 0) loadInspections(staff.get(position - 1).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<StaffInfoBean> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, AdminInspectionSearchActivity.this);
            }
        });
    }

    private void loadInspections(String employeeId) {
        showProgressWithMessage(this, getString(R.string.getting_observation));
        // Each pick starts a new request, and each answer clears and refills the list, so with
        // overlapping picks the last answer to arrive is what shows.
        InspectionService.getInspectionApi().getTeacherObservation(employeeId).enqueue(new Callback<Inspection>() {
            @Override
            public void onResponse(@NonNull Call<Inspection> call, @NonNull Response<Inspection> response) {
                hideProgress();
                // Cleared before the body is checked, so a bodiless answer shows an empty list
                // with the no-data label rather than the previous employee's observations.
                inspections.clear();
                Inspection body = response.body();
                if (body != null && body.getData() != null) inspections.addAll(body.getData());
                adapter.notifyDataSetChanged();
                tv_noData.setVisibility(inspections.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<Inspection> call, @NonNull Throwable t) {
                // On failure the previous employee's observations stay on screen.
                hideProgress();
                handleError(t, AdminInspectionSearchActivity.this);
            }
        });
    }
}
