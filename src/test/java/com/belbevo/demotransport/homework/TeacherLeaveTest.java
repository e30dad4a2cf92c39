/*
 * Tests the teacher's leave screens: the own-leave list opening a leave's details, applying for a
 * leave, the leave-type check, and approving a team member's leave with a remark. Every test
 * clears the database and logs in as a teacher. staffLeave reads an employee's own-leave list from
 * the server, so each test can check what an action stored. A test moves to the next screen by
 * taking the shadow's next started intent and building that activity from it.
 */
package com.belbevo.demotransport.homework;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ApplyLeaveTeacherActivity;
import com.belbevo.demotransport.activities.TeacherLeaveActivity;
import com.belbevo.demotransport.activities.TeacherLeaveDetails;
import com.belbevo.demotransport.activities.TeacherTeamLeaveDetailsActivity;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.testutil.CalendarPick;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's own leaves, applying for one, and the team's leaves. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLeaveTest {

    /** The employee's own leave with this reason, as the server now holds it. */
    private static com.google.gson.JsonObject staffLeave(String employeeId, String reason) {
        // Returns the first of the employee's leaves with this reason, or null while the server
        // does not hold it yet.
        return Screens.find("/mobapps/teacher/EmployeeMyLeaves", "employeeid=" + employeeId, "reason", reason);
    }

    @Before
    public void login() {
        Screens.freshDatabase();
        TestLogin.asTeacher();
    }

    @Test
    public void myLeavesOpenTheirDetails() {
        TeacherLeaveActivity activity = Robolectric.buildActivity(TeacherLeaveActivity.class).setup().get();
        // Waiting for a leave dated 05-11-2026 ensures the list has rows before row 0 is tapped.
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("05-11-2026"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Screens.tapRow(activity, list, 0);
        // The row's from date is read so it can be compared with the details screen.
        String rowFrom = ((TextView) list.getChildAt(0).findViewById(R.id.tv_fromDate)).getText().toString();

        // The tap only records the started intent; the test builds that activity itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeacherLeaveDetails.class.getName(), next.getComponent().getClassName());
        TeacherLeaveDetails details = Robolectric.buildActivity(TeacherLeaveDetails.class, next).setup().get();
        // The details load asynchronously, and a leave type ending in "Leave" shows that they have
        // arrived.
        Screens.waitFor(details, () -> ((TextView) details.findViewById(R.id.tv_leaveTypeTxt)).getText().toString().endsWith("Leave"));
        String from = ((TextView) details.findViewById(R.id.tv_fromDateTeacherTxt)).getText().toString();
        // The details screen's from text begins with a ten-character dd-MM-yyyy date, which must
        // end the row's text.
        assertTrue(rowFrom + " / " + from, rowFrom.endsWith(from.substring(0, 10)));
    }

    @Test
    public void anAppliedLeaveReachesTheServer() {
        ApplyLeaveTeacherActivity activity = Robolectric.buildActivity(ApplyLeaveTeacherActivity.class).setup().get();
        Spinner types = activity.findViewById(R.id.sp_leaveType);
        // The leave types come from the server, and selecting before all three entries arrive
        // would index an incomplete list.
        Screens.waitFor(activity, () -> types.getCount() == 3 && types.getItemAtPosition(1).toString().equals("Casual Leave"));
        // Position 2 is the type the server stores as leavetypeid "2", as checked below.
        types.setSelection(2);
        String from = CalendarPick.pick(activity.findViewById(R.id.tv_dateFromValue), 1, 11);
        CalendarPick.pick(activity.findViewById(R.id.tv_dateToValue), 1, 12);
        ((EditText) activity.findViewById(R.id.et_reasonValue)).setText("Medical check-up");
        // Laying the screen out makes the spinner report its selection before the apply tap.
        Screens.texts(activity);
        Screens.click(activity.findViewById(R.id.btn_applyTeacherLeave));
        Screens.confirm();

        Screens.waitFor(activity, () -> staffLeave("201", "Medical check-up") != null);
        com.google.gson.JsonObject stored = staffLeave("201", "Medical check-up");
        assertEquals("2", Records.text(stored, "leavetypeid"));
        assertEquals(from, Records.text(stored, "fromdate"));
        // On success the screen finishes and starts the own-leave list.
        Screens.waitFor(activity, () -> activity.isFinishing());
        assertEquals(TeacherLeaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLeaveTypeIsRequired() {
        ApplyLeaveTeacherActivity activity = Robolectric.buildActivity(ApplyLeaveTeacherActivity.class).setup().get();
        // Laying out without waiting for the types leaves no type selected, which is the case
        // under test.
        Screens.texts(activity);
        CalendarPick.pick(activity.findViewById(R.id.tv_dateFromValue), 1, 11);
        CalendarPick.pick(activity.findViewById(R.id.tv_dateToValue), 1, 12);
        ((EditText) activity.findViewById(R.id.et_reasonValue)).setText("Medical check-up");
        Screens.click(activity.findViewById(R.id.btn_applyTeacherLeave));
        assertEquals(activity.getString(R.string.selectLeaveType), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamLeaveIsApprovedWithARemark() {
        // Posts another employee's leave directly to the server, which answers "successful", so
        // the teacher's team list has a known entry.
        assertEquals("successful", Screens.call("POST", "/mobapps/teacher/CreateStaffLeave", "employeeid=203&fromdate=25-01-2027"
                + "&todate=26-01-2027&reason=Travel+abroad&fromdayid=1&todayid=1&leavetypeid=1"));
        TeacherLeaveActivity screen = Robolectric.buildActivity(TeacherLeaveActivity.class).setup().get();
        // Waits until the team leave with from date 25-01-2027 shows on the teacher's screen.
        Screens.waitFor(screen, () -> Screens.texts(screen).contains("25-01-2027"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherTeamLeaveDetailsActivity.class)
                .putExtra("employee_leaves", staffLeave("203", "Travel abroad").toString());
        TeacherTeamLeaveDetailsActivity details = Robolectric.buildActivity(TeacherTeamLeaveDetailsActivity.class, intent).setup().get();
        assertTrue(Screens.texts(details).contains("Suresh Patil"));
        // Approving without a remark leaves the stored status at "New", so the remark is required.
        Screens.click(details.findViewById(R.id.btn_approve));
        assertEquals("New", Records.text(staffLeave("203", "Travel abroad"), "status"));

        ((EditText) details.findViewById(R.id.et_remark)).setText("Enjoy");
        Screens.click(details.findViewById(R.id.btn_approve));
        // The approval reaches the server asynchronously, so its status is polled until it reads
        // "Approved".
        Screens.waitFor(details, () -> "Approved".equals(Records.text(staffLeave("203", "Travel abroad"), "status")));
        assertEquals("Enjoy", Records.text(staffLeave("203", "Travel abroad"), "remarks"));
    }
}
