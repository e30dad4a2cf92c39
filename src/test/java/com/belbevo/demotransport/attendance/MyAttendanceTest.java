/*
 * Checks the month attendance screen against the same month fetched directly through the
 * attendance API. Each test logs in first, builds MyAttendanceActivity (bare, from a dashboard
 * tile, or with an admin intent) and waits until a label shows the fetched figures. It then
 * compares the summary counts and every day's background colour. month builds the query both sides
 * use, COLOURS turns status codes into colour resources, and assertDayColours walks the calendar's
 * laid-out cells. The remaining tests walk the month arrows and check the toast that stops each
 * direction.
 */
package com.belbevo.demotransport.attendance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MyAttendanceActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.StudentAttendance;
import com.belbevo.demotransport.domains.TeacherAttendance;
import com.belbevo.demotransport.services.AttendanceService;
import com.belbevo.demotransport.testutil.Taps;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.click;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.mark;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rows;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The month calendar that the dashboard (or the admin's student details)
 * opens, with the month's figures from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendanceTest {

    /**
     * Builds the query for the first day of the current month. Calendar months start at zero, so
     * index 2 gives "01-3-" followed by the year, with no zero padding. The id travels under the
     * key the caller names.
     */
    private static Map<String, Object> month(String idKey, String id) {
        Calendar today = Calendar.getInstance();
        Map<String, Object> query = new HashMap<>();
        query.put("date", "01-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR));
        query.put(idKey, id);
        return query;
    }

    /**
     * Maps a status code to its colour resource. A status that is not in this map, or a day with
     * no status, is expected to have a transparent background.
     */
    private static final Map<String, Integer> COLOURS = new HashMap<>();

    static {
        COLOURS.put("P", R.color.green_400);
        COLOURS.put("A", R.color.red_400);
        COLOURS.put("L", R.color.orange_300);
        COLOURS.put("HD", R.color.orange_a400);
        COLOURS.put("H", R.color.colorPrimary);
    }

    /** Every day of the shown month has the colour of its status (day of month to status), none without one. */
    private static void assertDayColours(MyAttendanceActivity activity, Map<String, String> statusOfDay) {
        RecyclerView days = activity.findViewById(R.id.calendar);
        int shown = 0;
        for (int i = 0; i < rows(days); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.tv_date);
            // Cells drawn in any other text colour are neither checked nor counted. The final
            // count must then equal the month's length, so the black cells have to be exactly this
            // month's days.
            if (day.getCurrentTextColor() != Color.BLACK) continue;
            // The cell text is the day of the month and serves as the key into statusOfDay, so the
            // keys must be written the same way the cell writes them.
            Integer colour = COLOURS.get(statusOfDay.get(day.getText().toString()));
            // Compares against the last colour set on the cell's background through its shadow. A
            // background that is not a GradientDrawable fails the cast.
            assertEquals("day " + day.getText(), colour == null ? Color.TRANSPARENT : ContextCompat.getColor(activity, colour),
                    shadowOf((GradientDrawable) day.getBackground()).getLastSetColor());
            shown++;
        }
        // A 30-day month needs exactly 30 black cells, no more and no fewer.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), shown);
    }

    /**
     * Fetches the student's month under the key studentid, then checks the screen's labels, the
     * day colours and the year's percentage against that answer.
     */
    private static void assertStudentMonth(MyAttendanceActivity activity, String studentId) throws Exception {
        StudentAttendance answer = AttendanceService.createAttendanceApi().fetchStudentAttendanceData(month("studentid", studentId)).execute().body();
        StudentAttendance.AttendanceSummary expected = answer.getSummary();
        // The screen loads asynchronously, so the present-day label matching the fetched value is
        // the sign that the rest of the summary has arrived too.
        waitFor(() -> text(activity, R.id.presentDays).equals(expected.getCurrentMonthPresentDays()));
        assertEquals(expected.getCurrentMonthAbsentDays(), text(activity, R.id.absentDays));
        assertEquals(expected.getCurrentMonthLeaveDays(), text(activity, R.id.leaveDays));
        Map<String, String> statusOfDay = new HashMap<>();
        // Each record maps days to statuses. Merging them into one map lets a later record
        // overwrite an earlier one for the same day.
        for (Map<String, String> day : answer.getAttendanceRecords()) statusOfDay.putAll(day);
        assertDayColours(activity, statusOfDay);
        assertEquals(expected.getCurrentMonthHoliday(), text(activity, R.id.tv_halfDay_Holiday));
        // Float division then times 100, compared through String.valueOf: 3 present of 4 working
        // gives "75.0". Zero working days yields "NaN" or "Infinity".
        float percent = Float.parseFloat(expected.getTotalPresentDays()) / Float.parseFloat(expected.getTotalWorkingDays()) * 100;
        assertEquals(String.valueOf(percent), text(activity, R.id.tvTextAnnualPercent));
        RecyclerView days = activity.findViewById(R.id.calendar);
        // The adapter may hold more items than the month has days, so only a lower bound is
        // checked here.
        assertTrue(days.getAdapter().getItemCount() >= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void studentSeesTheMonthAndTheYearsPercentage() throws Exception {
        TestLogin.asStudent();
        // Today's date in dd-MM-yyyy goes to mark before the screen opens, so whatever it records
        // falls inside the fetched month.
        mark(AppUtil.getCurrentDate("dd-MM-yyyy"), "1", "3");
        assertStudentMonth(Robolectric.buildActivity(MyAttendanceActivity.class).setup().get(), "103");
    }

    @Test
    public void teacherSeesPresentLateHalfDaysAndWorkingDays() throws Exception {
        TestLogin.asTeacher();
        MyAttendanceActivity activity = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        TeacherAttendance expected = AttendanceService.createAttendanceApi()
                .fetchEmployeeAttendanceData(month("employeeid", "201")).execute().body();
        // The working-days label is the signal that the teacher's answer has reached the screen.
        waitFor(() -> text(activity, R.id.tvWorkingDaysText).equals(expected.getWorkingDays()));
        // The present label leaves out late comings: 10 present with 2 late expects "8".
        // MessageFormat groups digits by locale, so 1000 would read "1,000".
        assertEquals(MessageFormat.format("{0}", expected.countPresentDays() - expected.countLateComings()), text(activity, R.id.presentDays));
        assertEquals(MessageFormat.format("{0}", expected.countLateComings()), text(activity, R.id.tv_lateComing));
        assertEquals(MessageFormat.format("{0}", expected.countHalfDays()), text(activity, R.id.tv_halfDay_Holiday));
        assertEquals(expected.getTotalAbsentDays(), text(activity, R.id.absentDays));
        assertEquals(expected.getTotalLeaveDays(), text(activity, R.id.leaveDays));
        Map<String, String> statusOfDay = new HashMap<>();
        // Teacher records map each day to a DayAttendance; only its status feeds the colour check.
        for (Map<String, TeacherAttendance.DayAttendance> days : expected.getAttendanceRecords()) {
            for (Map.Entry<String, TeacherAttendance.DayAttendance> day : days.entrySet()) statusOfDay.put(day.getKey(), day.getValue().getStatus());
        }
        assertDayColours(activity, statusOfDay);
    }

    @Test
    public void adminSeesTheChosenStudentsMonth() throws Exception {
        TestLogin.asAdmin();
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentId("101");
        // The admin path needs TYPE set to ADMIN_STUDENT_DETAILS and the student in DATA. Only the
        // id is set, and that id is the one compared.
        Intent intent = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        assertStudentMonth(Robolectric.buildActivity(MyAttendanceActivity.class, intent).setup().get(), "101");
    }

    /** From the dashboard's tile, back month by month to the session's first month (the login's academic year) and no further. */
    @Test
    public void parentGoesBackToTheSessionsFirstMonth() {
        TestLogin.asParent();
        MyAttendanceActivity activity = Robolectric.buildActivity(MyAttendanceActivity.class, Taps.tile("Attendance")).setup().get();
        // The month label contains a comma only once the screen has filled it in.
        waitFor(() -> text(activity, R.id.currentMonth).contains(","));
        String stop = "Attendance is available for current session only";
        // At most 24 clicks, so a screen that never shows the stop toast still ends the loop. The
        // loop also stops as soon as that toast is the latest one.
        for (int i = 0; i < 24 && !stop.equals(ShadowToast.getTextOfLatestToast()); i++) {
            String shown = text(activity, R.id.currentMonth);
            click(activity.findViewById(R.id.prevMonth));
            // Each click waits for either the stop toast or a changed label, so no click is sent
            // before the previous month has loaded.
            waitFor(() -> stop.equals(ShadowToast.getTextOfLatestToast()) || !text(activity, R.id.currentMonth).equals(shown));
        }
        assertEquals("April, 2026", text(activity, R.id.currentMonth));
    }

    @Test
    public void upcomingMonthsAreNotFetched() {
        TestLogin.asStudent();
        MyAttendanceActivity activity = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        // The assertion runs straight after the click without waiting, so the refusal must be
        // shown without any network round trip.
        click(activity.findViewById(R.id.nextMonth));
        assertEquals("Attendance can't be fetched for upcoming months", ShadowToast.getTextOfLatestToast());
    }
}
