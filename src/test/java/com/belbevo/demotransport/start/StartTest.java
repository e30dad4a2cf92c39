/*
 * Exercises the app's start screens under Robolectric against the stub server: the splash
 * launcher's routing, school codes, branch choice within a group, login for each user type,
 * forgotten passwords, transport alerts that open vehicle tracking, and the login screen's link
 * icons. Every test begins from freshInstall, which puts the device on Wi-Fi, starts the server,
 * clears preferences and the local database and replays Firebase's first-start token work. Tests
 * then build activities, act on their views and read the next started screen through next, which
 * polls via waitFor. Preferences and the local database are shared between steps, so tests that
 * launch several times reset them in between.
 */
package com.belbevo.demotransport.start;

import android.support.v7.widget.Toolbar;
import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ForgotPasswordActivity;
import com.belbevo.demotransport.activities.GuestUserMainActivity;
import com.belbevo.demotransport.activities.LoginActivity;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.MainTransportActivity;
import com.belbevo.demotransport.activities.SchoolCodeActivity;
import com.belbevo.demotransport.activities.SelectDomainActivity;
import com.belbevo.demotransport.activities.SplashActivity;
import com.belbevo.demotransport.activities.VehicleTrackingActivity;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's routes (a transport push among them), the school code, the branch choice, login and forgotten passwords. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A fresh install on Wi-Fi: no settings, an empty local database, the stand-in server up. */
    @Before
    public void freshInstall() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network replaces whatever network state an earlier test left, so the
        // app's connectivity checks pass.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestLogin.startServer();
        // ButterKnife ignores taps until its re-enabling post runs; a post left by an earlier test
        // in this JVM never does.
        com.belbevo.demotransport.testutil.Taps.enableTaps();
        // Clearing every stored setting removes the login flag, the user and the chosen school, so
        // each test starts as a first launch.
        PreferenceService.getInstance().clear();
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        // Settling lets the database clear finish before any screen reads from it.
        TestLogin.settle();
        // The app's first start: the device makes Firebase's provider with the app's new process
        // (Robolectric only when asked to), which hands the push token to the token service.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        // Setting up the provider leaves a started service behind; its intent is taken from the
        // application's queue and names the class to build.
        Intent tokenEvent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        try {
            // buildService needs a Service subclass, so the loaded class is narrowed with
            // asSubclass; create then startCommand run the token handling as the device would.
            Robolectric.buildService(Class.forName(tokenEvent.getComponent().getClassName()).asSubclass(Service.class), tokenEvent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls a condition while advancing both kinds of work: each round settles background tasks,
     * moves the main looper on 100 ms of its clock and sleeps 50 ms of real time so server threads
     * can answer.
     */
    static void waitFor(BooleanSupplier condition) {
        // Up to 30 s of real time: the server answers on its own threads, on a busy machine too.
        long giveUp = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < giveUp && !condition.getAsBoolean()) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checking once more after the loop lets a condition met right at the deadline pass, while
        // one never met fails here with an assertion.
        assertTrue(condition.getAsBoolean());
    }

    /** Lets a screen that has just opened load what it asks the server and the database for. */
    static void settleBriefly() {
        for (int i = 0; i < 5; i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The screen that this activity starts next (waiting for the server and the database). */
    static Intent next(Activity activity) {
        // The one-element array lets the lambda keep the intent once found, since
        // getNextStartedActivity removes it from the queue and a later poll or the final check
        // would otherwise see null.
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The launcher, past its splash delay: the screen it routes to. */
    static Intent launch() {
        // The splash delay passes inside next, because waitFor advances the main looper on each
        // round.
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static Intent enterSchoolCode(String code) {
        SchoolCodeActivity screen = Robolectric.buildActivity(SchoolCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etSchoolCode)).setText(code);
        // The proceed tap checks the code with the server, so the routed screen is read through
        // next rather than at once.
        screen.findViewById(R.id.btnProceed).performClick();
        return next(screen);
    }

    static Intent logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText(user);
        ((EditText) login.findViewById(R.id.userPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login);
    }

    /**
     * Started screens are compared by the class name of their component.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void freshInstallAsksForTheSchoolCodeThenOpensLogin() {
        // With nothing stored, the launcher sends a fresh install to the school code screen.
        assertEquals(SchoolCodeActivity.class.getName(), className(launch()));
        assertEquals(LoginActivity.class.getName(), className(enterSchoolCode("DEMO")));
        // Entering a valid code stores both the code and the school's name.
        assertEquals("DEMO", PreferenceService.getInstance().getString("SchoolCodeOrGroupId"));
        assertEquals("Demo Public School", PreferenceService.getInstance().getString("SchoolName"));
        // The next start goes straight to login.
        assertEquals(LoginActivity.class.getName(), className(launch()));
    }

    @Test
    public void aGroupWithTwoSchoolsOffersTheBranchChoice() {
        // The group code leads to the branch screen instead of login.
        assertEquals(SelectDomainActivity.class.getName(), className(enterSchoolCode("greenfield")));
        // The branch screen is built without the returned intent, so the branches it lists must
        // come from state saved by the code step.
        SelectDomainActivity choice = Robolectric.buildActivity(SelectDomainActivity.class).setup().get();
        assertEquals("Select your branch", ((Toolbar) choice.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = choice.findViewById(R.id.rv_domains);
        // A RecyclerView creates its view holders only when laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second branch, which is why the stored position below is "1" and the
        // name is that campus.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LoginActivity.class.getName(), className(next(choice)));
        assertEquals("Greenfield School, South Campus", PreferenceService.getInstance().getString("SchoolName"));
        assertEquals("1", PreferenceService.getInstance().getString("SelectedDomainPosition"));
        assertEquals("greenfield", PreferenceService.getInstance().getString("SchoolCodeOrGroupId"));
    }

    @Test
    public void anUnknownSchoolCodeIsRefused() {
        SchoolCodeActivity screen = Robolectric.buildActivity(SchoolCodeActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.etSchoolCode)).setText("NOSUCH");
        screen.findViewById(R.id.btnProceed).performClick();
        String refusal = screen.getString(R.string.invalid_code);
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen and stores no code.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(PreferenceService.getInstance().getString("SchoolCodeOrGroupId"));
    }

    @Test
    public void eachUserTypeLogsInToItsMainScreen() {
        // Pairs of user name and password for the four user types that share the main screen.
        String[][] users = {{"parent", "parent123"}, {"student", "student123"}, {"teacher", "teacher123"}, {"admin", "admin123"}};
        for (String[] user : users) {
            // The school is selected again before each login, so every round starts from the same
            // stored school.
            TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
            // The user name is the assertion's message, so a failure shows which login went wrong.
            assertEquals(user[0], MainActivity.class.getName(), className(logIn(user[0], user[1])));
            assertTrue(PreferenceService.getInstance().getBoolean("IsLoggedIn"));
            // Clearing the flag makes the next round log in from a logged-out state.
            PreferenceService.getInstance().putBoolean("IsLoggedIn", false);
        }
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
        // The transport user is routed to its own main screen, and its type and id are stored from
        // the login answer.
        assertEquals(MainTransportActivity.class.getName(), className(logIn("transport", "transport123")));
        assertEquals("transport_incharge", PreferenceService.getInstance().getString("UserType"));
        assertEquals("23", PreferenceService.getInstance().getString("UserId"));
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreen() {
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.userName)).setText("teacher");
        ((EditText) login.findViewById(R.id.userPassword)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        String refusal = login.getString(R.string.incorrect_login_credentials);
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The refused login leaves the stored flag unset.
        assertTrue(!PreferenceService.getInstance().getBoolean("IsLoggedIn"));
    }

    @Test
    public void theLauncherOpensTheMainScreenOfALoggedInUser() {
        TestLogin.asTeacher();
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), className(main));
        // The SPLASH extra marks the main screen as opened by the launcher.
        assertEquals("SPLASH", main.getStringExtra("type"));

        // Changing the stored user to the transport in-charge changes the route on the next
        // launch.
        TestLogin.asTransportIncharge();
        assertEquals(MainTransportActivity.class.getName(), className(launch()));
    }

    /** A logged-in user without local rows: the launcher reads the school's domains again first. */
    @Test
    public void aLoggedInUserWithoutLocalDataGetsTheSchoolAgain() {
        TestLogin.asTeacher();
        PreferenceService preferences = PreferenceService.getInstance();
        // With no school name and an empty database, the launcher must read the school's domains
        // from the server before routing.
        preferences.putString("SchoolName", null);
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), className(main));
        assertEquals("SPLASH", main.getStringExtra("type"));
        assertEquals("Demo Public School", preferences.getString("SchoolName"));
        // One domain row stored locally shows that domains were read again and saved.
        assertEquals(1, TestLogin.query(R.string.getDomains, "").size());

        // A group of two schools: the one chosen before, by its stored position.
        preferences.putString("SchoolCodeOrGroupId", "greenfield");
        // Position "1" selects the group's second school, whose name is checked after launch.
        preferences.putString("SelectedDomainPosition", "1");
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        assertEquals(MainActivity.class.getName(), className(launch()));
        assertEquals("Greenfield School, South Campus", preferences.getString("SchoolName"));

        // None chosen: the session ends and the school code is asked for.
        preferences.putString("SelectedDomainPosition", null);
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        // Without a stored position, the launcher ends the session and routes to the school code
        // screen.
        assertEquals(SchoolCodeActivity.class.getName(), className(launch()));
        assertTrue(!preferences.getBoolean("IsLoggedIn"));

        // A position past the group's list, which has since lost a school: as none chosen.
        TestLogin.asTeacher();
        preferences.putString("SchoolCodeOrGroupId", "greenfield");
        // The group has two schools, at positions 0 and 1, so "2" points past its list and is
        // handled like no choice; the login just above restores the session the previous step
        // ended.
        preferences.putString("SelectedDomainPosition", "2");
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        assertEquals(SchoolCodeActivity.class.getName(), className(launch()));
        assertTrue(!preferences.getBoolean("IsLoggedIn"));
    }

    /** Left by back before its delay, the launcher routes nowhere. */
    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() {
        // The controller is kept so the lifecycle can be run down after back is pressed.
        org.robolectric.android.controller.ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Ten seconds of looper time pass, so a route posted with the splash delay would have run
        // by now.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aGuestGoesToTheGuestScreens() {
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
        // Setting the flag by hand, with no user logged in through the login screen, is the guest
        // case.
        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
        assertEquals(GuestUserMainActivity.class.getName(), className(launch()));
    }

    @Test
    public void aForgottenPasswordIsSentOnlyForAKnownStudentAndMobile() {
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        EditText number = screen.findViewById(R.id.etAdmissionNo);
        EditText mobile = screen.findViewById(R.id.etMobileNo);
        // This admission number and mobile do not match any user, so the send is refused with a
        // toast and the screen stays open.
        number.setText("ADM101");
        mobile.setText("9000000000");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "No user found with these details.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());

        // The matching mobile makes the send succeed: the screen finishes and shows the
        // sent-password toast.
        mobile.setText("9800000010");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.sent_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTransportAlertOpensTheBusPositions() {
        TestLogin.asParent();
        // Granting location and enabling GPS beforehand lets the push go straight to tracking
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The push is modelled as a launcher intent whose type extra is a transport alert.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", "Transport Alert");
        Intent tracking = next(Robolectric.buildActivity(SplashActivity.class, push).setup().get());
        assertEquals(VehicleTrackingActivity.class.getName(), className(tracking));
        assertEquals("VEHICLE_ROUTE_BY_LAT_LANG", tracking.getStringExtra("ACTION_TYPE"));

        // The map screen is built from the intent the launcher sent, so it receives the same
        // action type.
        VehicleTrackingActivity map = Robolectric.buildActivity(VehicleTrackingActivity.class, tracking).setup().get();
        ViewGroup points = map.findViewById(R.id.rlMap);
        // The first child of the map layout is a text view listing the stops with their
        // coordinates and times; the check covers the first stop and the start of the second.
        String shown = ((TextView) points.getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("Shivaji Nagar: 18.5204, 73.8567 (07:40)\nCamp Road"));
    }

    /** Without the location permission, a transport push asks for it; once granted, the bus positions open. */
    @Test
    public void aTransportAlertAsksForLocationFirst() {
        // Unlike the test above, no location permission is granted here.
        TestLogin.asParent();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", "Transport Alert");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // Four seconds of looper time let the splash reach its permission request.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Robolectric records a permission request as a started activity with the
        // request-permissions action, which this read also removes from the queue.
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The result is delivered by hand with the request's own code and a granted result for the
        // one permission.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // With the permission intent already taken, the next started screen is vehicle tracking.
        assertEquals(VehicleTrackingActivity.class.getName(), className(next(splash)));
    }

    /** The login screen's icons open the school's pages, and directions to the school. */
    @Test
    public void theLoginScreensIconsOpenTheSchoolsPages() {
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each icon opens a view intent, and its data string is the school's page.
        login.findViewById(R.id.internetIcon).performClick();
        assertEquals("https://www.example.org/demo/about", next(login).getDataString());
        // Idling lets the re-enabling post of ButterKnife run, so the next icon's tap is not
        // ignored.
        shadowOf(getMainLooper()).idle();
        login.findViewById(R.id.fbIcon).performClick();
        assertEquals("https://www.example.org/demo/facebook", next(login).getDataString());
        shadowOf(getMainLooper()).idle();

        // The location icon needs a permission, an enabled provider and a known position before it
        // can build directions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.5355);
        here.setLongitude(77.3910);
        here.setAccuracy(10);
        // The simulated position becomes the directions' start point; the longitude set as 77.3910
        // appears as 77.391, as a double printed in Java's usual form.
        shadowOf(locations).simulateLocation(here);
        login.findViewById(R.id.locationIcon).performClick();
        assertEquals("http://maps.google.com/?saddr=28.5355,77.391&daddr=28.6139,77.2090", next(login).getDataString());
    }
}
