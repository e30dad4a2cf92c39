/*
 * Drives the teacher's attendance screen, rebuilt after a teacher login before every test. page
 * picks a fragment (0 marks attendance, 1 shows marked attendance), selects section V-A and waits
 * for its two students. The tests then mark and submit a status, read the shown statuses and
 * counts, pick past dates, and try a future one. Server state is read back through
 * TeacherAttendanceService, with rows compared with the list by index. The dates are recorded
 * through mark before the page is opened.
 */
package com.belbevo.demotransport.attendance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.TeacherAttendanceActivity;
import com.belbevo.demotransport.domains.tables.TeacherAttendance;
import com.belbevo.demotransport.services.TeacherAttendanceService;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rowText;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rows;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.click;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.mark;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.pickDay;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's attendance screen as the dashboard opens it; the teacher marks
 * attendance in charge of her sections and picks V-A (Kabir, roll 3, and Aarav, roll 12).
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherAttendanceTest {
    /**
     * Built fresh in open before each test, so no test sees another test's screen.
     */
    private TeacherAttendanceActivity activity;

    @Before
    public void open() {
        TestLogin.asTeacher();
        activity = Robolectric.buildActivity(TeacherAttendanceActivity.class).setup().get();
    }

    /** The page, showing section V-A: the in-charge teacher picks it in the class spinner. */
    private View page(int index) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(index);
        View page = fragment.getView();
        Spinner sections = page.findViewById(R.id.sp_class_sections);
        waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getCount() > 0);
        // The loop does not stop at a match, so if V-A were listed twice the last one would be
        // selected; if it is missing the selection stays as it was.
        for (int i = 0; i < sections.getAdapter().getCount(); i++) {
            if ("V-A".equals(sections.getAdapter().getItem(i))) sections.setSelection(i);
        }
        // the page's own loads (statuses, user, the section's students) all come back first
        long quiet = System.currentTimeMillis() + 1500;
        // This condition depends only on the clock, so the looper runs for the full 1.5 seconds
        // every time.
        waitFor(() -> System.currentTimeMillis() > quiet);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return page;
    }

    /**
     * Fetches today's attendance for "51" and returns one row by position. The caller's index must
     * match the order the screen lists.
     */
    private static TeacherAttendance.TeacherAttendanceData serverRow(int index) throws Exception {
        return TeacherAttendanceService.getApiService().getAttendance("51", AppUtil.getCurrentDate()).execute().body()
                .getAttendances().get(index);
    }

    @Test
    public void teacherMarksAStudentAbsentAndSubmits() throws Exception {
        View create = page(0);
        RecyclerView list = create.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Kabir Verma", rowText(list, 0, R.id.tv_stuName));

        rows(list);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvStatus).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView statuses = chooser.findViewById(R.id.statusRecyclerView);
        // Clicks whichever chooser row reads "Absent". If there is none, the status stays
        // unchanged and the next assertion fails.
        for (int i = 0; i < rows(statuses); i++) {
            if ("Absent".equals(rowText(statuses, i, R.id.tvText))) statuses.getChildAt(i).findViewById(R.id.tvText).performClick();
        }
        // The list shows the short code for the chosen status.
        assertEquals("AB", rowText(list, 0, R.id.tvStatus));

        // Submitting asks for confirmation first; after "yes", a second dialog asks whether to
        // notify parents.
        click(create.findViewById(R.id.btn_submit));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.btnYes).performClick();
        AlertDialog notifyParents = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to notify the parents of absent students?", shadowOf(notifyParents).getMessage().toString());
        notifyParents.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls the server until the first row's status id reads "2", since the submit completes
        // in the background.
        waitFor(() -> "2".equals(rowStatusId()));
        assertEquals("AB", serverRowStatus());
    }

    /**
     * A waitFor lambda cannot throw checked exceptions, so any failure is rethrown as an
     * AssertionError.
     */
    private static String rowStatusId() {
        try {
            return serverRow(0).getStatusId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String serverRowStatus() throws Exception {
        return serverRow(0).getAttendanceStatus();
    }

    @Test
    public void teacherSeesTheMarkedAttendanceWithCounts() throws Exception {
        View view = page(1);
        RecyclerView list = view.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, rows(list));
        String first = serverRow(0).getAttendanceStatus(), second = serverRow(1).getAttendanceStatus();
        assertEquals(first, rowText(list, 0, R.id.tv_status));
        // Counts "P" among the two server rows: P and AB give "P : 1".
        int present = ("P".equals(first) ? 1 : 0) + ("P".equals(second) ? 1 : 0);
        assertEquals("P : " + present, text(view, R.id.tv_present));
    }

    /**
     * Calendar.add rolls back across month and year boundaries, so three days ago on the 1st lands
     * in the previous month.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return day;
    }

    /**
     * Joins the four count labels so all of them are checked in one assertion.
     */
    private static String counts(View view) {
        return text(view, R.id.tv_present) + ", " + text(view, R.id.tv_absent) + ", " + text(view, R.id.tv_leave) + ", " + text(view, R.id.tv_other);
    }

    /** A date picked in the calendar reloads the list, and every count is that date's own. */
    @Test
    public void aPickedDateShowsThatDatesCounts() throws Exception {
        Calendar halfDays = daysAgo(3), mixed = daysAgo(2);
        // %1$td, %1$tm and %1$tY all reuse the first argument and give a zero-padded dd-mm-yyyy
        // date, with Locale.US keeping the digits ASCII.
        mark(String.format(Locale.US, "%1$td-%1$tm-%1$tY", halfDays), "4", "4");
        mark(String.format(Locale.US, "%1$td-%1$tm-%1$tY", mixed), "2", "3");
        View view = page(1);
        // The count bar becomes visible once the day's list has loaded.
        waitFor(() -> view.findViewById(R.id.ll_statusCount).getVisibility() == View.VISIBLE);

        click(view.findViewById(R.id.tv_calender));
        pickDay(halfDays);
        // Waits on the "O" label because it is the one that changes for this date; the other
        // counts are checked once it has.
        waitFor(() -> "O : 2".equals(text(view, R.id.tv_other)));
        assertEquals("P : 0, AB : 0, L : 0, O : 2", counts(view));

        click(view.findViewById(R.id.tv_calender));
        pickDay(mixed);
        waitFor(() -> "AB : 1".equals(text(view, R.id.tv_absent)));
        assertEquals("P : 0, AB : 1, L : 1, O : 0", counts(view));
        // On that date the first row's status is L.
        assertEquals("L", rowText(view.findViewById(R.id.recyclerView), 0, R.id.tv_status));
    }

    @Test
    public void aFutureDateIsRefusedWithTheServersMessage() {
        View create = page(0);
        RecyclerView list = create.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((TextView) create.findViewById(R.id.tv_date)).setText(AppUtil.getOffsetDate(2, "dd/MM/yyyy"));
        click(create.findViewById(R.id.btn_submit));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnYes).performClick();
        // Answers the notify dialog with its negative button, then waits for the server's refusal
        // as a toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "Attendance can't be marked for a future date.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
