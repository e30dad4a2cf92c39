/*
 * Two sources feed the form: a local query returns the departments through onDataLoaded, which
 * fills the spinner and shows or hides Search, and a network call returns the staff for the name
 * field's completions. Choosing a department only records its id in selectedDepartmentId; nothing
 * is fetched until Search, which passes that id and the typed name on. The two loads are
 * independent, so either can finish first or fail alone.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AutoCompleteTextViewCustomerAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.services.InspectionService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Staff search form of the management: a department from the local database ("All" first) and a
 * staff name completed from the school's staff; Search opens AdminStaffListActivity with
 * SELECTED_DEPARTMENT_ID and NAME.
 */
public class AdminStaffDetailsFormActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    private AutoCompleteTextView etData;
    private Spinner spDepartment;
    private Button btnSearch;
    /**
     * In spinner order after the leading All: spinner position p is departments.get(p - 1).
     */
    private final List<ClassesData> departments = new ArrayList<>();
    private final List<StaffInfoBean.StaffInfoBeanData> allStaff = new ArrayList<>();
    /**
     * Empty means no department filter, both for All and before any selection.
     */
    private String selectedDepartmentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_student_staff_details);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        TextView tvName = findViewById(R.id.tvName);
        TextView tvSelect = findViewById(R.id.tvSelect);
        etData = findViewById(R.id.etData);
        spDepartment = findViewById(R.id.spSelect);
        btnSearch = findViewById(R.id.btnSearch);
        findViewById(R.id.recyclerView).setVisibility(View.GONE);
        AppUtil.setRegularFontFromAssets(tvName, this);
        AppUtil.setRegularFontFromAssets(tvSelect, this);
        AppUtil.setRegularFontFromAssets(etData, this);
        AppUtil.setBoldFont(btnSearch, this);
        tvName.setText(getString(R.string.staff_name));
        etData.setHint(getString(R.string.staff_name));
        tvSelect.setText(getString(R.string.select_department_comm));
        spDepartment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Example: position 2 gives the id of departments.get(1); the size check keeps a
            // position past the end of departments from being looked up.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "All": no department filter.
                selectedDepartmentId = position > 0 && departments.size() >= position
                        ? String.valueOf(departments.get(position - 1).getId()) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdminStaffDetailsFormActivity.this, AdminStaffListActivity.class);
                intent.putExtra("SELECTED_DEPARTMENT_ID", selectedDepartmentId);
                // The name is trimmed and may be empty, so a search can run with neither filter.
                intent.putExtra("NAME", etData.getText().toString().trim());
                startActivity(intent);
            }
        });
        // Started before the staff fetch and whether online or not, so the department spinner
        // fills even without a connection.
        DatabaseOperations.runQuery(this, R.string.getAdminDepartmentArray, "DEPARTMENT_ARRAY");
        loadStaff();
    }

    /** The school's staff, offered as completions of the name field. */
    private void loadStaff() {
        // Offline, the name field gets no completions but can still be typed into.
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        InspectionService.getInspectionApi().getStaffInfo().enqueue(new Callback<StaffInfoBean>() {
            @Override
            public void onResponse(@NonNull Call<StaffInfoBean> call, @NonNull Response<StaffInfoBean> response) {
                StaffInfoBean body = response.body();
                // A missing body or data list leaves the field without completions and tells the
                // user nothing.
                if (body == null || body.getData() == null) return;
                allStaff.clear();
                allStaff.addAll(body.getData());
                // The adapter gets a copy of the staff as well as the allStaff list itself.
                etData.setAdapter(new AutoCompleteTextViewCustomerAdapter(AdminStaffDetailsFormActivity.this,
                        R.layout.adapter_autocomplete_staff, new ArrayList<>(allStaff), allStaff));
            }

            @Override
            public void onFailure(@NonNull Call<StaffInfoBean> call, @NonNull Throwable t) {
                handleError(t, AdminStaffDetailsFormActivity.this);
            }
        });
    }

    /** The departments saved at the admin's login; without any, Search is hidden. */
    @Override
    public void onDataLoaded(List<?> list) {
        departments.clear();
        List<String> names = new ArrayList<>();
        // Only a non-empty list whose first element is a ClassesData counts as departments;
        // anything else shows the not-available entry alone.
        if (list != null && !list.isEmpty() && list.get(0) instanceof ClassesData) {
            for (Object department : list) departments.add((ClassesData) department);
            names.add("All");
            for (ClassesData department : departments) names.add(department.getName());
        } else names.add(getString(R.string.department_not_avail));
        // Hidden with no departments because the spinner then holds only the placeholder.
        btnSearch.setVisibility(departments.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter starts the spinner at position 0, All or the placeholder, and both map to
        // an empty department id.
        spDepartment.setAdapter(new ArrayAdapter<>(this, R.layout.layout_spinner_textview, names));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes directly instead of going through BaseActivity's drawer check.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
