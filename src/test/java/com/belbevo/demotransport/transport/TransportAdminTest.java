/*
 * Robolectric tests of the admin and transport in-charge screens, run against SchoolServer. Before
 * each test the connectivity shadow reports Wi-Fi and TestLogin logs in as admin. Each test builds
 * a screen from the intent that the previous screen started, then checks toasts, views, intent
 * extras or the server's tables. waitFor polls a condition while settling the database thread and
 * moving the main looper's clock, giving screens that load over the network time to answer; click
 * and started build on the same looper runs. The location tests grant location permissions and
 * feed fixes through the LocationManager shadow.
 */
package com.belbevo.demotransport.transport;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.BusAttendanceActivity;
import com.belbevo.demotransport.activities.BusStopLocationAdminActivity;
import com.belbevo.demotransport.activities.RouteDetailsActivity;
import com.belbevo.demotransport.activities.VehicleLocationAdminActivity;
import com.belbevo.demotransport.activities.VehicleTrackingActivity;
import com.belbevo.demotransport.activities.VehicleTrackingAdminActivity;
import com.belbevo.demotransport.domains.SelectedVehicleRouteModel;
import com.belbevo.demotransport.domains.VehicleTracking;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admin locates vehicles, tracks a route's stop by date, sets a stop's
 * coordinates (a fix over 50 m only once accepted); the transport in-charge's boarding
 * lists, the yet-to-board students as absent and the boarded as present.
 */
@RunWith(RobolectricTestRunner.class)
public class TransportAdminTest {

    @Before
    public void onWifi() {
        // The app's connectivity checks read the active network, so each test first reports a
        // connected Wi-Fi network.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Logging in also clears the local database and selects the school; a test that needs
        // another role logs in again on top of this.
        TestLogin.asAdmin();
    }

    /**
     * ButterKnife re-enables taps by a post to the main looper; a test of another class that ended
     * right after a tap leaves them disabled, as that post went with its looper.
     */
    @Before
    public void tapsEnabled() throws ReflectiveOperationException {
        // JUnit does not fix the order of @Before methods; the admin login also sets this flag
        // through Taps.enableTaps.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs what the last tap left queued, such as ButterKnife's re-enabling of taps. */
    @After
    public void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each made of a TestLogin.settle (one second of clock), another 100 ms
        // of clock and 100 ms of real sleep; a condition that is already true ends the loop at
        // once.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the last round, so one met by the final settle
        // still passes.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** Taps once the debouncer of an earlier tap has been released. */
    private static void click(android.app.Activity screen, int id) {
        // The idle before the tap runs ButterKnife's pending re-enable post; the idle after it
        // runs what the tap posted.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static Intent started(android.app.Activity from, Class<?> expected) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes each intent it returns, so once one is found the OR
        // stops taking more; the one-element array lets the lambda keep it.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails when the first screen started is not the expected one.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void adminPicksVehiclesAndSeesTheirLastPosition() {
        VehicleTrackingAdminActivity menu = Robolectric.buildActivity(VehicleTrackingAdminActivity.class).setup().get();
        click(menu, R.id.tvVehicleLocation);
        Intent intent = started(menu, VehicleLocationAdminActivity.class);

        VehicleLocationAdminActivity pick = Robolectric.buildActivity(VehicleLocationAdminActivity.class, intent).setup().get();
        // Finding a location with no vehicle chosen only shows this toast.
        click(pick, R.id.tvFindLocation);
        assertEquals("Please select vehicle.", ShadowToast.getTextOfLatestToast());
        // The vehicles have come once the screen's progress dialog is gone (the spinner is clickable from the start).
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(getMainLooper()).idle();
        // The vehicle spinner opens an AlertDialog list; the first vehicle is checked, and the
        // positive button confirms it.
        click(pick, R.id.spVehicle);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        click(pick, R.id.tvFindLocation);

        // The map receives the chosen vehicles as parcelables, with their coordinates as strings.
        Intent map = started(pick, VehicleTrackingActivity.class);
        assertEquals("VEHICLE_LOCATION_ADMIN", map.getStringExtra("ACTION_TYPE"));
        ArrayList<SelectedVehicleRouteModel.SelectedVehicleRouteData> vehicles = map.getParcelableArrayListExtra("VEHICLES_LOCATION_LIST");
        assertEquals(1, vehicles.size());
        assertEquals("18.5286", vehicles.get(0).getCurrentLatitude());
        VehicleTrackingActivity shown = Robolectric.buildActivity(VehicleTrackingActivity.class, map).setup().get();
        shadowOf(getMainLooper()).idle();
        // The map's vehicle spinner holds only the one vehicle passed to it.
        assertEquals(1, ((Spinner) shown.findViewById(R.id.spn_vehicle)).getCount());
        assertEquals("Bus 1 (MH12 AB 1234)", ((Spinner) shown.findViewById(R.id.spn_vehicle)).getSelectedItem());
    }

    @Test
    public void adminTracksTheStopOfARouteOnADate() {
        VehicleTrackingAdminActivity menu = Robolectric.buildActivity(VehicleTrackingAdminActivity.class).setup().get();
        click(menu, R.id.tvRouteDetail);
        Intent intent = started(menu, RouteDetailsActivity.class);

        RouteDetailsActivity routes = Robolectric.buildActivity(RouteDetailsActivity.class, intent).setup().get();
        // Waits until no dialog exists or the progress dialog has gone.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((TextView) routes.findViewById(R.id.tv_date)).setText("14-12-2026");
        // The date was set straight on the text view, skipping the calendar used further down; Go
        // fetches that date's routes.
        click(routes, R.id.btn_go);
        Spinner route = routes.findViewById(R.id.sp_SelectRoute);
        // The route spinner fills once the server's answer arrives.
        waitFor(() -> "Route 1 - North".equals(route.getItemAtPosition(0)));
        assertEquals(1, route.getCount());
        Spinner stop = routes.findViewById(R.id.sp_PickUpDrop);
        assertEquals("Shivaji Nagar (Drop)", stop.getItemAtPosition(1));
        // Position 1 is the drop stop, whose id the map intent carries below.
        stop.setSelection(1);
        shadowOf(getMainLooper()).idle();
        click(routes, R.id.btn_submit);

        Intent map = started(routes, VehicleTrackingActivity.class);
        assertEquals("ROUTE_DETAILS_ADMIN", map.getStringExtra("ACTION_TYPE"));
        assertEquals("12", map.getStringExtra("SELECTED_PICKUP_DROP_ID"));
        // One tracking point comes back for that stop.
        ArrayList<VehicleTracking.VehicleTrackingData> points = map.getParcelableArrayListExtra("LAT_LONG_DATA");
        assertEquals(1, points.size());
        assertEquals("14:05", points.get(0).getTime());

        // A day without trips, picked in the calendar (the month's last day): no stop is left to track.
        click(routes, R.id.tv_calender);
        // The calendar dialog's grid is laid out at 1080 by 4000 px so that every day cell exists
        // as a child.
        GridView days = ShadowDialog.getLatestDialog().findViewById(R.id.myCalenderGrid);
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 4000);
        View lastDay = null;
        // The last clickable cell is taken as the month's last day; if no cell is clickable,
        // lastDay stays null and the next line throws.
        for (int i = 0; i < days.getChildCount(); i++) if (days.getChildAt(i).isClickable()) lastDay = days.getChildAt(i);
        lastDay.performClick();
        // The dialog's confirm button applies the picked day.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonAlert).performClick();
        click(routes, R.id.btn_go);
        // With no trips, the route spinner's only item is the app's no-data string.
        waitFor(() -> routes.getString(R.string.no_data_available).equals(route.getItemAtPosition(0)));
        click(routes, R.id.btn_submit);
        // Submitting then only shows a toast.
        assertEquals("Please select any route.", ShadowToast.getTextOfLatestToast());
        TestLogin.settle();
        // Settling first gives a late start of the map screen the chance to appear before the test
        // asserts that none did.
        assertNull(shadowOf(routes).getNextStartedActivity());
    }

    @Test
    public void adminSavesTheGpsFixOfABusStop() {
        // GPS is enabled and permitted before the screen starts.
        LocationManager locations = gpsOn();

        BusStopLocationAdminActivity stops = Robolectric.buildActivity(BusStopLocationAdminActivity.class).setup().get();
        TextView stopName = stops.findViewById(R.id.tvSelectBusStopText);
        // The screen shows the first stop once the stops arrive from the server.
        waitFor(() -> "Shivaji Nagar (Pickup)".equals(stopName.getText().toString()));
        stopName.performClick();
        RecyclerView list = null;
        // The stop list opens in a dialog; all shown dialogs are searched for the one holding a
        // RecyclerView.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.recyclerView) != null) list = shown.findViewById(R.id.recyclerView);
        }
        // measure(0, 0) uses unspecified specs; laying out at 1000 by 2000 px creates the rows, so
        // a child can be tapped.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The third row is Camp Road (Pickup), which becomes the selected stop.
        list.getChildAt(2).findViewById(R.id.tvText).performClick();
        assertEquals("Camp Road (Pickup)", stopName.getText().toString());
        assertEquals("N/A", ((TextView) stops.findViewById(R.id.tvLatitudeData)).getText().toString());
        click(stops, R.id.btnSave);
        // Saving while the latitude reads N/A shows this toast.
        assertEquals("No location found", ShadowToast.getTextOfLatestToast());

        // Get Data starts listening for a fix. The fix simulated next has 10 m accuracy, within
        // the 50 m limit tested below, so it is shown at once.
        click(stops, R.id.btnGetData);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5312);
        fix.setLongitude(73.8801);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertEquals("18.5312", ((TextView) stops.findViewById(R.id.tvLatitudeData)).getText().toString());
        shadowOf(getMainLooper()).idle();
        click(stops, R.id.btnSave);

        // The save reaches SchoolServer: the bus_stops record with id 21 gets the simulated
        // longitude, and then the screen's success toast shows.
        waitFor(() -> "73.8801".equals(Records.text(Records.first(SchoolServer.table("bus_stops"), "id", "21"), "longitude")));
        waitFor(() -> "Location Updated.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inchargeSeesTheStopsAndStudentsOfTheTrip() {
        // The transport in-charge's login replaces the admin login from @Before and clears the
        // local database again.
        TestLogin.asTransportIncharge();
        LocationManager locations = gpsOn();
        // The trip's vehicle, route and pickup/drop value, all passed as strings.
        Intent intent = new Intent().putExtra("vehicleid", "1").putExtra("routeid", "1").putExtra("pickupDropVal", "1");
        BusAttendanceActivity trip = Robolectric.buildActivity(BusAttendanceActivity.class, intent).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5150);
        fix.setLongitude(73.8500);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        // A 10 m fix for the screen's location listener.
        shadowOf(locations).simulateLocation(fix);

        RecyclerView stops = trip.findViewById(R.id.rv_busStopRecycler);
        // The stop list has loaded when its adapter holds one stop.
        waitFor(() -> stops.getAdapter() != null && stops.getAdapter().getItemCount() == 1);
        stops.measure(0, 0);
        stops.layout(0, 0, 1000, 2000);
        assertEquals("Shivaji Nagar", ((TextView) stops.getChildAt(0).findViewById(R.id.tv_busStopName)).getText().toString());
        RecyclerView students = trip.findViewById(R.id.rv_studentData);
        // No student is listed until a tab is chosen.
        assertEquals(0, students.getAdapter().getItemCount());
        click(trip, R.id.tvUnBoardedUser);
        waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 1);
        students.measure(0, 0);
        students.layout(0, 0, 1000, 2000);
        assertEquals("Aarav Sharma", ((TextView) students.getChildAt(0).findViewById(R.id.tv_stdName)).getText().toString());
        // A yet-to-board student shows the absent text in the absent colour.
        assertStatus(students, R.string.absent, R.color.absentBus);
        // By now the server holds a vehicle_trips record for route 1.
        assertTrue(Records.first(SchoolServer.table("vehicle_trips"), "routeid", "1") != null);

        // his tag is read: the boarded tab lists him as present
        ((EditText) trip.findViewById(R.id.etRFID)).setText("0006846234");
        click(trip, R.id.tvBoardedUser);
        // The tab labels count the students: one boarded, none left to board.
        assertEquals("Boarded Students (1)", ((TextView) trip.findViewById(R.id.tvBoardedUser)).getText().toString());
        assertEquals("Yet To Board (0)", ((TextView) trip.findViewById(R.id.tvUnBoardedUser)).getText().toString());
        students.measure(0, 0);
        students.layout(0, 0, 1000, 2000);
        assertEquals("Aarav Sharma", ((TextView) students.getChildAt(0).findViewById(R.id.tv_stdName)).getText().toString());
        // The same student, now with the present text and colour.
        assertStatus(students, R.string.present, R.color.presentBus);
        trip.finish();
    }

    /** Location allowed and the GPS on; the location manager, to simulate fixes. */
    private static LocationManager gpsOn() {
        Context app = RuntimeEnvironment.getApplication();
        // Grants both location permissions to the application, so runtime permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider reports as enabled to the screens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locations;
    }

    /** The first row's status reads this text in this colour. */
    private static void assertStatus(RecyclerView students, int text, int colour) {
        TextView status = students.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals(students.getContext().getString(text), status.getText().toString());
        // Colours are compared as resolved ARGB ints, with no theme.
        assertEquals(ResourcesCompat.getColor(students.getResources(), colour, null), status.getCurrentTextColor());
    }

    @Test
    public void aFixLessAccurateThanFiftyMetresIsShownOnlyOnceAccepted() {
        LocationManager locations = gpsOn();
        BusStopLocationAdminActivity stops = Robolectric.buildActivity(BusStopLocationAdminActivity.class).setup().get();
        TextView latitude = stops.findViewById(R.id.tvLatitudeData);
        waitFor(() -> "Shivaji Nagar (Pickup)".equals(((TextView) stops.findViewById(R.id.tvSelectBusStopText)).getText().toString()));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5401);
        fix.setLongitude(73.8702);
        // 120 m accuracy is above the 50 m limit, so the screen asks before it uses the fix.
        fix.setAccuracy(120f);

        // The first round declines the fix and the second accepts it; each round asks for a new
        // fix.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            click(stops, R.id.btnGetData);
            // Each simulated fix is stamped with the current time.
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(getMainLooper()).idle();
            // The fix is held back while the question is open.
            assertEquals("N/A", latitude.getText().toString());
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(stops.getString(R.string.gps_alert_of_50_meter), shadowOf(ask).getMessage().toString());
            ask.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            // Declining keeps N/A; only the accepting round fills in the coordinates checked after
            // the loop.
            if (button == DialogInterface.BUTTON_NEGATIVE) assertEquals("N/A", latitude.getText().toString());
        }
        assertEquals("18.5401", latitude.getText().toString());
        assertEquals("73.8702", ((TextView) stops.findViewById(R.id.tvLongitudeData)).getText().toString());
    }
}
