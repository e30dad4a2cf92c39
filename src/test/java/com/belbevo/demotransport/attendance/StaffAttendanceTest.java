/*
 * Robolectric tests for the admin's staff attendance screen, each run after an admin login made by
 * the @Before method. One test waits for the bar chart's data and checks its shape. Another blocks
 * RxJava's single scheduler with a latch and holds the SchoolServer lock while a second screen
 * opens, then destroys that screen and cancels its calls before letting the late results arrive.
 * The third compares each list row with the day's answer, fetched through the same
 * AttendanceService API the screen uses.
 */
package com.belbevo.demotransport.attendance;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AttendanceActivity;
import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.services.AttendanceService;
import com.belbevo.demotransport.services.BaseService;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rowText;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The admin's staff attendance screen as the dashboard opens it: the week's
 * chart from the day's answer kept in the local database, and the staff's in and out times.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffAttendanceTest {

    @Before
    public void login() {
        // Runs before every test, so each screen below opens under an admin's login.
        TestLogin.asAdmin();
    }

    @Test
    public void adminSeesTheWeeksStaffChart() {
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        BarChart chart = activity.findViewById(R.id.barChart);
        waitFor(() -> chart.getData() != null);
        // Seven x values, one per day of the week; the data-set count is checked as it stands.
        assertEquals(7, chart.getData().getXValCount());
        assertEquals(4, chart.getData().getDataSetCount());
    }

    /**
     * Left while it loads, the screen takes its late results without a crash: the stored chart that
     * the database reads back, and both requests failing.
     */
    @Test
    public void aScreenLeftWhileItLoadsTakesItsLateResultsQuietly() throws InterruptedException {
        AttendanceActivity first = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        BarChart chart = first.findViewById(R.id.barChart);
        // The Retrofit call factory is cast to OkHttpClient so the test can read and cancel its
        // dispatcher's calls.
        OkHttpClient client = (OkHttpClient) BaseService.buildRetrofit().callFactory();
        // Waits out the first screen's whole load, chart drawn and no call running, so the calls
        // counted later belong only to the second screen.
        waitFor(() -> chart.getData() != null && client.dispatcher().runningCallsCount() == 0);
        CountDownLatch busy = new CountDownLatch(1);
        // The database is still busy with earlier work, and the server with earlier requests.
        Schedulers.single().scheduleDirect(() -> {
            // An interrupt is rethrown as an AssertionError rather than ignored, so the blocked
            // task cannot end unnoticed.
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        // While this block holds SchoolServer's class lock, the server's answers wait, so the
        // second screen's requests are still open when it is destroyed.
        synchronized (SchoolServer.class) {
            ActivityController<AttendanceActivity> screen = Robolectric.buildActivity(AttendanceActivity.class).setup();
            // The screen must have sent both the attendance-service request and the employee one
            // before it is torn down; otherwise nothing would be left to arrive late.
            assertTrue(TestLogin.runUntilRequested("management/attendanceservice", "EmployeeAttendanceService"));
            // Lifecycle steps in Android's order, so the activity is fully gone before any result
            // comes back.
            screen.pause().stop().destroy();
            // Cancelling the still-running calls makes both requests fail, which gives the failing
            // case.
            client.dispatcher().cancelAll();
        }
        // Frees the scheduler, so the queued database read now delivers the stored chart to the
        // destroyed screen.
        busy.countDown();
        // Waits for the cancelled calls to finish, then settles, so every late callback runs
        // inside this test and any crash fails it here.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        TestLogin.settle();
    }

    /** Each member's row shows the day's in and out times, or N/A without them, in the member's colour. */
    @Test
    public void adminSeesStaffInAndOutTimes() throws Exception {
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // The list sits on the second fragment, index 1, of the activity's fragment manager.
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The screen's list is complete once it holds the three staff rows.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Meera Iyer", rowText(list, 0, R.id.tvName));
        // The same day's data fetched directly with the date in dd-MM-yyyy form, giving the values
        // each row is checked against.
        List<AdminAttendanceModel.AdminAttendanceData> day = AttendanceService.createAttendanceApi()
                .fetchEmployeeAttendance("", AppUtil.formatCurrentDate("dd-MM-yyyy")).execute().body().getTableData();
        for (int i = 0; i < 3; i++) {
            AdminAttendanceModel.AdminAttendanceData member = day.get(i);
            assertEquals(member.getName(), rowText(list, i, R.id.tvName));
            // Expected text: a null in time gives "N/A"; a time such as "09:05" gives "In Time:
            // 09:05". The out time follows the same rule.
            assertEquals(member.getInTime() == null ? "N/A" : "In Time: " + member.getInTime(), rowText(list, i, R.id.tv_inTime));
            assertEquals(member.getOutTime() == null ? "N/A" : "Out Time: " + member.getOutTime(), rowText(list, i, R.id.tv_outTime));
            // findViewByPosition returns a row only once the list has laid it out; the row at
            // position i is the one checked.
            TextView out = list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_outTime);
            // The out-time text takes the member's colour code, parsed by Color.parseColor;
            // "#FF0000", for example, gives 0xFFFF0000.
            assertEquals(Color.parseColor(member.getColorCode()), out.getCurrentTextColor());
        }
    }
}
