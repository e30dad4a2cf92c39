/*
 * Lets an admin search students by name or admission number, optionally limited to one class.
 * Classes come from a local database query whose result is delivered to onDataLoaded. That
 * callback fills the class list and the spinner names, with an All entry first, and rebuilds both
 * adapters. The spinner's choice becomes selectedClassId, and the search button sends the trimmed
 * text and that id to the student search service, refilling the students list that the results
 * adapter shows. The class list, the spinner names and the students list are created once in
 * initViews and afterwards only cleared and refilled.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AdminStudentDetailsAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.services.AdminStudentDetailsService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AdminStudentDetailsActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {


    @BindView(R.id.etData)
    EditText etData;
    @BindView(R.id.spSelect)
    Spinner spClass;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * Classes in spinner order minus the leading All entry, so spinner position n maps to
     * classes.get(n - 1).
     */
    private List<ClassesData> classes;
    private List<AdminStudentModel.AdminStudentData> students;
    private List<String> classNames;
    private AdminStudentDetailsAdapter adapter;
    /**
     * An empty string means all classes; the field is null until the spinner reports a selection
     * or onDataLoaded finds no classes.
     */
    private String selectedClassId;

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceBean) {
        super.onCreate(savedInstanceBean);
        setContentView(R.layout.activity_admin_student_staff_details);
        ButterKnife.bind(this);
        setupToolbar();
        // initViews runs first so the lists exist by the time onDataLoaded clears and refills
        // them.
        initViews();
        loadClassesSections();
        setupClassSpinner();
        // The adapters are built here and again in onDataLoaded, each time over the current lists.
        setupAdapters();
    }

    private void setupClassSpinner() {
        spClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> AdapterView, View view, int position, long id) {
                // Reset first so that position 0 (All), or any position while no classes are
                // loaded, searches every class.
                selectedClassId = "";
                if (position != 0) {
                    String sectionId = "";
                    if (classes.size() > 0) {
                        // Worked example: with classes A (id 7) and B (id 9) the spinner reads
                        // All, A, B, so position 2 gives classes.get(1) and selectedClassId "9".
                        sectionId = String.valueOf(classes.get(position - 1).getId());
                        selectedClassId = sectionId;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupAdapters() {
        // The field adapter is replaced with a new one over the same students list, which the
        // search callback later notifies.
        adapter = new AdminStudentDetailsAdapter(this, students);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);


        // This local spinner adapter shadows the field of the same name and shows classNames.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.layout_spinner_textview, classNames);
        spClass.setAdapter(adapter);

    }


    private void loadClassesSections() {
        // The query text is a string resource passed with the tag "CLASSES_SECTIONS"; the rows
        // come back through onDataLoaded.
        DatabaseOperations.runQuery(this, R.string.getClassesSections, "CLASSES_SECTIONS");
    }

    private void initViews() {
        classNames = new ArrayList<>();
        classes = new ArrayList<>();
        students = new ArrayList<>();
        AppUtil.setRegularFontFromAssets(tvSelect, this);
        AppUtil.setRegularFontFromAssets(etData, this);
        AppUtil.setRegularFontFromAssets(tvName, this);
        AppUtil.setBoldFont(tv_noData, this);
        AppUtil.setBoldFont(btnSearch, this);

        String name = getString(R.string.select_class) + "*";
        tvName.setText(getString(R.string.hint_student_name_admission_no));
        tvSelect.setText(name);
        etData.setHint(getString(R.string.hint_student_name_admission_no));
    }


    /**
     * onDataLoaded:
     * Fills the class list and the spinner names from the loaded classes.
     */

    @Override
    public void onDataLoaded(List<?> list) {
        classNames.clear();
        classes.clear();
        if (list != null && list.size() > 0) {
            // A list is used only if its first element is exactly ClassesData; any other list
            // leaves both lists empty and falls into the no-data case below.
            if (list.get(0).getClass() == ClassesData.class) {
                classes.addAll((Collection<? extends ClassesData>) list);
                classNames.add("All");
                for (ClassesData stClass : classes) {
                    classNames.add(stClass.getName());
                }
            }
        }
        // With no classes, the spinner shows a single no-data entry, the class filter is cleared
        // and the search button is hidden.
        if (classNames.size() == 0) {
            selectedClassId = "";
            classNames.add(getString(R.string.no_data_available));
            btnSearch.setVisibility(View.GONE);
        } else btnSearch.setVisibility(View.VISIBLE);
        setupAdapters();
    }


    @OnClick(R.id.btnSearch)
    public void apiForStudentList() {
        // The search is refused outright when the connection is missing or too slow.
        if (!isConnectionFast()) {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
            return;
        }
        showProgressWithMessage(this, getString(R.string.getting_Student_List));

        String data = etData.getText().toString().trim();
        AdminStudentDetailsService.createStudentDetailsApi().submitStudentSearch(data,selectedClassId).enqueue(new retrofit2.Callback<AdminStudentModel>() {
            @Override
            public void onResponse(@NonNull Call<AdminStudentModel> requestCall, @NonNull Response<AdminStudentModel> response) {
                hideProgress();

                AdminStudentModel students = response.body();
                // The callback's local students shadows the field, so the field is reached through
                // the outer instance; it is cleared before the body is checked, so a null body
                // leaves no old rows.
                AdminStudentDetailsActivity.this.students.clear();

                if (students != null) {
                    AdminStudentDetailsActivity.this.students.addAll(students.getStudentArray());
                    recyclerView.setVisibility(AdminStudentDetailsActivity.this.students.size() > 0 ? View.VISIBLE : View.GONE);
                    tv_noData.setVisibility(AdminStudentDetailsActivity.this.students.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tv_noData.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.no_data_available));
                }
                // The adapter is notified in both branches, since the shared list was cleared
                // either way.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(@NonNull Call<AdminStudentModel> requestCall, @NonNull Throwable t) {
                // On failure the previous results stay in the list.
                showToast(getString(R.string.an_error_occurred));
                hideProgress();
                handleError(t, AdminStudentDetailsActivity.this);
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if ( item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
