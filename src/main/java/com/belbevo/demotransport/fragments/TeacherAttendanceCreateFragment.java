/*
 * Shows a teacher the attendance of one class section for a chosen date, lets them change each
 * student's status, and submits the result to the server. onCreateView reads two preference flags,
 * queues local database queries, sets up the views, list and adapter, and hooks up the section
 * spinner. Query results return through onDataLoaded, which refills the shared lists and can start
 * loadAttendance for the current section and the date in tv_date. Picking a status for a row
 * updates that row and two count maps through updateCounts. Submit shows a totals dialog built
 * from statusCountMap, may ask whether to notify parents, then posts every row as JSON.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.belbevo.demotransport.activities.TeacherAttendanceActivity;
import com.belbevo.demotransport.adapters.AttendanceCountStatusAdapter;
import com.belbevo.demotransport.adapters.StatusRecyclerViewAdapter;
import com.belbevo.demotransport.adapters.TeacherCreateAttendanceAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AttendanceStatusCountBean;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.TeacherAttendance;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.TeacherAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DatabaseOperations.LocalDatabase so that runQuery can pass results back through
 * onDataLoaded, where the class of the first element decides which list is refilled.
 */
public class TeacherAttendanceCreateFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {

    /**
     * ButterKnife.bind in onCreateView fills these view fields, so any method that touches them
     * needs the view to have been created first.
     */
    @BindView(R.id.tv_rollNo)
    TextView tv_rollNo;
    @BindView(R.id.tv_stuName)
    TextView tv_stuName;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_calender)
    TextView tv_calender;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_present)
    TextView tv_present;
    @BindView(R.id.tv_absent)
    TextView tv_absent;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_other)
    TextView tv_other;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sp_class_sections)
    Spinner sp_class_sections;
    @BindView(R.id.btn_go)
    Button btn_go;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.ll_statusCount)
    LinearLayout ll_statusCount;
    @BindView(R.id.llClassSpinner)
    LinearLayout llClassSpinner;

    /**
     * Holds the text of tv_date. setupViews, onSubmit and submitAttendance rewrite it, and
     * submitAttendance stores the dashed form back here.
     */
    private String date = "";
    /**
     * sectionId is the section whose attendance is shown and submitted, and an empty string means
     * there is none. academicYearId comes from the User row and is sent on submit.
     */
    private String sectionId = "", academicYearId = "";
    /**
     * classNames lines up with classes index by index, so the spinner listener can map a selected
     * position straight to classes.get(i).
     */
    private List<String> classNames;
    /**
     * The attendance adapter holds this same list object, so refill it in place with clear and
     * addAll; assigning a new list would leave the adapter showing stale rows.
     */
    private ArrayList<TeacherAttendance.TeacherAttendanceData> attendanceList;    //Contains the attendance list
    private ArrayList<ClassesData> classes;    // List of the Classes
    private ArrayList<AttendanceStatusData> statusList;
    /**
     * spinnerInitialized makes the first spinner selection skip the load. isInCharge shows the
     * section spinner and loads the employee's sections. uncheckAbsentee makes submit notify
     * parents without asking.
     */
    private boolean spinnerInitialized,isInCharge,uncheckAbsentee;
    private TeacherCreateAttendanceAdapter attendanceAdapter;
    /**
     * Raw setting from the User row. Only "true", in any letter case, turns off the notify-parent
     * prompt.
     */
    private String notifyParentSetting = "";
    private Context context;
    /**
     * Rows for the confirm dialog. buildStatusCounts rebuilds them on each submit.
     */
    private ArrayList<AttendanceStatusCountBean> statusCounts;
    private String rollNo;
    /**
     * Rebuilt by buildAttendanceArray just before each submit.
     */
    JSONArray attendanceArray;
    /**
     * Sum of all statusCountMap values, shown in the confirm dialog as the total student count.
     */
    private int totalStudents;
    /**
     * Keyed by the short name of each status in statusList. Only keys that resetStatusCounts put
     * in get counted, so a status missing from statusList is never tallied here.
     */
    private Map<String, Integer> statusCountMap = new HashMap<>();
    /**
     * Four fixed buckets, P, AB, L and O. Any status other than P, AB or L is counted under O.
     */
    private Map<String, Integer> summaryCounts = new HashMap<>();
    /**
     * Set by resolveNotifyParent. When true, submit asks the notify-parent question before
     * sending.
     */
    private boolean askNotifyParent = false;
    /**
     * Placeholder spinner entry used when there are no classes. The spinner listener also checks
     * for this text to tell the placeholder from a real class.
     */
    private String noClassesMessage = "Classes not defined";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // loadPreferences must run before loadInitialData and setupViews, because both read
        // isInCharge.
        View view = LayoutInflater.from(inflater.getContext())
                .inflate(R.layout.fragment_teacher_attendance_create, container, false);
        ButterKnife.bind(this, view);
        loadPreferences();
        loadInitialData();
        setupViews();
        // Creates the list fields that the adapter, the spinner listener and onDataLoaded all
        // share.
        initAdapter();
        setClassSpinnerListener();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dialogs, toasts and fonts. Other methods cast it to Activity, and to
        // TeacherAttendanceActivity after a successful submit.
        this.context=context;
    }

    /**
     * update count UI
     */
    public void updateCounts(String status, String exStatus) {
        //update summary count for the new status and undo the previous one
        if (status.equalsIgnoreCase("P") || status.equalsIgnoreCase("AB") || status.equalsIgnoreCase("L")) {
            // Worked example: changing a row from P to AB calls updateCounts("AB", "P"). AB goes
            // from 3 to 4 here, P goes from 20 to 19 below, and statusCountMap moves the same way.
            // The containsKey checks pass once resetStatusCounts has seeded the four buckets.
            if (summaryCounts.containsKey(status)) {
                int count = summaryCounts.get(status);
                count = count + 1;
                summaryCounts.put(status, count);
                tv_present.setText("P : " + String.valueOf(summaryCounts.get("P")));
                tv_absent.setText("AB : " + String.valueOf(summaryCounts.get("AB")));
                tv_leave.setText("L : " + String.valueOf(summaryCounts.get("L")));
            }
        } else {
            // Every status other than P, AB or L, compared without regard to case, is counted in
            // the O bucket.
            if (summaryCounts.containsKey("O")) {
                int count = summaryCounts.get("O");
                count = count + 1;
                summaryCounts.put("O", count);
                tv_other.setText("O : " + String.valueOf(summaryCounts.get("O")));
            }
        }

        // exStatus is null during the first tally in loadAttendance, so that pass only adds counts
        // and never undoes one.
        if (exStatus != null && !TextUtils.isEmpty(exStatus)) {
            if (exStatus.equalsIgnoreCase("P") || exStatus.equalsIgnoreCase("AB") || exStatus.equalsIgnoreCase("L")) {
                if (summaryCounts.containsKey(exStatus)) {
                    int count = summaryCounts.get(exStatus);
                    count = count - 1;
                    summaryCounts.put(exStatus, count);
                    tv_present.setText("P : " + String.valueOf(summaryCounts.get("P")));
                    tv_absent.setText("AB : " + String.valueOf(summaryCounts.get("AB")));
                    tv_leave.setText("L : " + String.valueOf(summaryCounts.get("L")));
                }
            } else {
                if (summaryCounts.containsKey("O")) {
                    int count = summaryCounts.get("O");
                    count = count - 1;
                    summaryCounts.put("O", count);
                    tv_other.setText("O : " + String.valueOf(summaryCounts.get("O")));
                }
            }
            // Undoes the old status in the per-status map as well, so the confirm dialog totals
            // stay equal to the number of rows.
            if (statusCountMap.containsKey(exStatus)) {
                int count = statusCountMap.get(exStatus);
                count = count - 1;
                statusCountMap.put(exStatus, count);
            }
        }

        // The new status is counted only if statusList defined it, because resetStatusCounts
        // seeded just those keys.
        if (statusCountMap.containsKey(status)) {
            int count = statusCountMap.get(status);
            count = count + 1;
            statusCountMap.put(status, count);
        }
    }


    /**
     * Get attendance from the server
     */

    private void loadAttendance(String sectionId) {

        // This local variable hides the date field. It reads tv_date on every call, so a reload
        // after picking a date uses the new date.
        String date = tv_date.getText().toString();
        // Counts go back to zero before the request, so the tally loop in onResponse starts from a
        // clean slate.
        resetStatusCounts();
        if (AppUtil.isNetworkAvailable(context)) {
            showProgressDialog(context, getString(R.string.getting_attendance_data));
            Call<TeacherAttendance> call = TeacherAttendanceService.getApiService().getAttendance(sectionId, date);
            call.enqueue(new Callback<TeacherAttendance>() {
                @Override
                public void onResponse(@NonNull Call<TeacherAttendance> call, @NonNull Response<TeacherAttendance> response) {
                    hideProgressDialog();
                    TeacherAttendance teacherAttendance = response.body();
                    if (teacherAttendance != null) {
                        if (teacherAttendance.getAttendances() != null) {
                            // This local list hides the field of the same name, which is why the
                            // field is reached through TeacherAttendanceCreateFragment.this below.
                            List<TeacherAttendance.TeacherAttendanceData> attendanceList = teacherAttendance.getAttendances();
                            rollNo = teacherAttendance.getRollNo();
                            // Shows the server's roll-number header text, or the default label
                            // when that text is null or empty.
                            tv_rollNo.setText(rollNo != null && !TextUtils.isEmpty(rollNo)
                                    ? rollNo
                                    : getString(R.string.roll_no));
                            if (attendanceList.size() > 0) {
                                btn_submit.setVisibility(View.VISIBLE);
                                showAttendanceList();
                                // Refills the adapter's own list in place, then counts each row's
                                // status once with no previous status.
                                TeacherAttendanceCreateFragment.this.attendanceList.clear();
                                TeacherAttendanceCreateFragment.this.attendanceList.addAll(attendanceList);
                                attendanceAdapter.notifyDataSetChanged();
                                for (int i = 0; i < attendanceList.size(); i++) {
                                    String status = attendanceList.get(i).getAttendanceStatus();
                                    updateCounts(status, null);
                                }
                            } else {
                                // An empty attendance list is treated the same as a null body: the
                                // no-data text shows and submit is hidden.
                                showNoData();
                                btn_submit.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            showNoData();
                            btn_submit.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        showNoData();
                        btn_submit.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<TeacherAttendance> call, @NonNull Throwable t) {
                    // On a network failure the screen shows the not-marked message and hides the
                    // submit button.
                    hideProgressDialog();
                    showNoData();
                    btn_submit.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // With no network, only a toast appears and no request is sent.
            AppUtil.showToast(context, getString(R.string.noInternet));
        }
    }

    /**
     * Reads the two boolean flags that choose between the in-charge flow and the class-teacher
     * flow.
     */
    private void loadPreferences() {
        uncheckAbsentee = PreferenceService.getInstance().getBoolean("un_check_absentee_checkbox");
        isInCharge = PreferenceService.getInstance().getBoolean("is_incharge_mark_attendance");
    }


    /**
     * Only in-charge users query their employee sections. Results for every query arrive later
     * through onDataLoaded.
     */
    private void loadInitialData() {
        if (isInCharge) {
            DatabaseOperations.runQuery(this, R.string.getEmployeeSections, "EMPLOYEE_SECTIONS");
        }
        // The status and user queries are posted to run 200 ms later on this thread's Handler,
        // after onCreateView has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DatabaseOperations.runQuery(TeacherAttendanceCreateFragment.this, R.string.getAttendanceStatus, "");
                DatabaseOperations.runQuery(TeacherAttendanceCreateFragment.this, R.string.getUser, "");
            }
        }, 200);
    }

    /**
     * Class Spinner selection listener
     */
    private void setClassSpinnerListener() {
        sp_class_sections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //Load attendance for the clicked class
                if (classNames.size() > 0 && !classNames.get(i).equalsIgnoreCase(noClassesMessage)) {
                    // The placeholder appears only when classes is empty, so passing the guard
                    // above means index i is valid in classes.
                    sectionId = String.valueOf(classes.get(i).getId());
                    // The first selection callback only sets spinnerInitialized. Every later one
                    // with a non-empty section loads that section's attendance.
                    if (sectionId.length() > 0 && spinnerInitialized) {
                        loadAttendance(sectionId);
                    } else {
                        spinnerInitialized = true;
                    }
                } else {
                    // Choosing the placeholder clears the shown rows but leaves sectionId as it
                    // was.
                    attendanceList.clear();
                    attendanceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Reset all counts to 0 - countArray,present,absent,leave,other .
     */
    private void resetStatusCounts() {
        // reset count
        summaryCounts.clear();
        // Both maps are cleared. summaryCounts is then seeded with its four fixed keys, and
        // statusCountMap with one key per loaded status.
        statusCountMap.clear();
        summaryCounts.put("P", 0);
        summaryCounts.put("AB", 0);
        summaryCounts.put("L", 0);
        summaryCounts.put("O", 0);
        tv_present.setText("P : 0");
        tv_absent.setText("AB : 0");
        tv_leave.setText("L : 0");
        tv_other.setText("O : 0");


        // When statusList is empty, statusCountMap stays empty, so the confirm dialog shows no
        // rows and a total of 0.
        if (statusList != null && statusList.size() > 0) {
            for (int i = 0; i < statusList.size(); i++) {
                String shortName = statusList.get(i).getShortName();
                statusCountMap.put(shortName, 0);
            }
        }
    }

    // Initialize views value and visibility
    private void setupViews() {
        //show Spinner only for the in-charge
        llClassSpinner.setVisibility(isInCharge ? View.VISIBLE : View.GONE);

        // The Go button is always hidden. Attendance loads from spinner selection, the date picker
        // or onDataLoaded instead.
        btn_go.setVisibility(View.GONE);
        //UIs
        tv_noData.setTypeface(AppUtil.getRegularFont((Activity) context));
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        //TextView
        tv_calender.setTypeface(AppUtil.getBoldFont(context));
        tv_rollNo.setTypeface(AppUtil.getBoldFont((Activity) context));
        tv_stuName.setTypeface(AppUtil.getBoldFont((Activity) context));
        tv_status.setTypeface(AppUtil.getBoldFont((Activity) context));
        tv_date.setTypeface(AppUtil.getBoldFont((Activity) context));

        //button
        AppUtil.setButtonFont(btn_submit, getActivity());
        AppUtil.setButtonFont(btn_go, getActivity());

        //ststus count views
        AppUtil.setButtonFont(tv_absent, getActivity());
        AppUtil.setButtonFont(tv_leave, getActivity());
        AppUtil.setButtonFont(tv_present, getActivity());
        AppUtil.setButtonFont(tv_other, getActivity());

        //Date Initialization
        date = AppUtil.getCurrentDate("dd/MM/yyyy");
        // Today's date in dd/MM/yyyy format. loadAttendance sends this text unchanged, while
        // submitAttendance swaps the slashes for dashes.
        tv_date.setText(date);

    }

    /**
     * Shows the list and the count strip, and hides the no-data text.
     */
    private void showAttendanceList() {
        tv_noData.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ll_statusCount.setVisibility(View.VISIBLE);
    }

    /**
     * Submit button click event
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Re-reads the date from tv_date, because the picker may have changed it since the list
        // loaded.
        date = tv_date.getText().toString();
        showConfirmDialog(date);
    }

    /**
     * "true" in any letter case means no prompt; any other text, including empty, means the user
     * is asked. A null setting keeps the previous value, which starts as false.
     */
    private void resolveNotifyParent() {
        if (notifyParentSetting != null) {
            askNotifyParent = !notifyParentSetting.equalsIgnoreCase("true");
        }
    }

    public void showConfirmDialog(final String date) {
        // Must run before the dialog adapter is built, because it fills statusCounts and
        // totalStudents, which the dialog reads.
        buildStatusCounts();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_attendance_status, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.setView(view);
        TextView tvHeader = (TextView) view.findViewById(R.id.tvHeader);
        final TextView tvAlert = (TextView) view.findViewById(R.id.tvAlertMessage);
        TextView tvStudentCount = (TextView) view.findViewById(R.id.tvStudentCount);
        TextView btnNo = (TextView) view.findViewById(R.id.btnNo);
        TextView btnYes = (TextView) view.findViewById(R.id.btnYes);

        RecyclerView rvStatus = (RecyclerView) view.findViewById(R.id.rvStatus);
        // The dialog adapter gets the statusCounts list that buildStatusCounts has just filled.
        AttendanceCountStatusAdapter adapter = new AttendanceCountStatusAdapter((Activity) context, statusCounts);
        rvStatus.setLayoutManager(new LinearLayoutManager(context));
        rvStatus.setAdapter(adapter);
        rvStatus.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));

        tvStudentCount.setTextColor(Color.BLUE);
        AppUtil.setHeaderFont(tvHeader, getActivity());
        AppUtil.setRegularFont(tvAlert, getActivity());
        AppUtil.setRegularFont(tvStudentCount, getActivity());
        AppUtil.setRegularFont(btnNo, getActivity());
        AppUtil.setRegularFont(btnYes, getActivity());

        // The total is the sum of statusCountMap, so it counts only rows whose status was one of
        // the loaded statuses.
        tvStudentCount.setText(getString(R.string.total_student) + totalStudents);
        tvAlert.setText(getString(R.string.update_attendance) + " " + date + " ?");

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Yes path: server id 38 or uncheckAbsentee submits with notification. Otherwise
        // askNotifyParent decides between the prompt and a submit without notification.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Server 38 or the absentee setting submits with parent notification, without asking
                if (ServerData.getServerId() == 38 || uncheckAbsentee) {
                    showProgressDialog(context, getString(R.string.updating_attendance));
                    submitAttendance(true);
                } else {
                    // In every branch the progress dialog is shown before submitAttendance, which
                    // hides it when the call ends.
                    if (askNotifyParent) {
                        showNotifyParentDialog();
                    } else {
                        showProgressDialog(context, getString(R.string.updating_attendance));
                        submitAttendance(false);
                    }
                }
            }
        });

        // Not cancelable, so only No or Yes can close this dialog.
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Ask whether the parents should be notified, then submit the attendance
     */
    public void showNotifyParentDialog() {
        // The positive answer submits with parent notification and the negative answer submits
        // without it. Both show the progress dialog first.
        AppUtil.showConfirmationDialog(context, new Listeners.DialogListener() {
            @Override
            public void onNegativeClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                showProgressDialog(context, getString(R.string.updating_attendance));
                submitAttendance(false);
            }

            @Override
            public void onPositiveClick(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                showProgressDialog(context, getString(R.string.updating_attendance));
                submitAttendance(true);
            }
        }, getString(R.string.notify_parent_message), true, getString(R.string.yes), getString(R.string.no));
    }



    /**
     * Worked example: statusCountMap {P=20, AB=3, L=1} produces three rows and totalStudents 24.
     * Rows follow the HashMap's key order, not the order of statusList.
     */
    public void buildStatusCounts() {
        totalStudents = 0;
        statusCounts.clear();
        if (statusCountMap != null && statusCountMap.size() > 0) {
            String[] status = statusCountMap.keySet().toArray(new String[0]);
            if (status.length > 0) {
                for (String key : status) {
                    AttendanceStatusCountBean statusCount = new AttendanceStatusCountBean();
                    statusCount.setStatus(key);
                    statusCount.setCount(String.valueOf(statusCountMap.get(key)));
                    statusCounts.add(statusCount);
                    totalStudents += statusCountMap.get(key);
                }
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void submitAttendance(boolean notifyParent) {
        // Rewrites the date field itself, so a dd/MM/yyyy value becomes dd-MM-yyyy. That dashed
        // value is also what goes to the host activity on success.
        date = date.replace("/", "-");
        buildAttendanceArray();
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("attendancearray", attendanceArray);
            // The teacher id is read from preferences at submit time. The section and academic
            // year come from earlier loads.
            requestObject.put("teacherid", String.valueOf(PreferenceService.getInstance().getValue("EmployeeId")));
            requestObject.put("academicyearid", academicYearId);
            requestObject.put("sectionid", sectionId);
            requestObject.put("date", date);
            // Sent as the string "1" or "0", not as a boolean.
            requestObject.put("is_sms_send", notifyParent ? "1" : "0");
            requestObject.put("is_response_json", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isNetworkAvailable(context)) {
            // The whole request object goes as one string argument, together with the extra "1"
            // flag.
            Call<String> call = TeacherAttendanceService.getStringApiService().markAttendance(requestObject.toString(), "1");
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String result = response.body();
                    // Success means the reply's "valid" field equals the yes string resource,
                    // ignoring case. Any other value shows the server's message instead.
                    if (result != null && !TextUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String responseMessage = jsonObject.optString("message");
                            String valid = jsonObject.optString("valid");
                            hideProgressDialog();
                            if (valid != null && valid.equalsIgnoreCase(getString(R.string.yes))) {
                                // On success the host is cast to TeacherAttendanceActivity and
                                // given the date and section.
                                showMessage(getString(R.string.attendanceUpdate));
                                ((TeacherAttendanceActivity) context).showAttendance(date, sectionId);
                            } else {
                                showMessage(responseMessage);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            showMessage(getString(R.string.an_error_occurred));
                        }
                    } else {
                        hideProgressDialog();
                        showMessage(getString(R.string.an_error_occurred));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgressDialog();
                    showMessage(getString(R.string.an_error_occurred));
                }
            });
        } else {
            // The callers showed a progress dialog before calling this method, so it must be
            // hidden here too.
            hideProgressDialog();
            showMessage(getString(R.string.noInternet));
        }
    }

    /**
     * Append the attendance details of the list into a Json array that is sent to the server
     */
    private void buildAttendanceArray() {
        // Builds one object per row in list order, each with studentid, name and statusid.
        // statusid comes from the server data or from the last status picked in showStatusChooser.
        attendanceArray = new JSONArray();
        try {
            for (int i = 0; i < attendanceList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("studentid", attendanceList.get(i).getStudentId());
                object.put("name", attendanceList.get(i).getName());
                object.put("statusid", attendanceList.get(i).getStatusId());
                System.out.println("statusResult== " + attendanceList.get(i).getStatusId());
                attendanceArray.put(object);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Populate the Spinner
     */
    private void populateClassSpinner() {
        // Rebuilds the names list in place. The first class becomes the default section, and an
        // empty result shows the placeholder and clears sectionId.
        assert classNames != null;
        classNames.clear();
        if (classes != null && classes.size() > 0) {
            for (ClassesData data : classes) {
                classNames.add(data.getFullName());
            }
            sectionId = String.valueOf(classes.get(0).getId());
        } else {
            classNames.add(noClassesMessage);
            sectionId = "";
        }
        // Overrides the visibility that setupViews gave the spinner row: it is hidden whenever no
        // classes came back.
        llClassSpinner.setVisibility(classes != null && classes.size() > 0 ? View.VISIBLE : View.GONE);
        // A new adapter each time makes the spinner fire a selection callback for its first entry.
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((Activity)context, classNames);
        sp_class_sections.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<?> list) {
        // Results are told apart by the exact runtime class of the first element, so an empty list
        // is ignored.
        if (list != null && list.size() > 0) {
            if (list.get(0).getClass() == User.class) {
                ArrayList<?> userList = (ArrayList<?>) list;
                if (userList.size() > 0) {
                    if (!isInCharge) {
                        // Non-in-charge users use the section from their user row. "0" means no
                        // class is assigned, so submit is hidden.
                        sectionId = String.valueOf(((User) userList.get(0)).getClassSectionId());
                        if (sectionId.length() > 0 && sectionId.equalsIgnoreCase("0")) {
                            showMessage("No class has been assigned.");
                            btn_submit.setVisibility(View.INVISIBLE);
                        }
                    }
                    academicYearId = ((User) userList.get(0)).getAcademicYearId();
                    notifyParentSetting = ((User) userList.get(0)).getClassTeacherAttendanceSmsButton();
                    // Loads attendance only for a real section. For in-charge users this is the
                    // first class set by populateClassSpinner, if that has already run.
                    if (sectionId.length() > 0 && !sectionId.equalsIgnoreCase("0"))
                        loadAttendance(sectionId);

                    //Resolve notify parent condition
                    resolveNotifyParent();
                }

            } else if (list.get(0).getClass() == AttendanceStatusData.class) {
                statusList.clear();
                // The field list is refilled in place, so adapters built earlier see the new
                // statuses.
                statusList.addAll((Collection<? extends AttendanceStatusData>) list);
                // Reseeds statusCountMap so it has a key for each new status.
                resetStatusCounts();
            } else if (list.get(0).getClass() == ClassesData.class) {
                assert classes != null;
                // Refills the shared classes list in place, then rebuilds the spinner from it.
                classes.clear();
                classes.addAll((Collection<? extends ClassesData>) list);
                populateClassSpinner();
            }
        }
    }

    /**
     * Tapping the date text opens the same picker as the calendar icon.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.tv_date)
    public void selectTextDate() {
        selectDate();
    }

    /**
     * Set up date picker
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.tv_calender)
    public void selectDate() {
        // The picker is given tv_date. Its two-argument result reloads attendance, and
        // loadAttendance reads the date from tv_date.
        MyCalendar datePicker = new MyCalendar(getActivity(), tv_date, false, 2);
        datePicker.setListener(new Listeners.CommonListener() {
            @Override
            public void onResult(Object o, Object o1) {
                //Reload attendance with new date
                if (sectionId.length() > 0)
                    loadAttendance(sectionId);
            }

            @Override
            public void onResult(Object o) {

            }
        });
    }


    /**
     * Hides the list and the counts, and shows the not-marked message.
     */
    public void showNoData() {
        tv_noData.setText(R.string.attendanceNotMarked);
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        ll_statusCount.setVisibility(View.GONE);
    }




    //Initialize Adapter
    public void initAdapter() {
        // The attendance adapter keeps references to attendanceList and statusList, so every later
        // refill of these lists must happen in place.
        classes = new ArrayList<>();
        classNames = new ArrayList<>();
        attendanceList = new ArrayList<>();
        statusCounts = new ArrayList<>();
        statusList = new ArrayList<>();
        attendanceAdapter = new TeacherCreateAttendanceAdapter(context, attendanceList, statusList, new Listeners.ItemClickListener() {

            @Override
            public void onItemClick(Object o, Object o1) {
                // The row position arrives boxed as the first argument and picks the row to
                // change.
                int position = (int) o;
                showStatusChooser(position);
            }

            @Override
            public void onItemLongClick(Object o, Object o1) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(attendanceAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

    }



  /**
   * Lists every loaded status. Picking one rewrites the row's status and status id, redraws that
   * row, and moves the counts.
   */
  public void showStatusChooser(int position) {
      View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_status_chooser, null);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      final Dialog dialog = new Dialog(context);
      dialog.setContentView(dialogView, params);
      final TextView tvBack = (TextView) dialogView.findViewById(R.id.tvBack);
      TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
      TextView tvCancel = (TextView) dialogView.findViewById(R.id.tvCancel);
      tvCancel.setVisibility(View.INVISIBLE);
      tvBack.setVisibility(View.VISIBLE);
      RecyclerView statusRecyclerView = (RecyclerView) dialogView.findViewById(R.id.statusRecyclerView);
      tvTitle.setText(R.string.choose_status);

      tvBack.setTypeface(AppUtil.getBoldFont(context));
      statusRecyclerView.setLayoutManager(new LinearLayoutManager(context));
      final StatusRecyclerViewAdapter adapter = new StatusRecyclerViewAdapter(context, statusList);
      adapter.setItemClickListener(new Listeners.ItemClickListener() {
          @Override
          public void onItemClick(Object o, Object o1) {
              int pos = (int) o;
              // pos indexes statusList, because the chooser adapter was built on that same list.
              AttendanceStatusData statusData = statusList.get(pos);
              String status = statusData.getShortName();
              String id = String.valueOf(statusData.getId());
              TeacherAttendance.TeacherAttendanceData attendanceData = attendanceList.get(position);
              // The old status is read before it is overwritten, so updateCounts can take it out
              // of the counts.
              String exStatus = attendanceData.getAttendanceStatus();
              attendanceData.setAttendanceStatus(status);
              attendanceData.setStatusId(id);
              attendanceAdapter.notifyItemChanged(position);
              // Example: a row going from L to P lowers L by one and raises P by one. The dialog
              // closes only after the counts are updated.
              updateCounts(status, exStatus);
              dialog.dismiss();
          }

          @Override
          public void onItemLongClick(Object o, Object o1) {
          }
      });
      tvBack.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // Back closes the chooser and leaves the row and the counts unchanged.
              dialog.dismiss();
          }
      });

      statusRecyclerView.setAdapter(adapter);

      dialog.show();
    }



}
