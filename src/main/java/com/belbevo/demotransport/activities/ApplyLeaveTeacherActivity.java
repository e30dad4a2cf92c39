/*
 * Lets a staff member pick a date range, a half-day session for each end, a leave type and a
 * reason, and then submits the request to the leaves API after a confirmation dialog. onCreate
 * binds the views, then initState asks the local database for leave types, whose rows come back
 * through onDataLoaded. setupAdapters installs the session lists and a constant fallback leave
 * type list, and setupSpinnerListeners copies each selection into fromSession, toSession and
 * leaveTypeId. applyLeave validates the form, confirms, shows progress and calls submitLeave. The
 * callback of submitLeave hides the progress and, on success, opens TeacherLeaveActivity and
 * closes this screen.
 */
package com.belbevo.demotransport.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.ConstantSpinnerBean;
import com.belbevo.demotransport.domains.tables.LeaveType;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.CustomSpinnerForConstant;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveTeacherActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    private static final String TAG = ApplyLeaveTeacherActivity.class.getSimpleName();
    @BindView(R.id.tv_dateFromTxt)
    TextView tv_dateFromTxt;
    @BindView(R.id.et_reasonValue)
    TextView et_reasonValue;
    @BindView(R.id.tv_dateFromValue)
    TextView tv_dateFromValue;
    @BindView(R.id.tv_dateToTxt)
    TextView tv_dateToTxt;
    @BindView(R.id.tv_dateToValue)
    TextView tv_dateToValue;
    @BindView(R.id.tv_leaveForFrom)
    TextView tv_leaveForFrom;
    @BindView(R.id.tv_leaveForTo)
    TextView tv_leaveForTo;

    @BindView(R.id.tv_leaveType)
    TextView tv_leaveType;

    @BindView(R.id.tv_reasonTxt)
    TextView tv_reasonTxt;
    /**
     * A single adapter instance backs both session spinners, so the from and to sessions offer the
     * same half-day choices.
     */
    CustomSpinnerForConstant leaveFromAdapter;
    @BindView(R.id.sp_leaveforFrom)
    Spinner sp_leaveforFrom;
    @BindView(R.id.sp_leaveForTo)
    Spinner sp_leaveForTo;
    @BindView(R.id.sp_leaveType)
    Spinner sp_leaveType;
    CustomSpinnerForConstant leaveTypeAdapter;
    /**
     * These are set only by the spinner listeners and stay null until a spinner reports a
     * selection; they are sent to the server as they are.
     */
    String fromSession;
    String toSession;
    Resources resources;
    /**
     * Filled by onDataLoaded. Whether it is empty decides how the leave type listener maps a
     * position to an id.
     */
    private List<LeaveType> leaveTypes;
    private String[] leaveTypeNames;
    /**
     * An empty string means no leave type has been chosen; the prompt row and the "not defined"
     * case both reset it to empty.
     */
    private String leaveTypeId = "";

    // submit leave
    private void submitLeave() {

        // applyLeave shows the progress dialog before calling this method, so the offline branch
        // has to hide it as well.
        if (isConnected()) {
            String dateFrom = tv_dateFromValue.getText().toString().trim();
            String dateTo = tv_dateToValue.getText().toString().trim();
            String reason = et_reasonValue.getText().toString().trim();

            // The pickers write dd/MM/yyyy, so only the separators change: dd/MM/yyyy becomes
            // dd-MM-yyyy.
            dateFrom = dateFrom.replace("/", "-");
            dateTo = dateTo.replace("/", "-");


            LeavesService.getLeavesApiAlt().createStaffLeave(String.valueOf(PreferenceService.getInstance().getPreference("EmployeeId")),
                    dateFrom, dateTo, reason, fromSession, toSession, leaveTypeId)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            hideProgress();
                            // The time-out message is shown only when the throwable's message is
                            // exactly "timeout", ignoring case; any other failure gets the generic
                            // error.
                            showToast(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));

                        }

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            String resp = response.body();
                            hideProgress();

                            // Success is a body equal to the R.string.successful text, ignoring
                            // case. Any other body is shown as the error text. Retrofit returns a
                            // null body for non-2xx responses, which ends in the generic message.
                            if (resp != null && resp.equalsIgnoreCase(getResources().getString(R.string.successful))) {
                                showToast(getString(R.string.applied_leave));

                                // Finishing after starting the list screen keeps Back from
                                // returning to a form that was already submitted.
                                Intent intent = new Intent(ApplyLeaveTeacherActivity.this, TeacherLeaveActivity.class);
                                startActivity(intent);
                                finish();

                            } else if (resp != null) {
                                showToast(resp);
                            } else {
                                showToast(getString(R.string.an_error_occurred));
                            }
                        }
                    });
        } else {
            hideProgress();
            showToast(getString(R.string.noInternet));
        }


    }

    private void setupSpinnerListeners() {
        sp_leaveforFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items in the session adapter are ConstantSpinnerBean, and their id is the
                // session code sent to the server.
                ConstantSpinnerBean spinnerBean = (ConstantSpinnerBean) parent.getItemAtPosition(position);
                fromSession = spinnerBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_leaveForTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ConstantSpinnerBean spinnerBean = (ConstantSpinnerBean) parent.getItemAtPosition(position);
                toSession = spinnerBean.getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_leaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With database types loaded, the adapter holds names with a prompt at index 0, so
                // position 0 gives an empty id and position n gives the id of leaveTypes.get(n -
                // 1); for example, position 2 maps to the second loaded type. Otherwise the
                // constant adapter is in place, and the id comes from its ConstantSpinnerBean
                // item.
                if (leaveTypes.size() > 0) {
                    leaveTypeId = (position != 0) ? String.valueOf(leaveTypes.get(position - 1).getId()) : "";

                } else {
                    ConstantSpinnerBean spinnerBean = (ConstantSpinnerBean) parent.getItemAtPosition(position);
                    leaveTypeId = spinnerBean.getId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Styles the labels, requests the leave types from the local database and resets the leave type lists.
     */
    private void initState() {
        AppUtil.setPrimaryTextStyle(tv_dateFromTxt, this);
        AppUtil.setPrimaryTextStyle(tv_leaveForFrom, this);
        AppUtil.setPrimaryTextStyle(tv_dateToTxt, this);
        AppUtil.setPrimaryTextStyle(tv_leaveForTo, this);
        AppUtil.setPrimaryTextStyle(tv_leaveType, this);
        AppUtil.setPrimaryTextStyle(tv_reasonTxt, this);


        //  getting leave Type details locally
        DatabaseOperations.runQuery(this, R.string.getLeaveTypeData, "");

        // The list is only cleared and refilled later, never replaced, so the listener's size
        // check always sees the latest load.
        leaveTypes = new ArrayList<>();

        leaveTypeNames = new String[]{};

    }

    private void setupAdapters() {

        // Kept in a field because setupLeaveTypeAdapter passes it to its adapter as well.
        resources = getResources();
        ArrayList<ConstantSpinnerBean> halfDayTypes = AppUtil.getHalfDayTypes();

        leaveFromAdapter = new CustomSpinnerForConstant(ApplyLeaveTeacherActivity.this, resources, R.layout.custom_spinner_row, halfDayTypes);
        sp_leaveforFrom.setAdapter(leaveFromAdapter);
        sp_leaveForTo.setAdapter(leaveFromAdapter);

        // The constant list goes in only while no database rows have been loaded; if onDataLoaded
        // has already filled leaveTypes, the adapter from populateLeaveTypes is kept.
        if (leaveTypes == null || leaveTypes.size() == 0) {
            setupLeaveTypeAdapter();
        }
    }

    private void setupLeaveTypeAdapter() {
        //leave Type
        ArrayList<ConstantSpinnerBean> leaveType = AppUtil.getLeaveTypes();
        leaveTypeAdapter = new CustomSpinnerForConstant(ApplyLeaveTeacherActivity.this, resources, R.layout.custom_spinner_row, leaveType);
        sp_leaveType.setAdapter(leaveTypeAdapter);
    }


    /**
     * Populating Leave Types.
     */
    private void populateLeaveTypes() {

        // The names array is one longer than the list, with the prompt at slot 0. Three loaded
        // types give four entries, the names at indexes 1 to 3, which matches the position - 1
        // mapping in the listener.
        if (leaveTypes.size() > 0) {
            leaveTypeNames = new String[leaveTypes.size() + 1];
            sp_leaveType.setClickable(true);
            leaveTypeNames[0] = getString(R.string.selectLeaveType);
            int i = 0;
            for (LeaveType type : leaveTypes) {
                i++;
                leaveTypeNames[i] = type.getName();
            }
        } else {
            leaveTypeNames = new String[]{"Leave Type not defined"};
            sp_leaveType.setClickable(false);
            leaveTypeId = "";
        }
        CustomSpinnerAdapter customLeaveTypeAdapter = new CustomSpinnerAdapter(this, leaveTypeNames);
        sp_leaveType.setAdapter(customLeaveTypeAdapter);
    }

    @Override
    public void onDataLoaded(List<?> list) {
        // Acts only on a non-empty result whose first element is a LeaveType; that check is what
        // backs the unchecked cast. An empty result leaves the current adapter in place.
        if (list != null && list.size() > 0 && list.get(0).getClass() == LeaveType.class) {
            leaveTypes.clear();
            leaveTypes.addAll((Collection<? extends LeaveType>) list);
            populateLeaveTypes();

        }
    }

    /**
     * Applies leave.
     */
    @OnClick(R.id.btn_applyTeacherLeave)
    public void applyLeave() {
        // Progress is shown only after the user confirms; choosing cancel just dismisses the
        // dialog and sends nothing.
        if (validateForm()) {
            AppUtil.showConfirmDialog(ApplyLeaveTeacherActivity.this, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    showProgressWithMessage(ApplyLeaveTeacherActivity.this, getString(R.string.applying_leave));
                    submitLeave();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {

                    dialog.dismiss();
                }
            }, getString(R.string.sure_apply_leave), true);

        }
    }

    /**
     * Validates add leave form.
     *
     * @return boolean
     */
    public boolean validateForm() {
        // Runs its checks in order and shows a toast only for the first one that fails. Text that
        // cannot be parsed leaves the matching Date null, with the exception printed.
        String message;
        String date_to = tv_dateToValue.getText().toString().trim();
        String date_from = tv_dateFromValue.getText().toString().trim();

        String reason = et_reasonValue.getText().toString().trim();

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());


        //Setting dates
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = sdf.parse(date_from);
            d2 = sdf.parse(date_to);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // checking that both dates, the leave type and the reason are given and the from date is not after the to date
        if (TextUtils.isEmpty(date_from) || date_from.equalsIgnoreCase(getString(R.string.select_a_date))) {
            message = getString(R.string.select_from_date);
        } else if (TextUtils.isEmpty(date_to) || date_to.equalsIgnoreCase(getString(R.string.select_a_date))) {
            message = getString(R.string.select_to_date);
        } else if (sp_leaveType.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.selectLeaveType))) {
            message = getString(R.string.selectLeaveType);
        } else if (TextUtils.isEmpty(reason)) {
            message = getString(R.string.enter_valid_reason);
        } else {
            assert d1 != null;
            // compareTo is zero or negative when the from date is on or before the to date, so a
            // single-day leave passes and a reversed range shows the to_date_greater message.
            if (d1.compareTo(d2) <= 0) {
                return true;
            }
            message = getString(R.string.to_date_greater);
        }
        showToast(message);
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_leave_teacher);

        // Binding has to come before initState, which styles the bound labels, and before
        // setupAdapters and setupSpinnerListeners, which use the spinners.
        ButterKnife.bind(this);

        setupToolbar();

        initState();

        setupAdapters();

        // The listeners are attached last, after the adapters they read items from are in place.
        setupSpinnerListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_dateFromValue)
    public void selectFromDate() {
        // The three school ids listed here pass true to MyCalendar and every other school passes
        // false; the value 1 is the same in both branches.
        if (ServerData.getSchoolId() == 64 || ServerData.getSchoolId() == 65 || ServerData.getSchoolId() == 66) {
            new MyCalendar(this, tv_dateFromValue, true, 1);
        } else {
            new MyCalendar(this, tv_dateFromValue, false, 1);
        }
    }

    @OnClick(R.id.tv_dateToValue)
    public void selectToDate() {
        // Uses the same school id check as selectFromDate, so both date pickers behave alike.
        if (ServerData.getSchoolId() == 64 || ServerData.getSchoolId() == 65 || ServerData.getSchoolId() == 66) {
            new MyCalendar(this, tv_dateToValue, true, 1);
        } else {
            new MyCalendar(this, tv_dateToValue, false, 1);
        }
    }


}
