/*
 * Shows one day's attendance for a class, fetched from TeacherAttendanceService, together with
 * totals per status. onCreateView binds the views, reads whether the user is an incharge and
 * queries DatabaseOperations; results come back through onDataLoaded. An incharge gets the
 * assigned class sections, which fill a spinner. Other users get their user record, and its class
 * section id is loaded directly. Picking a class, picking a date, pressing Go or calling
 * restoreSelection all lead to loadAttendance, which sends selectedClassId and the text of
 * tv_date. classesList and classNames share indexes with the spinner positions, and statusCounts
 * holds the P, AB, L and O totals from the last response.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.TeacherAttendanceAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.TeacherAttendance;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.TeacherAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherAttendanceViewFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {
    @BindView(R.id.tv_calender)
    TextView tv_calender;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_rollNo)
    TextView tv_rollNo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_statusCount)
    LinearLayout ll_statusCount;
    @BindView(R.id.tv_present)
    TextView tv_present;
    @BindView(R.id.tv_absent)
    TextView tv_absent;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.tv_stuName)
    TextView tv_stuName;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_go)
    Button btn_go;
    @BindView(R.id.llClassSpinner)
    LinearLayout llClassSpinner;
    @BindView(R.id.sp_class_sections)
    Spinner sp_class_sections;

    /**
     * Set in onAttach and cast to Activity for fonts, dialogs and the spinner adapter, so the
     * fragment must be attached to an Activity.
     */
    private Context context;


    /**
     * Roll number header from the last attendance response; an empty value falls back to the
     * roll_no string.
     */
    private String rollNo;
    /**
     * Read from preferences before any data load; it decides whether class sections or the user
     * record are queried, and whether the class spinner is shown.
     */
    private boolean isIncharge;
    private ArrayList<ClassesData> classesList;
    private String dateText = "";
    /**
     * Placeholder spinner entry for when no class is loaded; onItemSelected compares against it so
     * that it never indexes an empty classesList.
     */
    private String noClassesLabel = "Classes not defined";
    /**
     * Id of the class whose attendance is loaded; an empty string means none, and then onGoClick
     * and the date callback do nothing.
     */
    private String selectedClassId = "";
    private TeacherAttendanceAdapter attendanceAdapter;
    private List<String> classNames;
    /**
     * Rows shown by the adapter; each successful load that returns rows replaces it with a new
     * list.
     */
    private ArrayList<TeacherAttendance.TeacherAttendanceData> attendanceList;
    /**
     * Totals keyed by status code; resetStatusCounts must run before counting, because
     * loadAttendance only increments keys that already exist.
     */
    private Map<String, Integer> statusCounts = new HashMap<>();



    /**
     * Reloads the current class for the date shown, and ignores the click when no class is
     * selected; initViewState hides this button.
     */
    @OnClick(R.id.btn_go)
    public void onGoClick() {
        if (selectedClassId.length() > 0) {
            loadAttendance(selectedClassId);
        }
    }

    @OnClick(R.id.tv_calender)
    public void selectDate() {
        // tv_date is passed to MyCalendar, and loadAttendance later reads the date back from it.
        // Only the two-argument callback acts, reloading the selected class; the one-argument
        // callback is empty.
        new MyCalendar(getActivity(), tv_date, false, 2).setListener(new Listeners.CommonListener() {
            @Override
            public void onResult(Object obj) {

            }

            @Override
            public void onResult(Object obj1, Object obj2) {
                if (selectedClassId.length() > 0)
                    loadAttendance(selectedClassId);
            }
        });
    }

    @OnClick(R.id.tv_date)
    public void selectTextDate() {
        selectDate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The incharge flag must be read before loadInitialData picks its query and before
        // initViewState sets the spinner's visibility. The spinner listener is attached last,
        // after initViewState has created the lists it reads.
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_teacher_attendance_view, container, false);
        ButterKnife.bind(this, view);
        readInchargeFlag();
        loadInitialData();
        initViewState();
        setupClassSpinner();
        return view;
    }

    private void setupClassSpinner() {
        sp_class_sections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes both classNames and classesList. With no classes, classNames
                // holds only the placeholder, as ["Classes not defined"] at i = 0. The label test
                // sends that case to the else branch instead of calling classesList.get(0) on an
                // empty list.
                if (classNames.size() > 0 && !classNames.get(i).equalsIgnoreCase(noClassesLabel)) {
                    selectedClassId = String.valueOf(classesList.get(i).getId());
                    if (selectedClassId.length() > 0)
                        loadAttendance(selectedClassId);
                } else {
                    // Clearing the id stops later date picks and Go clicks from loading, and
                    // clearing the list empties the adapter that still shares it.
                    selectedClassId = "";
                    if (attendanceList != null) {
                        attendanceList.clear();
                    }
                    if (attendanceAdapter != null) {
                        attendanceAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Resets all status counters to 0.
     */
    private void resetStatusCounts() {
        // All four keys go back to 0, because the counting loop only increments existing keys and
        // the labels print every key.
        statusCounts.clear();
        statusCounts.put("P",0);
        statusCounts.put("AB",0);
        statusCounts.put("L",0);
        statusCounts.put("O",0);
    }


    /**
     * title: initViewState
     * param none
     * return
     * functionality:  Initializes variables and sets label to required values
     */

    private void initViewState() {
        // These lists must exist before populateClassSpinner or the ClassesData branch of
        // onDataLoaded runs, since both use them without creating them.
        classesList = new ArrayList<>();
        classNames = new ArrayList<>();
        llClassSpinner.setVisibility((isIncharge ? View.VISIBLE : View.GONE));
        btn_go.setVisibility(View.GONE);
        tv_noData.setTypeface(AppUtil.getMessageTypeface(((Activity) context)));
        // Today's date in dd/MM/yyyy is shown in tv_date, and loadAttendance sends that text as
        // the date until the user picks another.
        dateText = AppUtil.getCurrentDate("dd/MM/yyyy");
        // Until a load returns rows, the no-data message is shown and the list is hidden.
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tv_calender.setTypeface(AppUtil.getCalendarTypeface(context));
        tv_rollNo.setTypeface(AppUtil.getHeaderTypeface(((Activity) context)));
        tv_stuName.setTypeface(AppUtil.getHeaderTypeface(((Activity) context)));
        tv_status.setTypeface(AppUtil.getHeaderTypeface(((Activity) context)));
        tv_date.setTypeface(AppUtil.getHeaderTypeface(((Activity) context)));
        AppUtil.applyFont(tv_absent, getActivity());
        AppUtil.applyFont(tv_leave, getActivity());
        AppUtil.applyFont(tv_present, getActivity());
        AppUtil.applyFont(tv_other, getActivity());
        AppUtil.applyFont(btn_go, getActivity());
        tv_date.setText(dateText);
    }

    /**
     * title: showAttendanceList
     * param none
     * return
     * functionality: show list when there is data
     */

    private void showAttendanceList() {
        tv_noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ll_statusCount.setVisibility(View.VISIBLE);
    }

    /**
     * title: setupRecyclerView
     * param none
     * return
     * functionality: Sets up recyclerview
     */
    private void setupRecyclerView() {
        // A new adapter is built around the current attendanceList on every load that returns
        // rows, so each new list gets its own adapter.
        attendanceAdapter = new TeacherAttendanceAdapter(context, attendanceList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(attendanceAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * title: populateClassSpinner
     * param none
     * return
     * functionality: Fills the class spinner with the loaded classes and selects the first one
     */

    private void populateClassSpinner() {
        // classNames must already hold the list created by initViewState. It is rebuilt in the
        // same order as classesList, so spinner position i names classesList.get(i).
        assert classNames != null;
        classNames.clear();
        if (classesList != null && classesList.size() > 0) {
            for (ClassesData classesData : classesList) {
                classNames.add(classesData.getFullName());
            }
            // The first class is preselected to match spinner position 0, where the new adapter
            // starts.
            selectedClassId = String.valueOf(classesList.get(0).getId());
        } else {
            // With no classes loaded, the spinner gets only the placeholder label and the id is
            // cleared, so the spinner cannot start a request.
            showMessage("No class has been assigned.");
            classNames.add(noClassesLabel);
            selectedClassId = "";
        }
        llClassSpinner.setVisibility(( classesList!=null && classesList.size()>0 ? View.VISIBLE : View.GONE ));
        CustomSpinnerAdapter dataAdapter = new CustomSpinnerAdapter((Activity) context, classNames);
        sp_class_sections.setAdapter(dataAdapter);
    }

    /**
     * title: loadInitialData
     * param none
     * return
     * functionality: Loads the assigned class sections (incharge) or the user record from the database, then the attendance statuses
     */

    private void loadInitialData() {
        // Users who are not incharge default to the user-record query with an empty type; incharge
        // users switch to the section query.
        int dbLoadId = R.string.getUser;
        String type = "";
        // Check if the incharge
        if (isIncharge) { // fetch its assigned class
            dbLoadId = R.string.getEmployeeSections;
            type = "EMPLOYEE_SECTIONS";
        }
        DatabaseOperations.runQuery(this, dbLoadId, type);
        // The status query is posted 200 ms later on a Handler tied to the calling thread's
        // looper, so it is issued after the first query rather than in the same call.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DatabaseOperations.runQuery(TeacherAttendanceViewFragment.this,
                        R.string.getAttendanceStatus, "");
            }
        }, 200);
    }

    /**
     * title: loadAttendance
     * param classId holds the id of the class selected
     * return
     * functionality: loads attendance for the selected class and the shown date
     */

    private void loadAttendance(final String classId) {
        // The date comes from the label's text, not from a stored field, so whatever tv_date shows
        // is what gets requested.
        String dateValue = tv_date.getText().toString();
        // Counts are zeroed before the request is made; without a network the method only shows a
        // toast and sends nothing.
        resetStatusCounts();
        if (AppUtil.isNetworkAvailable(context)) {
            showProgressDialog(context, "Getting attendance data..");
            TeacherAttendanceService.getInstance()
                    .getAttendance(classId, dateValue)
                    .enqueue(new Callback<TeacherAttendance>() {
                        @Override
                        public void onResponse(@NonNull Call<TeacherAttendance> call, @NonNull Response<TeacherAttendance> response) {
                            TeacherAttendance attendance = response.body();
                            if (attendance != null) {
                                List<TeacherAttendance.TeacherAttendanceData> teacherAttendanceDataList = attendance.getAttendances();
                                rollNo = attendance.getRollNo();
                                tv_rollNo.setText((rollNo.isEmpty() ? getString(R.string.roll_no) : rollNo));
                                Integer i = 0;
                                // A null body or an empty list skips to the not-marked state
                                // below.
                                if (teacherAttendanceDataList.size() > 0) {
                                    attendanceList = new ArrayList<>();
                                    attendanceList.clear();
                                    attendanceList.addAll(teacherAttendanceDataList);
                                    showAttendanceList();
                                    resetStatusCounts();
                                    for (i = 0; i < teacherAttendanceDataList.size(); i++) {
                                        TeacherAttendance.TeacherAttendanceData attendanceData =
                                                teacherAttendanceDataList.get(i);
                                        String status = attendanceData.getAttendanceStatus();
                                        // Codes P, AB and L count under their own key, and any
                                        // other code counts under O. Example: statuses P, AB, P, H
                                        // give P : 2, AB : 1, L : 0, O : 1.
                                        if (status.equalsIgnoreCase("P") ||
                                                status.equalsIgnoreCase("AB") ||
                                                status.equalsIgnoreCase("L")) {
                                            if (statusCounts.containsKey(status)) {
                                                Integer value = statusCounts.get(status);
                                                if (value != null) {
                                                    statusCounts.put(status, (value + 1));
                                                }
                                            }
                                        } else {
                                            if (statusCounts.containsKey("O")) {
                                                Integer value = statusCounts.get("O");
                                                if (value != null) {
                                                    statusCounts.put("O", (value + 1));
                                                }
                                            }
                                        }
                                    }
                                    // Every label shows this date's count, 0 included.
                                    tv_present.setText(("P : " + String.valueOf(statusCounts.get("P"))));
                                    tv_absent.setText(("AB : " + String.valueOf(statusCounts.get("AB"))));
                                    tv_leave.setText(("L : " + String.valueOf(statusCounts.get("L"))));
                                    tv_other.setText(("O : " + String.valueOf(statusCounts.get("O"))));
                                    setupRecyclerView();
                                    hideProgressDialog();
                                    // Returning here skips the not-marked block once the list,
                                    // labels and adapter are set.
                                    return;
                                }
                            }
                            // Reached when the body is null or has no rows; the list and the
                            // totals row are hidden.
                            tv_noData.setText(R.string.attendanceNotMarked);
                            tv_noData.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            ll_statusCount.setVisibility(View.GONE);
                            hideProgressDialog();
                        }

                        @Override
                        public void onFailure(@NonNull Call<TeacherAttendance> call, @NonNull Throwable t) {
                            // On failure only the dialog is closed, and the views keep whatever
                            // they showed before.
                            hideProgressDialog();
                        }
                    });
        } else {
            AppUtil.showToast(context, getString(R.string.noInternet));
        }
    }

    /**
     * title: readInchargeFlag
     * param none
     * return
     * functionality: Readflag whether user is incharge or basic teacher
     */

    private void readInchargeFlag() {
        // Read once each time the view is created, so a change to this preference takes effect at
        // the next onCreateView.
        isIncharge = PreferenceService.getInstance().getBoolean("is_incharge_mark_attendance");
    }

    /**
     * @param context app context
     *                assigns context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * Shows the given date, selects the given class if it is loaded and reloads the attendance.
     */
    public void restoreSelection(String date, String classId) {
        // The given date is shown first so that loadAttendance sends it.
        tv_date.setText(date);
        if (classesList!=null && classesList.size()>0) {
            for (int iLoop = 0; iLoop < classesList.size(); iLoop++) {
                // Integer.parseInt throws NumberFormatException for a classId that is not numeric.
                // When no class matches, selectedClassId keeps its earlier value and the load
                // below still uses it.
                if (classesList.get(iLoop).getId() == Integer.parseInt(classId)) {
                    sp_class_sections.setSelection(iLoop);
                    selectedClassId = classId;
                }
            }
        }
        loadAttendance(selectedClassId);

    }

    @Override
    public void onDataLoaded(List<?> list) {
        // Only lists whose first element is exactly a User or a ClassesData are handled, since
        // getClass() == does not match subclasses. Null lists, empty lists and lists of any other
        // type fall through both branches.
        if (list !=null && list.size()>0 && list.get(0).getClass() == User.class) {
            // The cast needs the list to be an ArrayList; any other List implementation throws
            // ClassCastException here.
            ArrayList<User> users = (ArrayList<User>) list;
            if (users.size()>0) {
                // Use the class id of the first user
                selectedClassId = String.valueOf(users.get(0).getClassSectionId());
                // A class section id of 0 becomes "0", which counts as no class assigned and shows
                // a message instead of loading.
                if (selectedClassId.length() > 0 && !selectedClassId.equalsIgnoreCase("0")) {
                    loadAttendance(selectedClassId);
                } else {
                    showMessage("No class has been assigned.");
                }
            }
        }else if (list !=null && list.size()>0 && list.get(0).getClass() == ClassesData.class) {
            assert classesList!=null;
            // The loaded rows replace the contents of classesList in place, and then the spinner
            // names and the first selection are rebuilt from it.
            classesList.clear();
            classesList.addAll((Collection<? extends ClassesData>) list);
            populateClassSpinner();
        }
    }
}
