/*
 * Exercises the hostel attendance flow as admin. open fills HostelManagementActivity with the
 * first hostel, both floors, a frequency position and a date, then builds
 * ViewAndModifyHostelAttendanceActivity from the intent its submit starts. That screen's first
 * fragment lists marked students and its second creates marks, and viewStatusOf reads back through
 * HostelAttendanceService what the server keeps. The last two tests stay on the choosing screen
 * and check that submit is refused when no floor is chosen for the selected hostel.
 */
package com.belbevo.demotransport.attendance;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HostelManagementActivity;
import com.belbevo.demotransport.activities.ViewAndModifyHostelAttendanceActivity;
import com.belbevo.demotransport.domains.ViewHostelBean;
import com.belbevo.demotransport.services.HostelAttendanceService;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rowText;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rows;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hostel screen that HostelManagementActivity opens with the chosen
 * hostel, floors, frequency and date and the hostel choices it fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class HostelAttendanceTest {
    /**
     * Today in AppUtil's default format, used both as the date typed into the screen and as the
     * date in server queries and updates.
     */
    private static final String TODAY = AppUtil.getCurrentDate();

    @Before
    public void login() {
        TestLogin.asAdmin();
    }

    /** HostelManagementActivity: the first hostel, both its floors, a frequency and a date; submit. */
    private ViewAndModifyHostelAttendanceActivity open(int frequency, String date) {
        HostelManagementActivity choose = Robolectric.buildActivity(HostelManagementActivity.class).setup().get();
        Spinner frequencies = choose.findViewById(R.id.sp_frequency);
        // Waits for the two frequencies to load before selecting by position; the hostel spinner
        // keeps its initial selection.
        waitFor(() -> frequencies.getAdapter().getCount() == 2);
        frequencies.setSelection(frequency);
        MultiSelectionSpinner floors = choose.findViewById(R.id.multiSpinnerFloor);
        floors.performClick();
        AlertDialog floorDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Both floor items are ticked before the dialog's positive button confirms them.
        shadowOf(floorDialog).clickOnItem(0);
        shadowOf(floorDialog).clickOnItem(1);
        floorDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the confirmation posted, before the date is entered and submit is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) choose.findViewById(R.id.tv_date)).setText(date);
        // The date is set directly on the text view, bypassing any picker, and then submit is
        // pressed.
        choose.findViewById(R.id.btn_submit).performClick();
        // The intent that submit started carries the choices to the hostel screen built next.
        Intent intent = shadowOf(choose).getNextStartedActivity();
        return Robolectric.buildActivity(ViewAndModifyHostelAttendanceActivity.class, intent).setup().get();
    }

    /** What reaches the server: the marked status of a student of hostel 1 today. */
    private static String viewStatusOf(String studentId, String frequencyId) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("date", TODAY);
        query.put("hostelid", "1");
        // Asks for both floors of hostel 1 with statusid left empty.
        query.put("floorid", "11,12");
        query.put("frequencyid", frequencyId);
        query.put("statusid", "");
        ViewHostelBean marked = HostelAttendanceService.createHostelAttendanceApi().fetchHostelStudentView(query).execute().body();
        // Returns the status of the first row for studentId, or null when the day's data has no
        // row for that student.
        for (ViewHostelBean.ViewHostelData row : marked.getData()) {
            if (row.getStudentId().equals(studentId)) return row.getStatus();
        }
        return null;
    }

    @Test
    public void viewShowsTheMarkedStudentsWithTheirStatusAndTotals() throws Exception {
        // Marks Kabir "HA" for frequency id "2" before the screen opens; he appears only if
        // open(1, ...) selects that frequency.
        HostelAttendanceService.createScalarHostelAttendanceApi().updateHostelStudentAttendance(
                "{\"attendancearray\":[{\"studentid\":\"103\",\"status\":\"HA\"}],\"hostelid\":\"1\",\"frequencyid\":\"2\",\"date\":\"" + TODAY + "\"}",
                "1").execute();
        ViewAndModifyHostelAttendanceActivity activity = open(1, TODAY);
        // Fragment 0 holds the view list; fragment 1, used in the create test, holds the create
        // list.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Only Kabir was marked, so there is one row with his room and an absent total of 1.
        assertEquals(1, rows(list));
        assertEquals("Kabir Verma", rowText(list, 0, R.id.tvName));
        assertEquals("F-04", rowText(list, 0, R.id.tvRoomNo));
        assertEquals("Absent", rowText(list, 0, R.id.tvStatus));
        assertEquals("AB: 1", text(activity, R.id.tvTotalAbsent));
    }

    @Test
    public void createMarksAStudentAbsentAndTheServerKeepsIt() throws Exception {
        ViewAndModifyHostelAttendanceActivity activity = open(0, TODAY);
        View create = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = create.findViewById(R.id.recyclerView);
        // Both students of the chosen floors appear in the create list, and the first starts as
        // Present.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Present", rowText(list, 0, R.id.tvStatus));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvStatus).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Absent is found among the chooser's items by text rather than by a fixed position.
        shadowOf(chooser).clickOnItem(Arrays.asList(shadowOf(chooser).getItems()).indexOf("Absent"));
        assertEquals("Absent", rowText(list, 0, R.id.tvStatus));

        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Attendance updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 was Aarav (101) and is now "HA". The untouched Kabir (103) is kept as "HP", both
        // under frequency id "1", which position 0 selected.
        assertEquals("HA", viewStatusOf("101", "1"));
        assertEquals("HP", viewStatusOf("103", "1"));
    }

    @Test
    public void viewSaysNotMarkedWhenNobodyIsMarked() throws Exception {
        // A date with no marks, so a toast says so and the view list gives way to the no-data
        // text.
        ViewAndModifyHostelAttendanceActivity activity = open(1, "01/01/2026");
        waitFor(() -> "Attendance not marked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void hostelScreenAsksForTheFloors() {
        HostelManagementActivity choose = Robolectric.buildActivity(HostelManagementActivity.class).setup().get();
        Spinner frequencies = choose.findViewById(R.id.sp_frequency);
        waitFor(() -> frequencies.getAdapter().getCount() == 2);
        // Submitting with no floor ticked is refused with a toast and starts nothing.
        choose.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select floor.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void floorsChosenForOneHostelAreNotSentForAnother() {
        HostelManagementActivity choose = Robolectric.buildActivity(HostelManagementActivity.class).setup().get();
        Spinner frequencies = choose.findViewById(R.id.sp_frequency);
        waitFor(() -> frequencies.getAdapter().getCount() == 2);
        choose.findViewById(R.id.multiSpinnerFloor).performClick();
        AlertDialog floorDialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(floorDialog).clickOnItem(0);
        floorDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ((Spinner) choose.findViewById(R.id.sp_hostel)).setSelection(1);
        // Switches to the second hostel after a floor was ticked for the first. Idling lets the
        // selection change run before submit, which must then find no floor chosen.
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) choose.findViewById(R.id.tv_date)).setText(TODAY);
        choose.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select floor.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
    }
}
