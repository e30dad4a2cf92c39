/*
 * Drives the admin's attendance drill-down against the server. Before each test the admin logs in
 * and section V-A is marked for today, with Aarav at status "1" and Kabir at "2". Each test builds
 * a screen, waits with loaded for its list, finds a row by its shown text and taps it, then builds
 * the next screen from the intent that tap started. tap and count both search rows by text and
 * throw AssertionError when no row matches. open asserts the intent targets the expected activity
 * before building it.
 */
package com.belbevo.demotransport.attendance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminStudentAttendanceActivity;
import com.belbevo.demotransport.activities.ClassWiseAttendanceActivity;
import com.belbevo.demotransport.activities.SectionWiseAttendanceActivity;
import com.belbevo.demotransport.activities.StudentDetailsActivity;
import com.belbevo.demotransport.activities.StudentWiseListActivity;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.click;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.mark;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.pickDay;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rowText;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rows;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admin's drill-down from the day's attendance statuses through classes and
 * sections to the students and a student's details, as the dashboard opens it. Section V-A
 * (Kabir, Aarav; class V has no other section) is marked first as its teacher would mark it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAttendanceTest {
    /**
     * Today in dd-MM-yyyy, the form the helpers send and the screens show and pass on as
     * selected_date; it is computed once, when the class loads.
     */
    private static final String TODAY = AppUtil.getCurrentDate("dd-MM-yyyy");

    @Before
    public void markSectionAndLogIn() throws Exception {
        // Login comes before marking, and marking comes before any test builds a screen, so every
        // screen's first fetch already sees the day's marks.
        TestLogin.asAdmin();
        mark(TODAY, "1", "2");
    }

    /**
     * Waits until the screen's recyclerView has an adapter with at least one item. It does not
     * wait for a layout pass, which rows and rowText perform themselves.
     */
    private static RecyclerView loaded(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Taps the row whose text view {@code name} shows this text; the screen it starts, or null. */
    private static Intent tap(Activity activity, RecyclerView list, int name, String shown, int clickable) {
        // rows lays the list out on every check of the loop, so findViewByPosition below has a
        // view for each position it counts; only laid-out rows are searched.
        for (int i = 0; i < rows(list); i++) {
            if (shown.equals(rowText(list, i, name))) {
                list.getLayoutManager().findViewByPosition(i).findViewById(clickable).performClick();
                // getNextStartedActivity consumes the intent, so a later call sees only screens
                // started after this tap; null means the tap started nothing.
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("No row " + shown);
    }

    /**
     * Same search as tap, but returns the text of the count view in the matching row; for example,
     * class V under Absent gives "1" because only Kabir has status "2" today.
     */
    private static String count(RecyclerView list, int name, String shown, int count) {
        for (int i = 0; i < rows(list); i++) {
            if (shown.equals(rowText(list, i, name))) return rowText(list, i, count);
        }
        throw new AssertionError("No row " + shown);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails when the tap opened some other activity, before the wrong class is built. The
        // intent must be non-null, so a tap that started nothing fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void adminDrillsFromStatusToClassSectionStudentAndDetails() {
        AdminStudentAttendanceActivity school = Robolectric.buildActivity(AdminStudentAttendanceActivity.class).setup().get();
        RecyclerView statuses = loaded(school);
        // Three students in total, even though only the two in V-A were marked today.
        assertEquals("3", text(school, R.id.tv_totalStuCount));

        ClassWiseAttendanceActivity classes = open(ClassWiseAttendanceActivity.class,
                tap(school, statuses, R.id.tv_attendanceName, "Absent", R.id.rl_mainLayout));
        RecyclerView classList = loaded(classes);
        assertEquals("1", count(classList, R.id.tv_className, "V", R.id.tv_attendanceCount));

        SectionWiseAttendanceActivity sections = open(SectionWiseAttendanceActivity.class,
                tap(classes, classList, R.id.tv_className, "V", R.id.rl_mainClassCount));
        RecyclerView sectionList = loaded(sections);
        assertEquals("1", count(sectionList, R.id.tv_className, "V-A", R.id.tv_attendanceCount));

        StudentWiseListActivity students = open(StudentWiseListActivity.class,
                tap(sections, sectionList, R.id.tv_className, "V-A", R.id.rl_mainClassCount));
        RecyclerView studentList = loaded(students);
        assertEquals(1, rows(studentList));
        assertEquals("Enroll No: ADM103", rowText(studentList, 0, R.id.tv_enrollmntNo));

        StudentDetailsActivity details = open(StudentDetailsActivity.class,
                tap(students, studentList, R.id.tv_studntName, "Kabir Verma", R.id.rl_mailValue));
        assertEquals("Kabir Verma", text(details, R.id.tv_nameTextView));
        assertEquals("ADM103", text(details, R.id.tv_admsnNoVal));
        assertEquals("Mr. Vikram Verma", text(details, R.id.tv_fatherName));
        assertEquals(View.GONE, details.findViewById(R.id.btnMore).getVisibility());
    }

    /** The date picked in the calendar is the one counted and handed down to the class list. */
    @Test
    public void aPickedDateReloadsTheCountsForThatDate() throws Exception {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls back across a month or year boundary; pickDay then steps the calendar
        // back one month when yesterday falls in the previous month.
        day.add(Calendar.DATE, -1);
        // Calendar.MONTH is zero-based, so one is added. The pattern matches TODAY's dd-MM-yyyy,
        // so the picked date and the shown date compare as plain strings.
        String yesterday = String.format(Locale.US, "%02d-%02d-%04d", day.get(Calendar.DATE), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR));
        // Both V-A students get status "3" for yesterday, on top of today's marks from the @Before
        // method, so the Leave count for class V below is 2 for yesterday.
        mark(yesterday, "3", "3");
        AdminStudentAttendanceActivity school = Robolectric.buildActivity(AdminStudentAttendanceActivity.class).setup().get();
        RecyclerView statuses = loaded(school);
        // Held so the wait below can tell when the date pick has replaced the adapter with one
        // loaded for the new date.
        RecyclerView.Adapter<?> todays = statuses.getAdapter();

        click(school.findViewById(R.id.btn_dateDialogButton));
        pickDay(day);
        assertEquals(yesterday, text(school, R.id.tv_date_val));
        waitFor(() -> statuses.getAdapter() != todays);

        Intent toClasses = tap(school, statuses, R.id.tv_attendanceName, "Leave", R.id.rl_mainLayout);
        // The date goes on with dashes, as shown and as today's date goes.
        assertEquals(yesterday, toClasses.getStringExtra("selected_date"));
        RecyclerView classList = loaded(open(ClassWiseAttendanceActivity.class, toClasses));
        assertEquals("2", count(classList, R.id.tv_className, "V", R.id.tv_attendanceCount));
    }

    /** A status or a class that nobody has on the day says so and opens nothing. */
    @Test
    public void aStatusOrClassWithoutStudentsOpensNothing() {
        AdminStudentAttendanceActivity school = Robolectric.buildActivity(AdminStudentAttendanceActivity.class).setup().get();
        RecyclerView statuses = loaded(school);
        // Half Day's count is "0", so tapping it must start nothing and show a toast instead.
        assertEquals("0", count(statuses, R.id.tv_attendanceName, "Half Day", R.id.tv_attendance_count));
        assertNull(tap(school, statuses, R.id.tv_attendanceName, "Half Day", R.id.rl_mainLayout));
        assertEquals("No data for Half Day", ShadowToast.getTextOfLatestToast());

        // Built by hand rather than through a tap, because status "3" (the Leave status counted in
        // the previous test) has nobody today. Today's class V count for it is therefore "0".
        Intent leaveToday = new Intent().putExtra("selected_date", TODAY).putExtra("statusid", "3");
        ClassWiseAttendanceActivity classes = Robolectric.buildActivity(ClassWiseAttendanceActivity.class, leaveToday).setup().get();
        RecyclerView classList = loaded(classes);
        assertEquals("0", count(classList, R.id.tv_className, "V", R.id.tv_attendanceCount));
        assertNull(tap(classes, classList, R.id.tv_className, "V", R.id.rl_mainClassCount));
        assertEquals("No data for V", ShadowToast.getTextOfLatestToast());
    }

    /** Offline, the day's summary and the list give way to the no-data text. */
    @Test
    public void withoutANetworkNothingIsFetched() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection for this test only; the screen is built
        // afterwards, so it starts without one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdminStudentAttendanceActivity school = Robolectric.buildActivity(AdminStudentAttendanceActivity.class).setup().get();
        assertEquals(View.GONE, school.findViewById(R.id.rl_mainDetail).getVisibility());
        assertEquals(View.VISIBLE, school.findViewById(R.id.tv_noData).getVisibility());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
