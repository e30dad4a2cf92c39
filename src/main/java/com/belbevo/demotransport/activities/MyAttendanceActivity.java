/*
 * Shows one month of attendance as a seven-column calendar with a summary panel, either for a
 * student or parent or for a teacher or admin, depending on the stored role and the launching
 * intent. onCreate reads the role and intent extras, sets fonts and role-based visibility, then
 * builds the day list for the current month. Building the list draws the calendar at once with no
 * data and then requests attendance over the network. Each response is kept in attendanceData and
 * redrawn through refreshCalendarView, which also fills the summary. Next month steps forward
 * unless the displayed month index is today's; previous month first reads the local user record
 * and steps back only while the academic year's start month has not been reached.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.MyAttendanceAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.StudentAttendance;
import com.belbevo.demotransport.domains.TeacherAttendance;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.AttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.InternetCheck;
import com.belbevo.demotransport.utils.PreferenceService;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocalDatabase so the user query started from previousMonth reports back to
 * onDataLoaded.
 */
public class MyAttendanceActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.prevMonth)
    TextView previousMonth;
    @BindView(R.id.currentMonth)
    TextView currentMonth;
    @BindView(R.id.nextMonth)
    TextView nextMonth;
    @BindView(R.id.calenderHeaderGrid)
    GridView calendarHeaderGrid;
    @BindView(R.id.calendar)
    RecyclerView calendarView;
    @BindView(R.id.present_tv)
    TextView present_tv;
    @BindView(R.id.p_nod_tv)
    TextView p_nod_tv;
    @BindView(R.id.presentDays)
    TextView presentDays;

    @BindView(R.id.holiday_tv)
    TextView holiday_tv;
    @BindView(R.id.h_nod_tv)
    TextView h_nod_tv;
    @BindView(R.id.tv_halfDay_Holiday)
    TextView tv_halfDay_Holiday;

    @BindView(R.id.tvPresentDays)
    TextView tvPresentDays;
    @BindView(R.id.tvTextAnnualPercent)
    TextView tvTextAnnualPercent;
    @BindView(R.id.tvAnnualPercentage)
    TextView tvAnnualPercentage;
    @BindView(R.id.tvNoOfDaysPresent)
    TextView tvNoOfDaysPresent;
    @BindView(R.id.tvWorkingDaysText)
    TextView tvWorkingDaysText;
    @BindView(R.id.tvNoOfDays)
    TextView tvNoOfDays;
    @BindView(R.id.tvWorkingDays)
    TextView tvWorkingDays;

    @BindView(R.id.absent_tv)
    TextView absent_tv;
    @BindView(R.id.a_nod_tv)
    TextView a_nod_tv;
    @BindView(R.id.absentDays)
    TextView absentDays;
    @BindView(R.id.leave_tv)
    TextView leave_tv;
    @BindView(R.id.tv_lateComing)
    TextView tv_lateComing;
    @BindView(R.id.leaveDays)
    TextView leaveDays;
    @BindView(R.id.l_nod_tv)
    TextView l_nod_tv;
    @BindView(R.id.workingDays)
    TextView workingDays;
    @BindView(R.id.working_dat_tv)
    TextView working_dat_tv;
    @BindView(R.id.ll_lateComing)
    LinearLayout ll_lateComing;
    @BindView(R.id.lateComingNo_tv)
    TextView lateComingNo_tv;
    @BindView(R.id.lateComing_tv)
    TextView lateComing_tv;

    //Teacher
    @BindView(R.id.llWorkingDaysLayout)
    LinearLayout llWorkingDaysLayout;
    //Student
    @BindView(R.id.llMoreAttendanceInfo)
    LinearLayout llMoreAttendanceInfo;

    /**
     * Zero-based month on display, as in Calendar.MONTH (0 is January); paired with currentYear
     * and changed only by the month navigation.
     */
    private int currentMonthIndex;
    private int currentYear;
    /**
     * Holds a StudentAttendance or TeacherAttendance from the last response, or null after a month
     * change until the next response arrives; the adapter and showAttendanceSummary branch on its
     * runtime type.
     */
    private Object attendanceData;
    /**
     * Day cells as "day-month-year" strings with a zero-based month, cleared and refilled by
     * buildCalendarDays and handed to each new adapter.
     */
    private List<String> calendarDays = new ArrayList<>();
    /**
     * Role read from preferences; compared case-insensitively for visibility but matched exactly
     * in the switch of loadAttendanceForRole.
     */
    private String loggedInRole;
    /**
     * Value of the TYPE extra; "ADMIN_STUDENT_DETAILS" makes the screen load the student held in
     * selectedId.
     */
    private String userType = "";
    /**
     * Student id from the DATA extra; stays null when the extra is absent and becomes empty when
     * the extra holds null.
     */
    private String selectedId;

    /**
     * Starts from the current instant and overwrites year, month and day, so the time of day is
     * kept; the caller formats only month and year.
     */
    private Date getFirstDayOfMonth(int Month, int Year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Year, Month, 1);
        return calendar.getTime();
    }

    /**
     * Fills the summary panel from whichever attendance type arrived. Student data shows the month
     * counts and annual totals as given, with "N/A" for null or empty strings, and hides the
     * working-days row; teacher data is counted from its records and shows that row.
     */
    private void showAttendanceSummary(Object data) {
        if (data instanceof StudentAttendance) {
            StudentAttendance.AttendanceSummary temporaryData = ((StudentAttendance) data).getSummary();
            holiday_tv.setText(R.string.holiday);
            if (temporaryData != null) {
                String totalPresentDays = temporaryData.getTotalPresentDays();
                String totalWorkingDays = temporaryData.getTotalWorkingDays();

                String currentMonthPresentDays = temporaryData.getCurrentMonthPresentDays();
                String currentMonthWorkingDays = temporaryData.getCurrentMonthWorkingDays();
                String currentMonthHoliday = temporaryData.getCurrentMonthHoliday();
                String currentMonthAbsent = temporaryData.getCurrentMonthAbsentDays();
                String currentMonthLeave = temporaryData.getCurrentMonthLeaveDays();

                presentDays.setText(currentMonthPresentDays != null && !TextUtils.isEmpty(currentMonthPresentDays) ? MessageFormat.format("{0}", currentMonthPresentDays) : "N/A");
                tv_halfDay_Holiday.setText(currentMonthHoliday != null && !TextUtils.isEmpty(currentMonthHoliday) ? MessageFormat.format("{0}", currentMonthHoliday) : "N/A");
                absentDays.setText(currentMonthAbsent != null && !TextUtils.isEmpty(currentMonthAbsent) ? MessageFormat.format("{0}", currentMonthAbsent) : "N/A");
                leaveDays.setText(currentMonthLeave != null && !TextUtils.isEmpty(currentMonthLeave) ? MessageFormat.format("{0}", currentMonthLeave) : "N/A");
                workingDays.setText(totalWorkingDays != null && !TextUtils.isEmpty(totalWorkingDays) ? MessageFormat.format("{0}", totalWorkingDays) : "N/A");

                tvPresentDays.setText(totalPresentDays != null && !TextUtils.isEmpty(totalPresentDays) ? MessageFormat.format("{0}", totalPresentDays) : "N/A");
                // Annual percentage is total present / total working × 100, e.g. 45 and 60 give
                // 75.0; both strings must be numeric, since Float.parseFloat throws
                // NumberFormatException otherwise.
                if (totalPresentDays != null && !TextUtils.isEmpty(totalPresentDays) && totalWorkingDays != null && !TextUtils.isEmpty(totalWorkingDays)) {
                    Float value = (Float.parseFloat(totalPresentDays) / Float.parseFloat(totalWorkingDays)) * 100;
                    tvTextAnnualPercent.setText(String.valueOf(value));
                } else {
                    tvTextAnnualPercent.setText("N/A");
                }
            }
            // Overrides the visibility set in applyRoleVisibility according to the data type
            // actually shown.
            llWorkingDaysLayout.setVisibility(View.GONE);
        } else if (data instanceof TeacherAttendance) {
            TeacherAttendance temporaryData = ((TeacherAttendance) data);

            // For teachers the second label becomes half-day, so tv_halfDay_Holiday holds half
            // days instead of holidays.
            holiday_tv.setText(R.string.halfDay);

            // Late comings are subtracted so they appear only in tv_lateComing, e.g. 20 present
            // with 3 late gives 17; MessageFormat formats the float through NumberFormat, so 17.0
            // shows as "17".
            float totalPresent = temporaryData.countPresentDays() - temporaryData.countLateComings();
            presentDays.setText(MessageFormat.format("{0}", totalPresent));
            tv_halfDay_Holiday.setText(MessageFormat.format("{0}", temporaryData.countHalfDays()));
            absentDays.setText(MessageFormat.format("{0}", temporaryData.getTotalAbsentDays()));
            leaveDays.setText(MessageFormat.format("{0}", temporaryData.getTotalLeaveDays()));

            tvWorkingDaysText.setText(MessageFormat.format("{0}", temporaryData.getWorkingDays()));
            tv_lateComing.setText(MessageFormat.format("{0}", temporaryData.countLateComings()));
            llWorkingDaysLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks connectivity first, then posts the student request with the date and studentid built
     * in loadAttendanceForRole. Retrofit delivers the callbacks on the main thread, so views are
     * updated directly.
     */
    private void fetchStudentAttendance(final Map<String, Object> params) {
        new InternetCheck(this, new InternetCheck.InternetStatus() {
            @Override
            public void onInternetStatus(Boolean internet, String message) {
                if (internet) {
                    showProgressWithMessage(MyAttendanceActivity.this, getString(R.string.getting_data));
                    Call<StudentAttendance> call = AttendanceService.createAttendanceApi().fetchStudentAttendanceData(params);
                    call.enqueue(new Callback<StudentAttendance>() {
                        @Override
                        public void onResponse(Call<StudentAttendance> call, Response<StudentAttendance> response) {
                            // A null body, which Retrofit also returns for non-2xx responses,
                            // keeps the current attendanceData and only shows a toast.
                            StudentAttendance attendanceData = response.body();
                            hideProgress();
                            if (attendanceData != null) {
                                // Qualified because the local variable of the same name shadows
                                // the field.
                                MyAttendanceActivity.this.attendanceData = attendanceData;
                                refreshCalendarView();
                            } else {
                                showToast(getString(R.string.no_data_available));
                            }
                        }

                        @Override
                        public void onFailure(Call<StudentAttendance> call, Throwable t) {
                            handleError(t, MyAttendanceActivity.this);
                            hideProgress();
                            // Only a throwable whose message equals "timeout", ignoring case, gets
                            // the timeout text; anything else gets the generic error.
                            showToast((getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ?
                                    R.string.time_out : R.string.an_error_occurred)));

                        }
                    });
                } else {
                    showToast(getString(R.string.slow_internet_or_no_internet_alert));
                }
            }
        });
    }

    /**
     * Returns true when the academic year's start month, read from the first user record, differs
     * from the displayed month or year, meaning the calendar may step back further. A null record
     * or an unparsable date returns false, which blocks going back. The list must hold at least
     * one element, which onDataLoaded checks.
     */
    private Boolean isDateOutsideCurrentMonth(List<User> user) {

        User usr = user.get(0);
        if (usr == null)
            return false;

        // Expects dd-MM-yyyy; on ParseException date stays null and the method returns false.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Date date = null;
        try {
            date = inputFormat.parse(usr.getAcademicYearFromDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null)
            return false;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        if (month != currentMonthIndex || year != currentYear) {
            return true;
        } else
            return false;

    }

    /**
     * Same flow as fetchStudentAttendance but against the employee endpoint with
     * TeacherAttendance; here the progress is hidden before the body is read.
     */
    private void fetchTeacherAttendance(final Map<String, Object> params) {
        new InternetCheck(this, new InternetCheck.InternetStatus() {
            @Override
            public void onInternetStatus(Boolean internet, String message) {
                if (internet) {
                    showProgressWithMessage(MyAttendanceActivity.this, getString(R.string.getting_data));
                    Call<TeacherAttendance> call = AttendanceService.createAttendanceApi().fetchEmployeeAttendanceData(params);
                    call.enqueue(new Callback<TeacherAttendance>() {
                        @Override
                        public void onResponse(Call<TeacherAttendance> call, Response<TeacherAttendance> response) {
                            hideProgress();
                            TeacherAttendance attendanceData = response.body();
                            if (attendanceData != null) {
                                MyAttendanceActivity.this.attendanceData = attendanceData;
                                refreshCalendarView();
                            } else {
                                showToast(getString(R.string.no_data_available));
                            }
                        }

                        @Override
                        public void onFailure(Call<TeacherAttendance> call, Throwable t) {
                            handleError(t, MyAttendanceActivity.this);
                            hideProgress();
                            showToast((getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred)));
                        }
                    });
                } else {
                    showToast(getString(R.string.slow_internet_or_no_internet_alert));
                }
            }
        });
    }

    /**
     * Headings get the bold face and value fields the regular face.
     */
    private void applyTypefaces() {
        Typeface boldFont = AppUtil.getBoldTypeface(this);
        Typeface regularFont = AppUtil.getRegularTypeface(this);

        present_tv.setTypeface(boldFont);
        absent_tv.setTypeface(boldFont);
        holiday_tv.setTypeface(boldFont);
        leave_tv.setTypeface(boldFont);
        working_dat_tv.setTypeface(boldFont);
        currentMonth.setTypeface(boldFont);
        lateComing_tv.setTypeface(boldFont);
        tvNoOfDaysPresent.setTypeface(boldFont);
        tvAnnualPercentage.setTypeface(boldFont);
        tvWorkingDays.setTypeface(boldFont);

        p_nod_tv.setTypeface(regularFont);
        a_nod_tv.setTypeface(regularFont);
        h_nod_tv.setTypeface(regularFont);
        l_nod_tv.setTypeface(regularFont);
        lateComingNo_tv.setTypeface(regularFont);
        tvTextAnnualPercent.setTypeface(regularFont);
        tvPresentDays.setTypeface(regularFont);
        tvNoOfDays.setTypeface(regularFont);
        presentDays.setTypeface(regularFont);
        absentDays.setTypeface(regularFont);
        workingDays.setTypeface(regularFont);
        tv_halfDay_Holiday.setTypeface(regularFont);
        leaveDays.setTypeface(regularFont);
        tv_lateComing.setTypeface(regularFont);
        tvWorkingDaysText.setTypeface(regularFont);
    }

    /**
     * Must run before applyRoleVisibility and loadAttendanceForRole, which read all three fields;
     * without a TYPE extra userType stays empty.
     */
    private void loadIntentData() {
        loggedInRole = PreferenceService.getInstance().getString("UserType");

        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            userType = intent.getStringExtra("TYPE");
        }
        if (intent.hasExtra("DATA")) {
            AdminStudentDetailsData data = intent.getParcelableExtra("DATA");
            selectedId = data != null ? data.getStudentId() : "";
        }
    }

    /**
     * Student and parent roles see the extra attendance block but not working days; late comings
     * are hidden for them and when an admin views a student. loggedInRole must be non-null, as
     * equalsIgnoreCase is called on it.
     */
    private void applyRoleVisibility() {
        previousMonth.setTypeface(AppUtil.getRegularTypeface(this));
        nextMonth.setTypeface(AppUtil.getRegularTypeface(this));

        llWorkingDaysLayout.setVisibility(loggedInRole.equalsIgnoreCase("student") || loggedInRole.equalsIgnoreCase("parent") ? View.GONE : View.VISIBLE);

        llMoreAttendanceInfo.setVisibility(loggedInRole.equalsIgnoreCase("student") || loggedInRole.equalsIgnoreCase("parent") ? View.VISIBLE : View.GONE);

        ll_lateComing.setVisibility(loggedInRole.equalsIgnoreCase("student") || loggedInRole.equalsIgnoreCase("parent") ||
                userType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS") ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds the cells for currentMonthIndex and currentYear: previous-month days before the
     * 1st, every day of the month, then next-month days. It draws the grid at once and then starts
     * the fetch, so callers that change the month clear attendanceData first.
     */
    private void buildCalendarDays() {
        calendarDays.clear();
        int m = currentMonthIndex, y = currentYear;

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(y, m, 1);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so weekNum - 1 cells precede the 1st; a month
        // starting on Wednesday gets 3.
        int weekNum = calendar.get(Calendar.DAY_OF_WEEK);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Computing Next & Previous year and month
        int nextMonth, prevMonth, nextYear = y, prevYear = y;
        // Wraps the year: January's previous month is 11 of the prior year, December's next month
        // is 0 of the following year.
        if (m == Calendar.JANUARY) {
            nextMonth = m + 1;
            prevMonth = 11;
            prevYear -= 1;
        } else if (m == Calendar.DECEMBER) {
            nextMonth = 0;
            nextYear = y + 1;
            prevMonth = m - 1;
        } else {
            nextMonth = m + 1;
            prevMonth = m - 1;
        }

        // Adding days of prev month
        calendar = Calendar.getInstance();
        calendar.set(prevYear, prevMonth, 1);
        int prevMaxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Raising maxDays by weekNum - 1 and then looping to maxDays - weekNum + 1 keeps the loop
        // count at the month's real length.
        maxDays += weekNum - 1;

        for (int i = 1; i <= weekNum - 1; i++) {
            // Leading cells count up to the previous month's last day: a 30-day previous month
            // with weekNum 4 yields 28, 29 and 30.
            calendarDays.add(prevMaxDays - weekNum + 1 + i + "-" + prevMonth + "-" + prevYear);
        }

        for (int i = 1; i <= maxDays - weekNum + 1; i++) {
            calendarDays.add(i + "-" + m + "-" + y);
        }

        // Adds next-month days numbered from 1; the count is one less than the list size modulo 7,
        // so 34 cells get 5 more and a size divisible by 7 gets none.
        for (int i = 1; i < calendarDays.size() % 7; i++) {
            calendarDays.add(i + "-" + nextMonth + "-" + nextYear);
        }

        // Draws the grid before data arrives; the response calls refreshCalendarView again with
        // the data.
        refreshCalendarView();

        loadAttendanceForRole();
    }

    /**
     * Builds the request for the displayed month and picks the endpoint. The date is day 01 with a
     * one-based, unpadded month, so month index 2 sends "01-3-" followed by the year.
     */
    private void loadAttendanceForRole() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", "01" + "-" + (currentMonthIndex + 1) + "-" + currentYear);

        String idParamKey;
        Object idParamValue = "";
        // Outside the admin-student view the role decides: student and parent break out of the
        // labeled block to the student request with the stored StudentId; teacher and admin send
        // EmployeeId to the teacher request and return; any other role returns with no request.
        // The switch matches case exactly and throws NullPointerException on a null role.
        if (!(userType != null && userType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS"))) {
            value:
            {
                switch (loggedInRole) {
                    case "student":
                    case "parent":
                        idParamKey = "studentid";
                        idParamValue = PreferenceService.getInstance().getValue("StudentId");
                        break value;

                    case "teacher":
                    case "admin":
                        params.put("employeeid", PreferenceService.getInstance().getValue("EmployeeId"));
                        fetchTeacherAttendance(params);
                        ll_lateComing.setVisibility(View.VISIBLE);
                        return;
                }
                return;
            }

        } else {
            // An admin viewing a student uses the id taken from the intent.
            idParamKey = "studentid";
            idParamValue = selectedId;
        }

        params.put(idParamKey, idParamValue);
        fetchStudentAttendance(params);
    }

    /**
     * Sets the title as "MMMM, yyyy" and attaches a new seven-column layout and adapter on every
     * call. While attendanceData is null the summary views keep their previous text.
     */
    private void refreshCalendarView() {
        currentMonth.setText(new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()).format(getFirstDayOfMonth(currentMonthIndex, currentYear)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
        calendarView.setLayoutManager(gridLayoutManager);
        calendarView.setAdapter(new MyAttendanceAdapter(this, attendanceData, calendarDays, currentMonthIndex));
        if (attendanceData != null)
            showAttendanceSummary(attendanceData);
    }

    /**
     * Going back depends on the stored user's academic year start, so this only starts the
     * database query; onDataLoaded hides the progress and decides.
     */
    @OnClick(R.id.prevMonth)
    void previousMonth() {

        showProgress(this);
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }

    /**
     * Compares only the month index with today's, so moving forward stops at the current month. A
     * connection is required before the month changes; then old data is cleared and the cells are
     * rebuilt.
     */
    @OnClick(R.id.nextMonth)
    void nextMonth() {
        Calendar cal = Calendar.getInstance();
        int monthInt = cal.get(Calendar.MONTH);

        if (currentMonthIndex == monthInt) {
            showToast("Attendance can't be fetched for upcoming months");
        } else {
            if (isConnected()) {
                // December wraps to month 0 of the next year.
                if (currentMonthIndex == Calendar.DECEMBER) {
                    currentMonthIndex = 0;
                    currentYear += 1;
                } else {
                    currentMonthIndex += 1;
                }
                attendanceData = null;
                buildCalendarDays();
            } else
                Toast.makeText(this, "Internet/wi-fi not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Binding must precede every view access, and loadIntentData must precede applyRoleVisibility.
     * The title set here is replaced by refreshCalendarView during buildCalendarDays.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_my_attendance);
        ButterKnife.bind(this);

        setupToolbar();
        loadIntentData();
        applyTypefaces();
        applyRoleVisibility();


        // Header row shows the weekday names from AppUtil above the seven-column grid.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.layout_spinner_textview, AppUtil.weekDayNames);
        calendarHeaderGrid.setAdapter(arrayAdapter);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        currentMonth.setText(dateFormat.format(calendar.getTime()));
        currentMonthIndex = calendar.get(Calendar.MONTH);
        currentYear = calendar.get(Calendar.YEAR);
        buildCalendarDays();
    }

    /**
     * Receives the user query from previousMonth. Null means a database error and an empty list
     * means no user; otherwise the cast assumes the getUser query returns User records. Steps back
     * one month only when the academic start month has not been reached and a connection exists,
     * wrapping January to December of the prior year.
     */
    @Override
    public void onDataLoaded(List<?> records) {
        hideProgress();
        if (records == null) {
            showToast(getString(R.string.database_error));
        } else {
            if (records.size() > 0) {
                if (isDateOutsideCurrentMonth((List<User>) records)) {
                    if (isConnected()) {
                        if (currentMonthIndex == Calendar.JANUARY) {
                            currentMonthIndex = 11;
                            currentYear -= 1;
                        } else {
                            currentMonthIndex -= 1;
                        }
                        attendanceData = null;
                        buildCalendarDays();
                    } else {
                        showToast(getString(R.string.noInternet));
                    }
                } else {
                    showToast("Attendance is available for current session only");
                }
            } else {
                showToast(
                        getString(R.string.no_data_available));
            }
        }


    }
}
