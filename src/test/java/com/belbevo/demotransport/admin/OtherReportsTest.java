/*
 * Checks the online reports list for two roles. The admin gets every student's reports and a
 * student only their own; tapping a row starts the web view activity with the report's file
 * address. openReports() builds the screen with no extras and polls until the list has an adapter,
 * the sign that the answer arrived, and each test then reads items straight from the adapter. This
 * waitFor runs up to 100 rounds and does not call TestLogin.settle().
 */
package com.belbevo.demotransport.admin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.OtherReportsActivity;
import com.belbevo.demotransport.activities.WebViewActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The online reports, opened from the dashboard's "onlinereport" item (no extras). */
@RunWith(RobolectricTestRunner.class)
public class OtherReportsTest {

    /**
     * Before each test, the shadow ConnectivityManager reports a connected Wi-Fi network.
     */
    @Before
    public void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 100 ms fake looper time and 50 ms real sleep, about five seconds of
        // wall time at most.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ListView openReports() throws InterruptedException {
        OtherReportsActivity reports = Robolectric.buildActivity(OtherReportsActivity.class).setup().get();
        ListView list = reports.findViewById(R.id.lv_reports);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The admin has no student id: every student's reports; a tap opens the report's page. */
    @Test
    public void adminSeesTheSchoolsReportsAndOpensOne() throws Exception {
        TestLogin.asAdmin();
        ListView list = openReports();
        // Three reports across all students.
        assertEquals(3, list.getAdapter().getCount());
        // Each item is one string: title, a newline, then the date.
        assertEquals("Term 1 report card\n30-09-2026", list.getAdapter().getItem(0));
        // With a null view and id 0, performItemClick still calls the list's item click listener
        // for position 0.
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf((OtherReportsActivity) list.getContext()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The extra is the server's base URL joined with the report's relative path, so the
        // address follows whichever server SchoolServer runs.
        assertEquals(SchoolServer.baseUrl() + "uploads/reports/term1_101.pdf", page.getStringExtra(WebViewActivity.dataExtraKey));
    }

    /** A student's login sends the stored student id: only that student's reports. */
    @Test
    public void studentSeesOnlyOwnReports() throws Exception {
        TestLogin.asStudent();
        ListView list = openReports();
        // Two reports, those of the signed-in student.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Half-yearly report\n30-11-2026", list.getAdapter().getItem(1));
    }
}
