/*
 * Runs one morning trip of route 1 as the transport in-charge. The test sets Wi-Fi, grants
 * location permissions, enables GPS, logs in, builds BusAttendanceActivity for vehicle 1 and feeds
 * it one GPS fix before waiting for the roster. A tag typed into the RFID field boards Aarav at
 * once. Pressing back and confirming ends the trip, after which the test waits for both the
 * server's bus_attendance record and the started summary screen. boarding finds that record in
 * SchoolServer's tables through the latest trip of route 1.
 */
package com.belbevo.demotransport.attendance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.BusAttendanceActivity;
import com.belbevo.demotransport.activities.EndTripActivity;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rowText;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the morning trip of route 1 the transport in-charge's reader scans Aarav's
 * tag; ending the trip sends his boarding to the server and shows the trip's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class BusBoardingTest {

    @Test
    public void aScannedTagBoardsTheStudentAndEndingTheTripSendsIt() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Both location permissions are granted and the GPS provider is enabled before the screen
        // is built, so they are in place during its setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        TestLogin.asTransportIncharge();
        Intent intent = new Intent().putExtra("vehicleid", "1").putExtra("routeid", "1").putExtra("pickupDropVal", "1");
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<BusAttendanceActivity> screen = Robolectric.buildActivity(BusAttendanceActivity.class, intent).setup();
        BusAttendanceActivity trip = screen.get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5150);
        fix.setLongitude(73.8500);
        // The fix is stamped with the current time and delivered through the shadowed
        // LocationManager once the screen has been set up.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // "Yet To Board (1)" means the roster of one student has arrived, with nobody boarded yet.
        waitFor(() -> text(trip, R.id.tvUnBoardedUser).equals("Yet To Board (1)"));

        ((EditText) trip.findViewById(R.id.etRFID)).setText("0006846234");
        // Checked straight after the tag is typed, with no wait, so the boarding follows from the
        // text change on the main thread.
        assertEquals("Boarded Students (1)", text(trip, R.id.tvBoardedUser));
        assertEquals("Aarav Sharma", rowText((RecyclerView) trip.findViewById(R.id.rv_studentData), 0, R.id.tv_stdName));

        trip.onBackPressed();
        // The back press raises a confirmation dialog, and its positive button ends the trip.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until both hold: the boarding record is in the server's table and a next activity
        // has been started.
        waitFor(() -> boarding("101") != null && shadowOf(trip).peekNextStartedActivity() != null);
        assertEquals("1", Records.text(boarding("101"), "statusid"));
        Intent summary = shadowOf(trip).getNextStartedActivity();
        assertEquals(EndTripActivity.class.getName(), summary.getComponent().getClassName());
        // A default of -1 makes a missing extra fail instead of passing as 0; one present out of
        // one total is expected.
        assertEquals(1, summary.getIntExtra(EndTripActivity.EXTRA_PRESENT, -1));
        assertEquals(1, summary.getIntExtra(EndTripActivity.EXTRA_TOTAL, -1));
        // Destroys the activity so its lifecycle ends with the test.
        screen.destroy();
    }

    /** The server's boarding record of this student on the latest trip of route 1, or null. */
    private static JsonObject boarding(String studentId) {
        String tripId = null;
        for (JsonElement trip : SchoolServer.table("vehicle_trips")) {
            // Keeps overwriting tripId, so the last route 1 trip in table order wins. With no such
            // trip, the key below becomes "null-" followed by the student id.
            if (Records.matches(trip.getAsJsonObject(), "routeid", "1")) tripId = Records.text(trip.getAsJsonObject(), "id");
        }
        // bus_attendance rows are keyed by trip id and student id joined with a dash; for example,
        // trip 7 and student 101 give "7-101".
        return Records.first(SchoolServer.table("bus_attendance"), "student_route_att_id", tripId + "-" + studentId);
    }
}
