package com.belbevo.demotransport.homework;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J-homework-leaves-11 and -12: the class teacher decides the class's leaves; an admin reads a student's. */
@RunWith(RobolectricTestRunner.class)
public class ClassLeaveTest {

    private void newLeave() {
        if (Screens.studentLeave("Cold") == null) {
            assertEquals("successful", Screens.call("POST", "/mobapps/createstudentleave", "studentprofileid=1103&academicyearid=7"
                    + "&studentid=103&sectionid=51&classid=5&todate=04-02-2027&fromdate=03-02-2027&reason=Cold"));
        }
    }

    @Test
    public void theClassTeacherApprovesANewLeaveWithARemark() {
        Screens.freshDatabase();
        TestLogin.asTeacher();
        newLeave();
        TeacherStudentLeaveActivity list = Robolectric.buildActivity(TeacherStudentLeaveActivity.class).setup().get();
        Screens.waitFor(list, () -> Screens.texts(list).contains("03-02-2027"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherStudentLeaveDetailsActivity.class)
                .putExtra("student_leave_array", Screens.studentLeave("Cold").toString());
        TeacherStudentLeaveDetailsActivity details = Robolectric.buildActivity(TeacherStudentLeaveDetailsActivity.class, intent).setup().get();
        Screens.click(details.findViewById(R.id.iv_updateimg));
        Screens.click(details.findViewById(R.id.iv_approveimg));
        assertEquals("New", Records.text(Screens.studentLeave("Cold"), "status"));

        ((EditText) details.findViewById(R.id.et_remark)).setText("Get well soon");
        Screens.click(details.findViewById(R.id.iv_approveimg));
        Screens.waitFor(details, () -> "Approved".equals(Records.text(Screens.studentLeave("Cold"), "status")));
        assertEquals("Get well soon", Records.text(Screens.studentLeave("Cold"), "remarks"));
    }

    @Test
    public void anAdminReadsOneStudentsLeaves() {
        Screens.freshDatabase();
        TestLogin.asAdmin();
        newLeave();
        AdminStudentDetailsData data = new AdminStudentDetailsData();
        data.setStudentProfileId("1103");
        data.setClassId("5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherStudentLeaveActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", data);
        TeacherStudentLeaveActivity first = Robolectric.buildActivity(TeacherStudentLeaveActivity.class, intent).setup().get();
        // The screen reads its table right after asking for the save, so the rows may show only
        // from the next opening on.
        Screens.waitFor(first, () -> TestLogin.query(R.string.getLeaves, "TEACHER_STUDENT_LEAVE").size() >= 2);
        TeacherStudentLeaveActivity list = Robolectric.buildActivity(TeacherStudentLeaveActivity.class, intent).setup().get();
        Screens.waitFor(list, () -> Screens.texts(list).contains("03-02-2027") && Screens.texts(list).contains("Cold"));

        Screens.tapRow(list, list.findViewById(R.id.recyclerView), 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        TeacherStudentLeaveDetailsActivity details = Robolectric.buildActivity(TeacherStudentLeaveDetailsActivity.class, next).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.ll_update).getVisibility());
    }
}
