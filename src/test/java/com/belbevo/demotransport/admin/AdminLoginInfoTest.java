/*
 * Drives the admin login-statistics screen under Robolectric with an admin signed in. It checks
 * that the seven-day teacher and student counts appear in both the table and chart pages, that the
 * previous and next arrows move the window by seven days, and that a failed load becomes a
 * tap-to-retry prompt. Each test builds the activity, then polls with waitFor until the date label
 * equals the text week() expects; only then does it read cells through page() and cell(). The
 * @Before hook gives any connectivity check the screen makes a connected Wi-Fi network.
 */
package com.belbevo.demotransport.admin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminLoginInfoActivity;
import com.belbevo.demotransport.fragments.LoginInfoChartViewFragment;
import com.belbevo.demotransport.fragments.LoginInfoTableViewFragment;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.ServerData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The week's teacher and student logins as chart and table, the week arrows, tap to retry. */
@RunWith(RobolectricTestRunner.class)
public class AdminLoginInfoTest {

    /**
     * Same day-month-year pattern the screen prints, so expected dates and labels compare as plain
     * strings.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * Read once when the test instance is made; every expected date and label below is derived
     * from it.
     */
    private final LocalDate today = LocalDate.now();

    /**
     * Runs before each test and gives Robolectric's shadow ConnectivityManager a connected,
     * available Wi-Fi NetworkInfo as the active network.
     */
    @Before
    public void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are the detailed state, type Wi-Fi, subtype 0, available true, and the
        // connected state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls up to 60 rounds and returns as soon as the condition holds. Each round settles the
     * login helper, advances the main looper by 100 ms of fake time and sleeps 50 ms of real time
     * so background work can deliver. That is about three seconds of wall time at most.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            // idleFor moves the fake clock, so delayed main-thread posts run as well as ready
            // ones.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a condition that turns true in the last round still
        // passes and anything else fails the test.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the root view of the first fragment of the given class. The test reads both the
     * table and chart pages this way, so both are in the fragment manager at once.
     */
    private static View page(AdminLoginInfoActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        // A missing page fails with the fragment's class name instead of a null view later.
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** The text of a table cell: row, then column. */
    private static String cell(View page, int table, int row, int column) {
        // The table id names a ViewGroup whose children are rows; as used below, row 0 holds the
        // date headers and row 1 the counts.
        ViewGroup tableRow = (ViewGroup) ((ViewGroup) page.findViewById(table)).getChildAt(row);
        // Every cell is cast to TextView; a non-text child would throw ClassCastException.
        return ((TextView) tableRow.getChildAt(column)).getText().toString();
    }

    private String week(int daysBack) {
        // The label spans seven days ending daysBack days ago: week(0) runs from six days back to
        // today, week(7) from thirteen days back to seven days back.
        return "From : " + today.minusDays(daysBack + 6).format(DAY) + " To " + today.minusDays(daysBack).format(DAY);
    }

    @Test
    public void adminSeesTheWeeksLoginsAndTheWeekBefore() throws Exception {
        TestLogin.asAdmin();
        // setup() runs create, start and resume, so the first load begins here.
        AdminLoginInfoActivity activity = Robolectric.buildActivity(AdminLoginInfoActivity.class).setup().get();
        TextView dates = activity.findViewById(R.id.tv_dateValue);
        // Matching the label is the sign that the week's answer has arrived and the table is
        // filled.
        waitFor(() -> week(0).equals(dates.getText().toString()));
        View table = page(activity, LoginInfoTableViewFragment.class);
        // Columns are the seven days ending today; column 5 is yesterday (3 teacher, 2 student logins).
        assertEquals(today.minusDays(1).format(DAY), cell(table, R.id.tlRowName_teacher, 0, 5));
        // Row titles sit in a separate table under their own id; its row 1, column 0 holds the
        // heading.
        assertEquals("Teachers", cell(table, R.id.tlColumnsDate_teacher, 1, 0));
        assertEquals("3", cell(table, R.id.tlRowName_teacher, 1, 5));
        // Column 4 is two days back.
        assertEquals("1", cell(table, R.id.tlRowName_teacher, 1, 4));
        // Student counts have their own table with the same columns.
        assertEquals("2", cell(table, R.id.tlRowName_student, 1, 5));
        LineChart chart = page(activity, LoginInfoChartViewFragment.class).findViewById(R.id.chart_teacher);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Data set 0 of the teacher chart, entry 5, is yesterday, the same day as table column 5,
        // so chart and table must agree on 3.
        assertEquals(3f, ((LineDataSet) chart.getData().getDataSets().get(0)).getEntries().get(5).getVal(), 0f);
        // Read from the screen, not fixed; the last check only needs it unchanged.
        String teachersToday = cell(table, R.id.tlRowName_teacher, 1, 6);

        // Previous steps back seven days, so the label then reads week(7).
        activity.findViewById(R.id.tv_previous).performClick();
        waitFor(() -> week(7).equals(dates.getText().toString()));
        // Seven to thirteen days back: 8 days back two teacher logins, 9 days back three student ones.
        assertEquals(today.minusDays(8).format(DAY), cell(table, R.id.tlRowName_teacher, 0, 5));
        // Column 5 is now eight days back: daysBack 7 plus one.
        assertEquals("2", cell(table, R.id.tlRowName_teacher, 1, 5));
        assertEquals("3", cell(table, R.id.tlRowName_student, 1, 4));
        // Next must be visible after stepping back, since the test taps it below.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_next).getVisibility());

        // A teacher of school 15001 signs in, then the admin again: today's count is still the school's own.
        TestLogin.login("teacher15001", "teacher123");
        // Signing in as admin again restores the session the next request uses.
        TestLogin.asAdmin();
        // Next returns from week(7) to week(0).
        activity.findViewById(R.id.tv_next).performClick();
        waitFor(() -> week(0).equals(dates.getText().toString()));
        // An equal count shows that the other school's teacher sign-in was not counted here.
        assertEquals(teachersToday, cell(table, R.id.tlRowName_teacher, 1, 6));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheWeek() throws Exception {
        TestLogin.asAdmin();
        // The working base URL is saved so the retry can use it.
        String server = ServerData.getCurrentServer().getBaseUrl();
        // A server that can't be reached: the load fails and both tabs offer a retry.
        ServerData.getInstance().setDomainUrl("https://localhost:1/");
        // Built only after the URL is changed, so the first load fails.
        AdminLoginInfoActivity activity = Robolectric.buildActivity(AdminLoginInfoActivity.class).setup().get();
        View table = page(activity, LoginInfoTableViewFragment.class);
        // On failure, this no-data text shows the retry prompt and is also what gets tapped.
        TextView retry = table.findViewById(R.id.tv_noData_teacher);
        waitFor(() -> activity.getString(R.string.tap_here_to_retry).equals(retry.getText().toString()));
        // The table's scroll view is hidden while there is nothing to show.
        assertEquals(View.GONE, table.findViewById(R.id.sv_table_teacher).getVisibility());
        // The date label stays empty because no week was loaded.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_dateValue)).getText().toString());

        // Restored before the tap so the retry reaches the working server.
        ServerData.getInstance().setDomainUrl(server);
        // Drains main-thread work left from the failed load before the tap.
        shadowOf(getMainLooper()).idle();
        retry.performClick();
        // A successful retry fills the label with the current week.
        waitFor(() -> week(0).equals(((TextView) activity.findViewById(R.id.tv_dateValue)).getText().toString()));
        assertEquals(View.VISIBLE, table.findViewById(R.id.sv_table_teacher).getVisibility());
        // The prompt hides again once data is shown.
        assertEquals(View.GONE, retry.getVisibility());
    }
}
