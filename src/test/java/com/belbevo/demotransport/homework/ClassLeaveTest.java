/*
 * Robolectric tests cover the leave screens. A class teacher approves and rejects leaves through
 * TeacherStudentLeaveDetailsActivity, the same decision is tried offline, and an admin opens one
 * student's leaves with no decision controls. Leaves are created by posting straight to
 * createstudentleave with Screens.call, and the outcome is read back from the server through
 * Screens.studentLeave and Records.text. Each test starts from Screens.freshDatabase and a
 * TestLogin role; the network is taken away by setting no active network on the shadow
 * ConnectivityManager.
 */
package com.belbevo.demotransport.homework;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.TeacherStudentLeaveActivity;
import com.belbevo.demotransport.activities.TeacherStudentLeaveDetailsActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The class teacher decides the class's leaves; an admin reads a student's. */
@RunWith(RobolectricTestRunner.class)
public class ClassLeaveTest {

    private void newLeave(String reason, String from, String to) {
        // Creates the leave only when the server holds none with this reason, so a repeated call
        // in one test adds no duplicate; the answer must be "successful". The reason and dates are
        // joined into the form body without encoding, so they must not contain '&' or '='.
        if (Screens.studentLeave(reason) == null) {
            assertEquals("successful", Screens.call("POST", "/mobapps/createstudentleave", "studentprofileid=1103&academicyearid=7"
                    + "&studentid=103&sectionid=51&classid=5&todate=" + to + "&fromdate=" + from + "&reason=" + reason));
        }
    }

    /** Opens the leave with this reason by a tap on its row of the class's list. */
    private static TeacherStudentLeaveDetailsActivity open(TeacherStudentLeaveActivity list, String reason) {
        // Finds the row whose tv_reason equals the reason exactly, taps it, and builds the details
        // screen from the intent that tap started. The list activity stays alive, so it can be
        // used again for a second leave.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The returned text is dropped; the call is made only before the rows' children are read.
        Screens.texts(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_reason)).getText().toString().equals(reason)) {
                Screens.tapRow(list, rows, i);
                Intent next = shadowOf(list).getNextStartedActivity();
                return Robolectric.buildActivity(TeacherStudentLeaveDetailsActivity.class, next).setup().get();
            }
        }
        // The failure message includes the screen's text, so the rows actually shown appear in it.
        throw new AssertionError(reason + " is not listed:\n" + Screens.texts(list));
    }

    @Test
    public void theClassTeacherApprovesOneNewLeaveAndRejectsAnotherWithARemark() {
        Screens.freshDatabase();
        TestLogin.asTeacher();
        newLeave("Cold", "03-02-2027", "04-02-2027");
        newLeave("Wedding", "08-02-2027", "09-02-2027");
        TeacherStudentLeaveActivity list = Robolectric.buildActivity(TeacherStudentLeaveActivity.class).setup().get();
        Screens.waitFor(list, () -> Screens.texts(list).contains("03-02-2027") && Screens.texts(list).contains("08-02-2027"));

        TeacherStudentLeaveDetailsActivity details = open(list, "Cold");
        Screens.click(details.findViewById(R.id.iv_updateimg));
        Screens.click(details.findViewById(R.id.iv_approveimg));
        // Approving without a remark leaves the server's status at New; the decision is stored
        // only after a remark is entered.
        assertEquals("New", Records.text(Screens.studentLeave("Cold"), "status"));

        ((EditText) details.findViewById(R.id.et_remark)).setText("Get well soon");
        Screens.click(details.findViewById(R.id.iv_approveimg));
        // The status is read from the server rather than the screen, so the wait ends only once
        // the decision has been stored.
        Screens.waitFor(details, () -> "Approved".equals(Records.text(Screens.studentLeave("Cold"), "status")));
        assertEquals("Get well soon", Records.text(Screens.studentLeave("Cold"), "remarks"));
        // peekNextStartedActivity leaves the intent queued, so the next line's
        // getNextStartedActivity reads the same one and shows the screen returning to the leave
        // list.
        Screens.waitFor(details, () -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(TeacherStudentLeaveActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Opened from the same list activity as the first leave.
        TeacherStudentLeaveDetailsActivity second = open(list, "Wedding");
        Screens.click(second.findViewById(R.id.iv_updateimg));
        ((EditText) second.findViewById(R.id.et_remark)).setText("Exams that week");
        Screens.click(second.findViewById(R.id.iv_rejectimg));
        Screens.waitFor(second, () -> "Rejected".equals(Records.text(Screens.studentLeave("Wedding"), "status")));
        assertEquals("Exams that week", Records.text(Screens.studentLeave("Wedding"), "remarks"));
    }

    /** Offline a decision is not sent, and the screen is not left behind its progress dialog. */
    @Test
    public void offlineADecisionIsNotSentAndTheScreenStaysUsable() {
        Screens.freshDatabase();
        TestLogin.asTeacher();
        TeacherStudentLeaveActivity list = Robolectric.buildActivity(TeacherStudentLeaveActivity.class).setup().get();
        // No leave is created in this test; the row awaited is one the server already holds, and
        // it is tapped at position 0.
        Screens.waitFor(list, () -> Screens.texts(list).contains("01-12-2026"));
        Screens.tapRow(list, list.findViewById(R.id.recyclerView), 0);
        TeacherStudentLeaveDetailsActivity details = Robolectric.buildActivity(TeacherStudentLeaveDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The network is removed only after the details screen has loaded, so only the decision
        // meets the missing connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ((EditText) details.findViewById(R.id.et_remark)).setText("Rest well");
        Screens.click(details.findViewById(R.id.iv_approveimg));
        assertEquals(details.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the one raised for the attempt; it must be dismissed again once the
        // no-internet toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAdminReadsOneStudentsLeaves() {
        Screens.freshDatabase();
        TestLogin.asAdmin();
        newLeave("Cold", "03-02-2027", "04-02-2027");
        // Only the student profile id and class id are set on the data passed as the DATA extra;
        // the TYPE extra ADMIN_STUDENT_DETAILS chooses the screen's admin mode.
        AdminStudentDetailsData data = new AdminStudentDetailsData();
        data.setStudentProfileId("1103");
        data.setClassId("5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherStudentLeaveActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", data);
        TeacherStudentLeaveActivity first = Robolectric.buildActivity(TeacherStudentLeaveActivity.class, intent).setup().get();
        // The screen reads its table right after asking for the save, so the rows may show only
        // from the next opening on; it opens offline, as online its own save and read would race.
        Screens.waitFor(first, () -> TestLogin.query(R.string.getLeaves, "TEACHER_STUDENT_LEAVE").size() >= 2);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // This second opening, made offline, has to show the rows the first opening saved.
        TeacherStudentLeaveActivity list = Robolectric.buildActivity(TeacherStudentLeaveActivity.class, intent).setup().get();
        Screens.waitFor(list, () -> Screens.texts(list).contains("03-02-2027") && Screens.texts(list).contains("Cold"));

        Screens.tapRow(list, list.findViewById(R.id.recyclerView), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        TeacherStudentLeaveDetailsActivity details = Robolectric.buildActivity(TeacherStudentLeaveDetailsActivity.class, next).setup().get();
        // ll_update is GONE for the admin, so the details screen offers no decision.
        assertEquals(View.GONE, details.findViewById(R.id.ll_update).getVisibility());
    }
}
