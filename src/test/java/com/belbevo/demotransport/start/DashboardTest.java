/*
 * Drives the DashboardFragment that the main screens host, for each user type. Each test logs in
 * through TestLogin, then builds the screen with its type extra set to SPLASH. The helpers find
 * the fragment in the container and force the tile grid into a tall layout so that every tile
 * exists as a child view. They also read the next activity the host started. Tests tap tiles or
 * call openDashboardItem and then check the started intent, dialog or toast. The location tests
 * grant permissions and feed in a simulated GPS fix before the screen opens.
 */
package com.belbevo.demotransport.start;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.BusAttendanceActivity;
import com.belbevo.demotransport.activities.LoginActivity;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.MainTransportActivity;
import com.belbevo.demotransport.activities.OnlineFeePaymentActivity;
import com.belbevo.demotransport.activities.SchoolAddNewsCircularActivity;
import com.belbevo.demotransport.activities.SpeechToTextActivity;
import com.belbevo.demotransport.activities.VehicleTrackingAdminActivity;
import com.belbevo.demotransport.activities.WebViewActivity;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard that the main screens host, by user type, its speech to text, and the drawer's ward and role switches. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void fresh() {
        // Every test starts from StartTest's fresh install, so no login, preference or stored row
        // carries over from an earlier test.
        new StartTest().freshInstall();
    }

    private static DashboardFragment dashboard(FragmentActivity main) {
        // Pending work is settled before the lookup, so the fragment placed in R.id.container can
        // be found straight after setup.
        StartTest.settleBriefly();
        return (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static DashboardFragment open(Class<? extends FragmentActivity> screen) {
        // setup runs the activity through create, start and resume, so the dashboard is attached
        // and its view exists before it is read.
        return dashboard(Robolectric.buildActivity(screen, new Intent().putExtra("type", "SPLASH")).setup().get());
    }

    /** The tile titles, as the grid shows them when it is tall enough for all. */
    private static List<String> titles(DashboardFragment dashboard) {
        RecyclerView grid = dashboard.getView().findViewById(R.id.recyclerView);
        // A RecyclerView only creates children for what fits, so the grid is measured and laid out
        // at exactly 1080 by 40000 px. At that height every tile is a child, and getChildCount
        // equals the number of tiles.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 40000);
        List<String> titles = new ArrayList<>();
        // Titles are read in child order, so an index in this list is also the tile's child index
        // in the grid; later tests click a tile by looking up its title's index.
        for (int i = 0; i < grid.getChildCount(); i++)
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return titles;
    }

    private static Intent started(DashboardFragment dashboard) {
        // Takes the host activity's next started intent off its queue, or null when none was
        // started; two calls in a row read two different starts.
        return shadowOf(dashboard.getActivity()).getNextStartedActivity();
    }

    private static void grantLocationAndStorage() {
        // Grants fine location and storage and enables the GPS provider, so checks on these
        // permissions and on the provider pass when a tile needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void adminDashboardTakesServerNamesAndOpensAFeature() {
        TestLogin.asAdmin();
        DashboardFragment dashboard = open(MainActivity.class);
        List<String> titles = titles(dashboard);
        // The admin grid has Attendance and Visitors but not Staff Attendance; each assertion's
        // message is the whole title list, so a failure shows every tile.
        assertTrue(titles.toString(), titles.contains("Attendance"));
        assertFalse(titles.toString(), titles.contains("Staff Attendance"));
        assertTrue(titles.toString(), titles.contains("Visitors"));
        assertEquals("Rajesh Kumar", ((TextView) dashboard.getView().findViewById(R.id.tv_userName)).getText().toString());

        // Permissions are granted only after the grid has been read, just before the tracking item
        // is opened.
        grantLocationAndStorage();
        // openDashboardItem takes the item's key as the data spells it, here bustraking1, and
        // should start the admin tracking screen.
        dashboard.openDashboardItem("bustraking1");
        assertEquals(VehicleTrackingAdminActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void manageWebsiteOffersNewsCircularsAchievementsAndImages() {
        TestLogin.asAdmin();
        DashboardFragment dashboard = open(MainActivity.class);
        dashboard.openDashboardItem("admin_manage_website");
        // Instead of starting a screen, the manage-website item shows a chooser dialog. Picking
        // News starts the news and circular screen with TYPE set to NEWS, and it closes the
        // chooser.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tvNews).performClick();
        Intent news = started(dashboard);
        assertEquals(SchoolAddNewsCircularActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("NEWS", news.getStringExtra("TYPE"));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void schoolLinksOpenTheSchoolsPagesAndAMissingOneIsToldOf() {
        TestLogin.asParent();
        DashboardFragment dashboard = open(MainActivity.class);
        // The web item hands the school's site to WebViewActivity under that screen's data key.
        dashboard.openDashboardItem("web");
        Intent web = started(dashboard);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/demo", web.getStringExtra(WebViewActivity.dataExtraKey));
        // The test data has no twitter link, so nothing starts and a toast with twitter_not_found
        // appears instead.
        dashboard.openDashboardItem("twitter");
        assertNull(started(dashboard));
        assertEquals(dashboard.getString(R.string.twitter_not_found), ShadowToast.getTextOfLatestToast());
    }

    /** A fix worse than 50 m opens the directions to the school only once accepted. */
    @Test
    public void theLocationTileWithAPoorFixOpensDirectionsOnlyOnContinue() {
        grantLocationAndStorage();
        // The fix is simulated before login and before the screen opens, so the location tile
        // already has it. Its 120 m accuracy is worse than the 50 m that the warning names.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.5355);
        here.setLongitude(77.391);
        here.setAccuracy(120);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TestLogin.asParent();
        DashboardFragment dashboard = open(MainActivity.class);
        RecyclerView grid = dashboard.getView().findViewById(R.id.recyclerView);
        // The Location tile is clicked by index, which works because titles lists the tiles in
        // child order.
        grid.getChildAt(titles(dashboard).indexOf("Location")).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(dashboard.getString(R.string.gps_alert_of_50_meter), shadowOf(warning).getMessage().toString());
        // Nothing starts while the warning is showing; only its positive button lets the tile go
        // on.
        assertNull(started(dashboard));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the button has run before the started intent
        // is read.
        shadowOf(getMainLooper()).idle();
        // The maps URL takes saddr from the simulated fix (28.5355,77.391) and daddr from the
        // stored destination.
        assertEquals("http://maps.google.com/?saddr=28.5355,77.391&daddr=28.6139,77.2090", started(dashboard).getDataString());
    }

    @Test
    public void aStudentWithPendingFeeSeesOnlyTheNoticeWhoseLinkOpensPayment() {
        TestLogin.asStudent();
        DashboardFragment dashboard = open(MainActivity.class);
        TextView notice = dashboard.getView().findViewById(R.id.tv_feePendingBlock);
        // With a pending fee, the tile grid is hidden and only the notice is visible.
        assertEquals(View.GONE, dashboard.getView().findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The notice's link is a ClickableSpan; its start and end mark out the linked words, and
        // onClick is called on it directly.
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.getText().length(), ClickableSpan.class);
        assertEquals("click here", notice.getText().subSequence(((Spanned) notice.getText()).getSpanStart(links[0]),
                ((Spanned) notice.getText()).getSpanEnd(links[0])).toString());
        links[0].onClick(notice);
        assertEquals(OnlineFeePaymentActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void theTransportInChargeStartsATripOnTheChosenVehicleAndRoute() {
        // The transport in-charge's dashboard is hosted by MainTransportActivity, whose trip panel
        // must be visible.
        TestLogin.asTransportIncharge();
        grantLocationAndStorage();
        DashboardFragment dashboard = open(MainTransportActivity.class);
        View panel = dashboard.getView().findViewById(R.id.rl_container_transport);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Spinner vehicles = panel.findViewById(R.id.spn_vehicle_name);
        // The vehicle list loads asynchronously, so the test polls until the spinner has an
        // adapter with at least one entry. It then idles the looper so that work posted by the
        // load has run.
        StartTest.waitFor(() -> vehicles.getAdapter() != null && vehicles.getAdapter().getCount() > 0);
        shadowOf(getMainLooper()).idle();
        // Drop is chosen before the trip starts, and it is passed on as pickupDropVal 2.
        panel.findViewById(R.id.radioDrop).performClick();
        panel.findViewById(R.id.btn_startTrip).performClick();
        // Moves the main looper's clock forward three seconds so that delayed work from the start
        // button runs before the intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent trip = started(dashboard);
        assertEquals(BusAttendanceActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("2", trip.getStringExtra("pickupDropVal"));
        // Only the presence of the vehicle and route ids is checked, because their values depend
        // on the loaded lists.
        assertTrue(trip.getStringExtra("vehicleid") != null && trip.getStringExtra("routeid") != null);
    }

    @Test
    public void speechToTextIsOnlyForTeachersOfItsSchoolAndShowsWhatWasSaid() {
        // An admin's long press on the profile image is refused with a toast and starts nothing.
        TestLogin.asAdmin();
        DashboardFragment refused = open(MainActivity.class);
        refused.getView().findViewById(R.id.iv_userImage).performLongClick();
        assertEquals("You are not eligible for this feature.", ShadowToast.getTextOfLatestToast());
        assertNull(started(refused));

        // A second fresh install clears the admin session before the teacher signs in through the
        // real screens.
        new StartTest().freshInstall();
        // A teacher of the school with code 15001 signs in through the school code and login screens.
        assertEquals(LoginActivity.class.getName(), StartTest.enterSchoolCode("15001").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), StartTest.logIn("teacher15001", "teacher123").getComponent().getClassName());
        // Storage and audio recording permissions are granted only now, just before the teacher's
        // dashboard opens for the long press.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        DashboardFragment dashboard = open(MainActivity.class);
        dashboard.getView().findViewById(R.id.iv_userImage).performLongClick();
        Intent speech = started(dashboard);
        assertEquals(SpeechToTextActivity.class.getName(), speech.getComponent().getClassName());

        SpeechToTextActivity screen = Robolectric.buildActivity(SpeechToTextActivity.class, speech).setup().get();
        // The speech screen asks for recognition with a result. The test answers that request with
        // RESULT_OK and a single phrase under EXTRA_RESULTS.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> said = new ArrayList<>();
        said.add("Aarav present");
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        // The recognised phrase is read from the first child of the screen's content view.
        assertEquals("Aarav present", ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aParentSwitchesToAnotherWardFromTheDrawer() {
        TestLogin.asParent();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup();
        // The ward list sits in the drawer header and fills asynchronously; the wait ends once
        // both family members are listed.
        RecyclerView wards = ((NavigationView) main.get().findViewById(R.id.navigationView)).getHeaderView(0).findViewById(R.id.rv_wardList);
        StartTest.waitFor(() -> wards.getAdapter() != null && wards.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list creates its rows, so the second ward's row exists to
        // be clicked.
        wards.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        wards.layout(0, 0, 600, 2000);
        wards.getChildAt(1).findViewById(R.id.rlMain).performClick();
        // The switch completes asynchronously, so the test waits on the stored name before it
        // checks the other preferences.
        StartTest.waitFor(() -> "Diya Sharma".equals(PreferenceService.getInstance().getString("Name")));
        // A ward switch sets IS_WARD_SWITCHED and the new StudentProfileId. It also leaves a
        // single stored user row, now the new ward's, rather than adding a second one.
        assertTrue(PreferenceService.getInstance().getBoolean("IS_WARD_SWITCHED"));
        assertEquals("1102", PreferenceService.getInstance().getString("StudentProfileId"));
        List<?> users = TestLogin.query(R.string.getUser, "");
        assertEquals(1, users.size());
        assertEquals("Diya Sharma", ((User) users.get(0)).getStudentName());
    }

    /** The switched admin's dashboard leaves out the item that its data hides (Library), which teachers have. */
    @Test
    public void anAdminSwitchesToTheTeacherDashboardWithoutItsHiddenItemAndBack() {
        TestLogin.asAdmin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        // The switch role item is visible to an admin. Running it once sets the stored user type
        // to teacher, and running it again sets it back to admin.
        assertTrue(drawer.getMenu().findItem(R.id.switchRole).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.switchRole, 0);
        assertEquals("teacher", PreferenceService.getInstance().getString("UserType"));
        // A new dashboard is opened to read the grid built after the switch.
        List<String> titles = titles(open(MainActivity.class));
        assertTrue(titles.toString(), titles.contains("Homework"));
        assertFalse(titles.toString(), titles.contains("Library"));
        drawer.getMenu().performIdentifierAction(R.id.switchRole, 0);
        assertEquals("admin", PreferenceService.getInstance().getString("UserType"));

        // A teacher's own login does show Library, so its absence above comes from the switched
        // admin's data.
        TestLogin.asTeacher();
        titles = titles(open(MainActivity.class));
        assertTrue(titles.toString(), titles.contains("Library"));
    }

    /** Every tile of each user's dashboard opens its screen, dialog or page. */
    @Test
    public void everyTileOpensSomething() {
        grantLocationAndStorage();
        // This fix has 10 m accuracy, inside the 50 m that the location warning names.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6);
        here.setLongitude(77.2);
        here.setAccuracy(10);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        List<String> silent = new ArrayList<>();
        // Parent, teacher and admin log in in turn; each login replaces the session before that
        // user's dashboard opens.
        for (Runnable login : new Runnable[]{TestLogin::asParent, TestLogin::asTeacher, TestLogin::asAdmin}) {
            login.run();
            DashboardFragment dashboard = open(MainActivity.class);
            RecyclerView grid = dashboard.getView().findViewById(R.id.recyclerView);
            // Called only for its layout side effect, so that every tile becomes a child of the
            // grid.
            titles(dashboard);
            for (int i = 0; i < grid.getChildCount(); i++) {
                // A tile counts as having opened something if it started an activity, showed a new
                // dialog or raised a toast. The last dialog is recorded and the toasts are reset
                // first, so earlier ones are not counted.
                Dialog before = ShadowDialog.getLatestDialog();
                ShadowToast.reset();
                grid.getChildAt(i).performClick();
                Dialog shown = ShadowDialog.getLatestDialog();
                if (started(dashboard) == null && (shown == null || shown == before) && ShadowToast.getTextOfLatestToast() == null)
                    silent.add(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
                // Any dialog is dismissed so that no dialog is left open when the next tile is
                // tested.
                if (shown != null) shown.dismiss();
            }
        }
        // The list is compared as text, so a failure names every tile that opened nothing.
        assertEquals("[]", silent.toString());
    }
}
