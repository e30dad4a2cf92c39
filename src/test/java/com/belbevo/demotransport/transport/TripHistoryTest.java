/*
 * Robolectric tests that drive the transport screens through their views as a logged-in role. Each
 * test catches the intent of the next started activity and checks its extras, or builds that
 * activity to read the map. All waiting goes through waitFor, which advances TestLogin and the
 * main looper until a condition holds. Robolectric only records a start, so each following screen
 * is built from the captured intent. Setup reports connected Wi-Fi, grants location and storage
 * permissions and re-arms ButterKnife's click debounce.
 */
package com.belbevo.demotransport.transport;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.MainTransportActivity;
import com.belbevo.demotransport.activities.TripHistoryActivity;
import com.belbevo.demotransport.activities.VehicleTrackingActivity;
import com.belbevo.demotransport.domains.VehicleTracking;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-charge's trip history, from the drawer of the main screen; a
 * parent tracks the child's bus from the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {

    @Before
    public void onWifi() throws ReflectiveOperationException {
        // Runs before each test, so every screen built afterwards finds an active, connected Wi-Fi
        // network and both permissions granted.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ButterKnife's DebouncingOnClickListener keeps one static enabled flag for all views: a
        // click clears it, and a runnable posted to the view sets it back. If that runnable never
        // ran in an earlier test, every later click would be dropped, so the field is set back to
        // true by reflection.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds, each settling TestLogin, advancing the looper clock by 100 ms and
        // sleeping 50 ms of real time so work on other threads can go on; a condition already true
        // costs no round.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more after the loop; on failure the message shows the latest toast text, as
        // a hint to what the screen reported.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private static Intent started(Activity from, Class<?> expected) {
        // A one-element array, since the lambda cannot assign a local. A caught intent is kept,
        // because getNextStartedActivity removes it from the queue and a second call would give
        // the next start or null.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Class names are compared, so a start of any other activity fails here even if the wanted
        // one follows.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The in-charge's drawer opens the trip history; its first route load (today's) has ended. */
    private static TripHistoryActivity openTripHistory() {
        TestLogin.asTransportIncharge();
        MainTransportActivity main = Robolectric.buildActivity(MainTransportActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.tripHistory, 0);
        Intent intent = started(main, TripHistoryActivity.class);
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class, intent).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return history;
    }

    /** Picks the date in the calendar (the picker writes the day into tv_date) and closes it. */
    private static void pickDate(TripHistoryActivity history, String date) {
        history.findViewById(R.id.tv_calender).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        ((TextView) history.findViewById(R.id.tv_date)).setText(date);
        calendar.findViewById(R.id.buttonAlert).performClick();
        // Runs what the close posted to the main looper before the caller starts waiting.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void inchargeSeesTheTripsThatServedTheDropStopOfARoute() {
        TripHistoryActivity history = openTripHistory();
        pickDate(history, "14-12-2026");
        Spinner routes = history.findViewById(R.id.spn_root_no);
        // The test server lists one route for 14-12-2026; waiting on the count also waits for the
        // load to end.
        waitFor(() -> routes.getCount() == 1);
        assertEquals("Route 1 - North", routes.getItemAtPosition(0));
        // With Drop chosen, the trip's point is timed 14:05, while the pickup trip in the other
        // tests starts at 07:20.
        history.findViewById(R.id.radioDrop).performClick();
        history.findViewById(R.id.btn_startTrip).performClick();

        Intent map = started(history, VehicleTrackingActivity.class);
        assertEquals("TRANSPORT_TRIP_HISTORY", map.getStringExtra("ACTION_TYPE"));
        VehicleTrackingActivity shown = Robolectric.buildActivity(VehicleTrackingActivity.class, map).setup().get();
        RelativeLayout area = shown.findViewById(R.id.rlMap);
        // The last child of rlMap is read as a TextView holding the stop's name, coordinates and
        // time.
        assertEquals("Shivaji Nagar: 18.5204, 73.8567 (14:05)", ((TextView) area.getChildAt(area.getChildCount() - 1)).getText().toString());
    }

    /** A checked Drop stays the stop asked for when the routes are loaded again. */
    @Test
    public void aCheckedDropStaysTheStopAfterTheRoutesReload() {
        TripHistoryActivity history = openTripHistory();
        pickDate(history, "14-12-2026");
        Spinner routes = history.findViewById(R.id.spn_root_no);
        waitFor(() -> routes.getCount() == 1);
        history.findViewById(R.id.radioDrop).performClick();
        // Picking the same date again reloads the routes while Drop is still checked; the wait and
        // idle after it let the reload and its dialog finish.
        pickDate(history, "14-12-2026");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idle();
        history.findViewById(R.id.btn_startTrip).performClick();

        ArrayList<VehicleTracking.VehicleTrackingData> points = started(history, VehicleTrackingActivity.class).getParcelableArrayListExtra("LAT_LONG_DATA");
        // 14:05 is the drop trip; 07:20 here would mean the reload had put the stop back to
        // Pickup.
        assertEquals("14:05", points.get(0).getTime());
    }

    /** Pickup comes first; a date without routes lists none and offers no stop. */
    @Test
    public void pickupIsTheDefaultStopAndADateWithoutRoutesOffersNone() {
        TripHistoryActivity history = openTripHistory();
        pickDate(history, "14-12-2026");
        Spinner routes = history.findViewById(R.id.spn_root_no);
        waitFor(() -> routes.getCount() == 1);
        assertEquals(View.VISIBLE, history.findViewById(R.id.radioPickup).getVisibility());
        assertEquals(View.VISIBLE, history.findViewById(R.id.radioDrop).getVisibility());
        // No radio is clicked, so the default stop gives the pickup trip: two points starting at
        // 07:20.
        history.findViewById(R.id.btn_startTrip).performClick();
        ArrayList<VehicleTracking.VehicleTrackingData> points = started(history, VehicleTrackingActivity.class).getParcelableArrayListExtra("LAT_LONG_DATA");
        assertEquals("07:20", points.get(0).getTime());
        assertEquals(2, points.size());

        pickDate(history, "01-01-2020");
        // 01-01-2020 has no routes, so the spinner empties and both stop choices are hidden with
        // GONE, not just disabled.
        waitFor(() -> routes.getCount() == 0);
        assertEquals(View.GONE, history.findViewById(R.id.radioPickup).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.radioDrop).getVisibility());
    }

    private static DashboardFragment parentDashboard() {
        TestLogin.asParent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup().get();
        // Lets the login's pending work finish before the fragment in R.id.container is read as
        // the dashboard.
        TestLogin.settle();
        return (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void parentTracksTheChildsBusFromTheDashboard() {
        DashboardFragment dashboard = parentDashboard();
        dashboard.openDashboardItem("bustraking1");

        Intent map = started(dashboard.getActivity(), VehicleTrackingActivity.class);
        assertEquals("VEHICLE_ROUTE_BY_LAT_LANG", map.getStringExtra("ACTION_TYPE"));
        ArrayList<VehicleTracking.VehicleTrackingData> points = map.getParcelableArrayListExtra("LAT_LONG_DATA");
        assertEquals("Camp Road", points.get(points.size() - 1).getLocation());
    }

    /** A stored drop tracking URL is opened instead of the positions; a ward on no bus gets a message. */
    @Test
    public void aTrackingUrlComesFirstAndNoBusGivesAMessage() {
        TestLogin.startServer();
        // The row for student 1101 is edited in place in the server's student_transport table.
        JsonObject transport = Records.first(SchoolServer.table("student_transport"), "studentprofileid", "1101");
        transport.addProperty("drop_tracking_url", "https://bustracking.example/drop/1101");
        Intent map;
        try {
            DashboardFragment dashboard = parentDashboard();
            dashboard.openDashboardItem("lattitude_langtitude");
            map = started(dashboard.getActivity(), VehicleTrackingActivity.class);
        } finally {
            // Set back in finally, so later tests see the row without a URL even when this part
            // fails.
            transport.addProperty("drop_tracking_url", "");
        }
        assertEquals("VEHICLE_ROUTE_BY_URL", map.getStringExtra("ACTION_TYPE"));
        assertEquals("https://bustracking.example/drop/1101", map.getStringExtra("URL_TO_USE"));

        TestLogin.asStudent();
        DashboardFragment dashboard = (DashboardFragment) Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH"))
                .setup().get().getSupportFragmentManager().findFragmentById(R.id.container);
        dashboard.openDashboardItem("bustraking1");
        // A student on no bus gets only this toast; no map screen is started.
        waitFor(() -> "No data available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(dashboard.getActivity()).getNextStartedActivity());
    }
}
