/*
 * Checks the drawers of MainActivity and MainTransportActivity, and a push arriving at the main
 * screen. openDrawer, which GuestTest also uses, presses the toolbar's home button and then steps
 * the drawer's slide by hand. Logout is run through the drawer menu. It must start SplashActivity
 * and clear IsLoggedIn and the stored user, while keeping the push token.
 */
package com.belbevo.demotransport.start;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkActivity;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.MainTransportActivity;
import com.belbevo.demotransport.activities.SplashActivity;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The main screens' drawers name the user; their logout clears the session and restarts the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void fresh() {
        // Each test starts from a fresh install, so no earlier session affects the drawer or
        // logout.
        new StartTest().freshInstall();
    }

    @Test
    public void logoutFromTheDrawerClearsAllButThePushTokenAndRestartsTheLauncher() {
        TestLogin.asTeacher();
        // A known token is written after login so that its survival through logout can be checked
        // exactly.
        PreferenceService.getInstance().putString("FirebaseToken", "token-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup().get();
        NavigationView drawer = openDrawer(main);
        // The header's email field shows the school's name here.
        assertEquals("Demo Public School", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tv_userEmail)).getText().toString());

        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        Intent splash = StartTest.next(main);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Logout also finishes the main screen, so it does not stay behind the launcher.
        assertTrue(main.isFinishing());
        assertFalse(PreferenceService.getInstance().getBoolean("IsLoggedIn"));
        assertEquals("token-1", PreferenceService.getInstance().getString("FirebaseToken"));
        // The stored user table is empty after logout.
        assertTrue(TestLogin.query(R.string.getUser, "").isEmpty());
    }

    @Test
    public void theTransportDrawersLogoutAlsoEndsTheSession() {
        TestLogin.asTransportIncharge();
        // The transport screen is built without a type extra.
        MainTransportActivity main = Robolectric.buildActivity(MainTransportActivity.class).setup().get();
        openDrawer(main).getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals(SplashActivity.class.getName(), StartTest.next(main).getComponent().getClassName());
        assertFalse(PreferenceService.getInstance().getBoolean("IsLoggedIn"));
    }

    /** The toolbar's home button opens the drawer; the main screen stays. */
    static NavigationView openDrawer(Activity main) {
        // Pressing home starts the drawer opening, but the slide still needs its animation steps
        // to end open.
        shadowOf(main).clickMenuItem(android.R.id.home);
        DrawerLayout drawerLayout = main.findViewById(R.id.drawerLayout);
        for (int frame = 0; frame < 60; frame++) { // Robolectric draws no frames: the slide-in's steps run here
            // Sixty steps of 16 ms move the slide through about a second: each step calls
            // computeScroll and advances the main looper.
            drawerLayout.computeScroll();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // Opening the drawer must leave the screen running.
        assertFalse(main.isFinishing());
        return main.findViewById(R.id.navigationView);
    }

    /** A push's notification opens the main screen, which opens the push's screen. */
    @Test
    public void aPushOpensItsScreenOverTheDashboard() {
        TestLogin.asParent();
        // The ACTION_TYPE extra names the push, and Student Homework leads to HomeworkActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("ACTION_TYPE", "Student Homework")).setup().get();
        assertEquals(HomeworkActivity.class.getName(), StartTest.next(main).getComponent().getClassName());
        // After the homework screen is started, the screen's intent no longer carries the
        // ACTION_TYPE extra.
        assertNull(main.getIntent().getStringExtra("ACTION_TYPE"));
    }
}
