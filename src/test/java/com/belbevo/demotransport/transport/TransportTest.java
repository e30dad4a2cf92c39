/*
 * Robolectric tests of the bus details screen and of an employee's day of meetings and travels,
 * run against SchoolServer. Before each test the device is put on Wi-Fi with location permitted
 * and a GPS fix simulated, and each test logs in through TestLogin for its own role. The tests set
 * a screen's fields directly, tap its buttons, and then poll with waitFor until the server's
 * tables or the next started screen show the result. lead_travels records are read through
 * travel().
 */
package com.belbevo.demotransport.transport;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.Lead_TravelDetailsActivity;
import com.belbevo.demotransport.activities.MyDayActivity;
import com.belbevo.demotransport.activities.StartMyDayActivity;
import com.belbevo.demotransport.activities.TransportDetailActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student's bus details; an employee's day of lead meetings and travels. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    /** On Wi-Fi, location allowed and on, with a GPS fix in Pune. */
    @Before
    public void onWifiWithLocation() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        fix.setTime(System.currentTimeMillis());
        // This fix is simulated before any screen starts; the travel tests find its latitude in
        // the records the screens send.
        shadowOf(locations).simulateLocation(fix);
    }

    /**
     * ButterKnife re-enables taps by a post to the main looper; a test of another class that ended
     * right after a tap leaves them disabled, as that post went with its looper.
     */
    @Before
    public void tapsEnabled() throws ReflectiveOperationException {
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
        // Up to 200 rounds of a TestLogin.settle, another 100 ms of clock and 100 ms of sleep; the
        // condition is checked once more at the end.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private static JsonObject travel(String field, String value) {
        // The first lead_travels record whose field has this text; waitFor polls it until a record
        // appears.
        return Records.first(SchoolServer.table("lead_travels"), field, value);
    }

    @Test
    public void myDayListsTheEmployeesTravelsAndOpensOne() {
        TestLogin.asTeacher();
        MyDayActivity myDay = Robolectric.buildActivity(MyDayActivity.class).setup().get();
        RecyclerView list = myDay.findViewById(R.id.recyclerView);
        // The list fills once the travels arrive; at least two rows are expected.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Sunrise Public School", ((TextView) list.getChildAt(0).findViewById(R.id.tv_leadName)).getText().toString());
        assertEquals("Travel", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        // Rows beyond the laid-out area have no child view and pass; no row that is shown may name
        // that lead.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(list.getChildAt(i) == null || !"Green Valley School".equals(
                    ((TextView) list.getChildAt(i).findViewById(R.id.tv_leadName)).getText().toString()));
        }

        // The add button opens StartMyDayActivity.
        myDay.findViewById(R.id.fab_startMyDay).performClick();
        assertEquals(StartMyDayActivity.class.getName(), shadowOf(myDay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startingATravelSendsItWithTheLeadAndThenLogsTheLocation() {
        TestLogin.asTeacher();
        StartMyDayActivity start = Robolectric.buildActivity(StartMyDayActivity.class).setup().get();
        ((Spinner) start.findViewById(R.id.sp_goingTo)).setSelection(2);
        // Runs the going-to selection's listener; with position 2 chosen, the record sent below
        // carries travel_type_id 2.
        shadowOf(getMainLooper()).idle();

        ((EditText) start.findViewById(R.id.et_destination)).setText("Baner, Pune");
        // Starting without a chosen lead only shows this toast.
        start.findViewById(R.id.btn_start).performClick();
        assertEquals("Please select currect lead details", ShadowToast.getTextOfLatestToast());

        AutoCompleteTextView lead = start.findViewById(R.id.act_leadName);
        lead.setText("Sun");
        // Typing a prefix fills the lead suggestions; two of them match it.
        waitFor(() -> lead.getAdapter() != null && lead.getAdapter().getCount() == 2);
        lead.setText("Sunshine Academy");
        // The item listener is called directly for position 1 and id 1, with a null parent and
        // view, choosing the lead in code.
        lead.getOnItemClickListener().onItemClick(null, null, 1, 1);
        shadowOf(getMainLooper()).idle();
        start.findViewById(R.id.btn_start).performClick();

        // The start has reached the server once a lead_travels record with the typed destination
        // exists.
        waitFor(() -> travel("destination", "Baner, Pune") != null);
        JsonObject added = travel("destination", "Baner, Pune");
        assertEquals("502", Records.text(added, "lead_id"));
        assertEquals("2", Records.text(added, "travel_type_id"));
        // The lead, the travel type, the employee and the latitude of the fix from @Before all
        // reach the record.
        assertEquals("201", Records.text(added, "employeeid"));
        assertEquals("18.5204", Records.text(added, "latitude"));
        String travelId = Records.text(added, "id");
        // A travel_logs record pointing at the new travel's id follows, with the same latitude.
        waitFor(() -> Records.first(SchoolServer.table("travel_logs"), "travel_id", travelId) != null);
        assertEquals("18.5204", Records.text(Records.first(SchoolServer.table("travel_logs"), "travel_id", travelId), "latitude"));
        waitFor(() -> {
            // peek does not consume the intent, so the poll keeps seeing the first screen started,
            // and that screen must be MyDayActivity.
            Intent next = shadowOf(start).peekNextStartedActivity();
            return next != null && MyDayActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void finishingATravelSendsTheRemarkAndEndsIt() {
        TestLogin.asTeacher();
        JsonObject open = null;
        // Picks this employee's travel with no end_time; if several are open, the last one in the
        // table wins.
        for (JsonElement element : SchoolServer.table("lead_travels")) {
            JsonObject record = element.getAsJsonObject();
            if ("201".equals(Records.text(record, "employeeid")) && Records.text(record, "end_time") == null) open = record;
        }
        assertNotNull(open);
        String id = Records.text(open, "id");
        // The screen takes the travel as its JSON text.
        Intent intent = new Intent().putExtra("lead_travels", open.toString());
        Lead_TravelDetailsActivity details = Robolectric.buildActivity(Lead_TravelDetailsActivity.class, intent).setup().get();

        details.findViewById(R.id.btn_finishMeeting).performClick();
        // Finishing without a remark only shows this toast.
        assertEquals("Please enter remark..", ShadowToast.getTextOfLatestToast());

        ((EditText) details.findViewById(R.id.et_remark)).setText("Met the principal");
        ((EditText) details.findViewById(R.id.et_expenseAmt)).setText("220");
        ((EditText) details.findViewById(R.id.et_nextAction)).setText("Send the quote");
        ((TextView) details.findViewById(R.id.tv_nextActionDt)).setText("20/12/2026");
        // The next action date was set as day/month/year with slashes; the server record below
        // holds it with dashes.
        shadowOf(getMainLooper()).idle();
        details.findViewById(R.id.btn_finishMeeting).performClick();

        // Finishing is done once the record's end_time is set.
        waitFor(() -> Records.text(travel("id", id), "end_time") != null);
        JsonObject ended = travel("id", id);
        assertEquals("Met the principal", Records.text(ended, "meeting_remarks"));
        assertEquals("220", Records.text(ended, "expense_amt"));
        // startsWith allows a time after the date.
        assertTrue(Records.text(ended, "next_action_date").startsWith("20-12-2026"));
        waitFor(() -> {
            Intent next = shadowOf(details).peekNextStartedActivity();
            return next != null && MyDayActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void parentSeesTheBusOfTheWardAndDialsTheDriver() {
        // The parent's ward's bus details load from the server into key-value rows.
        TestLogin.asParent();
        TransportDetailActivity bus = Robolectric.buildActivity(TransportDetailActivity.class).setup().get();
        // The second row ends with the stop name once the details have loaded.
        waitFor(() -> text(bus, R.id.keyValue2).endsWith("Shivaji Nagar"));
        // Label and value are separated by four tab characters.
        assertEquals("Pickup Route\t\t\t\tRoute 1 - North", text(bus, R.id.keyValue1));
        assertEquals("Seat No.\t\t\t\t12", text(bus, R.id.keyValue7));

        // The driver button refills the rows with the driver's details and hides the fifth row.
        bus.findViewById(R.id.btn_busDriver).performClick();
        assertTrue(text(bus, R.id.keyValue1).endsWith("Suresh Patil"));
        assertEquals(android.view.View.GONE, bus.findViewById(R.id.keyValue5).getVisibility());
        // Tapping the phone row opens the dialer with a tel: URI rather than placing the call.
        bus.findViewById(R.id.keyValue2).performClick();
        Intent dial = shadowOf(bus).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000301", dial.getDataString());
    }

    @Test
    public void adminSeesAStudentsBusFetchedFromTheServer() {
        TestLogin.asAdmin();
        // Only the profile id is set; with the ADMIN_STUDENT_DETAILS type, the screen fetches the
        // rest from the server.
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentProfileId("1102");
        Intent intent = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        TransportDetailActivity bus = Robolectric.buildActivity(TransportDetailActivity.class, intent).setup().get();
        waitFor(() -> text(bus, R.id.keyValue2).endsWith("Camp Road"));
        assertTrue(text(bus, R.id.keyValue5).endsWith("Camp Road"));
        // Unlike in the parent's view, the seat row is hidden here.
        assertEquals(android.view.View.GONE, bus.findViewById(R.id.keyValue7).getVisibility());
    }
}
