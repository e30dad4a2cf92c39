package com.belbevo.demotransport.attendance;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MyAttendanceActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.StudentAttendance;
import com.belbevo.demotransport.domains.TeacherAttendance;
import com.belbevo.demotransport.services.AttendanceService;
import com.belbevo.demotransport.testutil.TestLogin;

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
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J-attendance-1, -2 and -3: the month calendar that the dashboard (or the admin's student details)
 * opens, with the month's figures from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAttendanceTest {

    private static Map<String, Object> month(String idKey, String id) {
        Calendar today = Calendar.getInstance();
        Map<String, Object> query = new HashMap<>();
        query.put("date", "01-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR));
        query.put(idKey, id);
        return query;
    }

    private static void assertStudentMonth(MyAttendanceActivity activity, String studentId) throws Exception {
        StudentAttendance.AttendanceSummary expected = AttendanceService.createAttendanceApi()
                .fetchStudentAttendanceData(month("studentid", studentId)).execute().body().getSummary();
        waitFor(() -> text(activity, R.id.presentDays).equals(expected.getCurrentMonthPresentDays()));
        assertEquals(expected.getCurrentMonthAbsentDays(), text(activity, R.id.absentDays));
        assertEquals(expected.getCurrentMonthHoliday(), text(activity, R.id.tv_halfDay_Holiday));
        float percent = Float.parseFloat(expected.getTotalPresentDays()) / Float.parseFloat(expected.getTotalWorkingDays()) * 100;
        assertEquals(String.valueOf(percent), text(activity, R.id.tvTextAnnualPercent));
        RecyclerView days = activity.findViewById(R.id.calendar);
        assertTrue(days.getAdapter().getItemCount() >= Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void studentSeesTheMonthAndTheYearsPercentage() throws Exception {
        TestLogin.asStudent();
        assertStudentMonth(Robolectric.buildActivity(MyAttendanceActivity.class).setup().get(), "103");
    }

    @Test
    public void teacherSeesPresentLateHalfDaysAndWorkingDays() throws Exception {
        TestLogin.asTeacher();
        MyAttendanceActivity activity = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        TeacherAttendance expected = AttendanceService.createAttendanceApi()
                .fetchEmployeeAttendanceData(month("employeeid", "201")).execute().body();
        waitFor(() -> text(activity, R.id.tvWorkingDaysText).equals(expected.getWorkingDays()));
        assertEquals(MessageFormat.format("{0}", expected.countPresentDays() - expected.countLateComings()), text(activity, R.id.presentDays));
        assertEquals(MessageFormat.format("{0}", expected.countLateComings()), text(activity, R.id.tv_lateComing));
        assertEquals(MessageFormat.format("{0}", expected.countHalfDays()), text(activity, R.id.tv_halfDay_Holiday));
        assertEquals(expected.getTotalAbsentDays(), text(activity, R.id.absentDays));
    }

    @Test
    public void adminSeesTheChosenStudentsMonth() throws Exception {
        TestLogin.asAdmin();
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentId("101");
        Intent intent = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        assertStudentMonth(Robolectric.buildActivity(MyAttendanceActivity.class, intent).setup().get(), "101");
    }

    @Test
    public void upcomingMonthsAreNotFetched() {
        TestLogin.asStudent();
        MyAttendanceActivity activity = Robolectric.buildActivity(MyAttendanceActivity.class).setup().get();
        click(activity.findViewById(R.id.nextMonth));
        assertEquals("Attendance can't be fetched for upcoming months", ShadowToast.getTextOfLatestToast());
    }
}
