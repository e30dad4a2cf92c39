/*
 * Lets an admin list homework for one date and one class, or for all classes. onCreate binds
 * views, puts today's date in dd-MM-yyyy form in the date field, starts a local query for classes,
 * sets up the list and the spinner listener, and fetches at once. The class results fill the
 * spinner with "All" followed by the class names, and choosing one sets selectedClass. A fetch
 * sends the date text and selectedClass to the homework service, and the reply replaces the list
 * and switches between the list and the no-data message. Tapping a row opens
 * HomeworkAdminDetailsActivity with that item.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.HomeworkAdminAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminHomeworkResponse;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.services.HomeworkService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeworkAdminActivity extends BaseActivity implements HomeworkAdminAdapter.AssignmentListener, DatabaseOperations.LocalDatabase {

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_calender)
    TextView tv_calender;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.spn_class)
    Spinner spn_class;
    @BindView(R.id.btn_go)
    Button btn_go;

    private List<AdminHomeworkResponse.AdminHomeworkData> homeworkList;
    private HomeworkAdminAdapter homeworkAdapter;
    private List<String> spinnerItems;
    private ArrayAdapter<String> classAdapter;
    private List<ClassesData> classes;
    /**
     * This is either "All" or a class id as text, and it is sent to the service as is.
     */
    private String selectedClass = "All";

    private void setupTypeface() {
        Typeface boldTypeface = AppUtil.getBoldTypeface(this);
        Typeface regularTypeface = AppUtil.getRegularTypeface(this);

        tv_noData.setTypeface(boldTypeface);
    }

    private void setupRecyclerView() {
        // The adapter gets the same list object that fetchHomework clears and refills, so
        // notifyDataSetChanged shows new rows. This means initViews must create the list before
        // this runs.
        homeworkAdapter = new HomeworkAdminAdapter(this, homeworkList);
        homeworkAdapter.setAssignmentListener(this);
        recyclerView.setAdapter(homeworkAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupClassSpinner() {
        spn_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "All" entry added first in onDataLoaded, so class indexes are
                // shifted by one; for example, spinner position 3 maps to classes.get(2).
                if (position != 0) {
                    ClassesData classes = HomeworkAdminActivity.this.classes.get(position - 1);
                    selectedClass = String.valueOf(classes.getId());
                } else {
                    selectedClass = "All";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void initViews() {
        // The no-data message shows until a reply with rows arrives.
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        spn_class.setVisibility(View.VISIBLE);

        homeworkList = new ArrayList<>();
        spinnerItems = new ArrayList<>();
        classes = new ArrayList<>();

        tv_calender.setTypeface(AppUtil.getSolidIconTypeface(this));
        AppUtil.setBoldFont(tv_powered, this);

        // The adapter is backed by spinnerItems, which stays empty until onDataLoaded adds the
        // classes.
        classAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_textview, spinnerItems);
        spn_class.setAdapter(classAdapter);

        String strDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
        tv_date.setText(strDate);

        // The classes arrive through onDataLoaded, which fills the spinner.
        DatabaseOperations.runQuery(this, R.string.getClassesSections, "CLASSES_SECTIONS");
    }

    @OnClick(R.id.btn_go)
    public void getAssignment() {
        fetchHomework();
    }

    private void fetchHomework() {
        if (AppUtil.isNetworkConnected(this)) {
            showProgress(this);

            // The date is sent exactly as the text the calendar picker wrote into tv_date.
            String postDate = tv_date.getText().toString().trim();
            Call<AdminHomeworkResponse> call = HomeworkService.createHomeworkServiceApi().fetchHomeworkByDate(postDate, selectedClass);

            call.enqueue(new Callback<AdminHomeworkResponse>() {
                @Override
                public void onFailure(Call<AdminHomeworkResponse> call, Throwable t) {
                    // The progress indicator is hidden in both callbacks, so a failure does not
                    // leave it showing.
                    hideProgress();
                    AppUtil.showToast(HomeworkAdminActivity.this, getString(R.string.an_error_occurred));
                }

                @Override
                public void onResponse(Call<AdminHomeworkResponse> call, Response<AdminHomeworkResponse> response) {
                    hideProgress();

                    AdminHomeworkResponse homeworkResponse = response.body();

                    if (homeworkResponse != null) {
                        List<AdminHomeworkResponse.AdminHomeworkData> list = homeworkResponse.getData();
                        // The list is cleared before adding, so each reply replaces the rows; a
                        // null data list leaves the list empty. A null body keeps the old rows and
                        // shows an error.
                        homeworkList.clear();
                        if (list != null)
                            homeworkList.addAll(list);
                        homeworkAdapter.notifyDataSetChanged();
                    } else
                        AppUtil.showToast(HomeworkAdminActivity.this, getString(R.string.an_error_occurred));

                    // Visibility follows the list size after every response, including one that
                    // kept the old rows.
                    if (homeworkList.size() > 0) {
                        tv_noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tv_noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
        } else
            AppUtil.showToast(this, getString(R.string.noInternet));
    }

    @OnClick(R.id.tv_calender)
    public void selectDate() {
        // The picker writes the chosen date into tv_date; no fetch happens until Go is pressed.
        new MyCalendar(this, tv_date, true, 1);
    }

    @OnClick(R.id.tv_date)
    public void selectTextDate() {
        new MyCalendar(this, tv_date, true, 1);
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_admin);
        ButterKnife.bind(this);
        setupToolbar();

        initViews();
        setupRecyclerView();
        setupClassSpinner();
        setupTypeface();

        // The first fetch uses today's date and "All", because no class has been chosen yet.
        fetchHomework();
    }

    @Override
    public void onDataLoaded(List<?> results) {
        // The check on the first element's class guards the unchecked cast below; an empty or
        // different result is ignored.
        if (results.size() > 0 && results.get(0).getClass() == ClassesData.class) {
            classes = (List<ClassesData>) results;
            spinnerItems.add("All");

            for (ClassesData data : classes)
                spinnerItems.add(data.getName());

            classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(Object positionObj) {
        // The adapter passes the row position boxed as an Object, and it indexes homeworkList, the
        // list the adapter shows.
        int position = (int) positionObj;

        AdminHomeworkResponse.AdminHomeworkData homeworkData = homeworkList.get(position);

        Intent intent = new Intent(this, HomeworkAdminDetailsActivity.class);
        intent.putExtra("HOMEWORK_DETAIL_DATA", homeworkData);
        startActivity(intent);
    }
}
